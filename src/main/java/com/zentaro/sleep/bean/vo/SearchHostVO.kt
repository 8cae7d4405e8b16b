package com.zentaro.sleep.bean.vo

/**
 * A host found by search; userSex 1 is male.
 */
data class SearchHostVO(
    val hostId: Int,
    val nickname: String,
    val userSex: Int,
    val userImage: String,
    val fans: Int
)
