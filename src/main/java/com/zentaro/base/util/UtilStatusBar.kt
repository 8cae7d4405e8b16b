/*
 * Reads the status bar height from the platform's dimension resource.
 */
package com.zentaro.base.util

import android.app.Activity

/**
 * 状态栏工具
 */
object UtilStatusBar {

    /**
     * 状态栏高度(px)，读取系统的 status_bar_height；没有时为0
     */
    fun getStatusBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, so the height falls back to 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
