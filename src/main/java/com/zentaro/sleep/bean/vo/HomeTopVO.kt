package com.zentaro.sleep.bean.vo

/**
 * A banner image at the top of the home feed.
 */
data class HomeTopVO(
    val topImage: String
)
