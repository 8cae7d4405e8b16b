package com.zentaro.sleep.bean

/**
 * @dec 三方登录返回信息
 */
data class LoginResponse(
    var wxInstallState: Int,        //微信是否安装状态
    var qqInstallState: Int         //qq是否安装状态
)
