package com.zentaro.sleep.bean.result

/**
 * The latest app version: code is its version code; type 1 is an optional update, any other a
 * forced one.
 */
data class AppUpdateResult(
    val code: Int,
    val url: String,
    val title: String,
    val content: String,
    val type: Int
)
