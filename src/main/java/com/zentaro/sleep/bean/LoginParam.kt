package com.zentaro.sleep.bean

/**
 * @dec 登录参数
 */
data class LoginParam(
    val loginType: Int,         //登录类型
    val uid: String?,           //设备唯一uid
    val openid: String?,        //第三方登录返回的openid
    val name: String?,          //第三方登录返回的昵称
    val iconurl: String?,       //第三方登录返回的头像
    val sex: Int                //第三方登录返回的性别
)
