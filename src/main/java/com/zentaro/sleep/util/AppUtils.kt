/*
 * Reads this app's own package info for version name and code, and checks whether a service with a
 * given class name is running.
 */
package com.zentaro.sleep.util

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * 应用信息：版本号、版本名、服务是否在运行
 */
object AppUtils {

    fun getVersionName(context: Context): String {
        // An empty string stands in for a missing version name.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun getVersionCode(context: Context): Int {
        // toInt keeps only the low 32 bits of the long version code.
        return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
    }

    /**
     * className is the service's full class name
     */
    fun isServiceRunning(context: Context, className: String): Boolean {
        // Int.MAX_VALUE asks for no limit on the number of services listed; the match is on the
        // full class name.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }
}
