package com.zentaro.sleep.bean.vo

/**
 * A VIP membership of a host that the user holds, valid until expireDate ("yyyy-MM-dd").
 */
data class HostVipVO(
    val hostId: Int,
    val vipId: Int,
    val vipMonth: Int,
    val nickname: String,
    val userImage: String?,
    val expireDate: String
)
