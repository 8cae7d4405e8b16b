package com.zentaro.sleep.bean.result

import com.zentaro.sleep.bean.vo.HostVipVO

/**
 * One page of the user's host VIP memberships.
 */
data class HostVipListResult(
    val page: Int,
    val size: Int,
    val total: Int,
    val list: List<HostVipVO>?
)
