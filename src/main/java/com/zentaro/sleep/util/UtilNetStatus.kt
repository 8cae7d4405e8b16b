/*
 * Reports whether the device has a connected active network.
 */
package com.zentaro.sleep.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态
 */
object UtilNetStatus {

    /** Whether the active network is connected. */
    @Suppress("DEPRECATION")
    fun isHasConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the safe call gives null, which counts as not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
