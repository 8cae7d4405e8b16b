package com.zentaro.sleep.bean.vo

import com.zentaro.sleep.db.vo.DBAudioVO

/**
 * One home-feed section. activityType 1 and 2 show audioList, 3 hostList, 4 specialList, any
 * other gifList.
 */
data class HomeActivityVO(
    val activityId: Int,
    val activityTitle: String,
    val activityType: Int,
    val isShowMore: Boolean,
    val audioList: List<DBAudioVO>,
    val hostList: List<HomeActivityHostListVO>,
    val specialList: List<HomeActivitySpecialListVO>,
    val gifList: List<HomeActivityGifListVO>
)
