package com.zentaro.sleep.bean.vo

/**
 * A sleep-timer option: desc is its label, type 1 cancels the timer, time is what the music
 * service counts down.
 */
data class TimerVO(
    val desc: String,
    val type: Int,
    val time: Int
)
