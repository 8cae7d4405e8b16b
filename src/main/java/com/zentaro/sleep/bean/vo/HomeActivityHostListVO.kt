package com.zentaro.sleep.bean.vo

/**
 * A host shown in a home-feed section.
 */
data class HomeActivityHostListVO(
    val hostId: Int,
    val nickname: String,
    val userImage: String
)
