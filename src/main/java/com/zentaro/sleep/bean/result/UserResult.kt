package com.zentaro.sleep.bean.result

/**
 * The signed-in user as login and userInfo return it; uid is the id later requests send.
 */
data class UserResult(
    val uid: String,
    val token: String,
    val username: String?,
    val image: String?,
    val collectNum: Int,
    val focusNum: Int,
    val vipNum: Int
)
