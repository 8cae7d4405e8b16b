package com.zentaro.sleep.bean.vo

/**
 * One VIP plan of a host: vipMonth months for vipPrice yuan.
 */
data class VipListVO(
    val vipId: Int,
    val vipMonth: Int,
    val vipPrice: String
)
