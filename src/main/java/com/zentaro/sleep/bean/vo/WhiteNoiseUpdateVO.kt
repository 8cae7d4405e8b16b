package com.zentaro.sleep.bean.vo

/**
 * A white-noise audio's current URL and the time (seconds) it last changed on the server.
 */
data class WhiteNoiseUpdateVO(
    val audioId: Int,
    val audioUrl: String,
    val createDate: Long
)
