package com.zentaro.sleep.bean.vo

/**
 * A host the user follows; userSex 1 is male.
 */
data class FocusHostVO(
    val hostId: Int,
    val userImage: String?,
    val nickname: String,
    val notice: String?,
    val userSex: Int
)
