package com.zentaro.sleep.bean.result

import com.zentaro.sleep.bean.vo.HomeActivityVO

/**
 * The home feed: its sections in display order.
 */
data class HomeResult(
    val homeList: List<HomeActivityVO>
)
