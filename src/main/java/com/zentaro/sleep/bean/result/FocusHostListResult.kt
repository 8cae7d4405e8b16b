package com.zentaro.sleep.bean.result

import com.zentaro.sleep.bean.vo.FocusHostVO

/**
 * One page of the hosts the user follows.
 */
data class FocusHostListResult(
    val page: Int,
    val size: Int,
    val total: Int,
    val list: MutableList<FocusHostVO>?
)
