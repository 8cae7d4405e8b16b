package com.zentaro.sleep.bean.result

import com.zentaro.sleep.bean.vo.CollectListVO

/**
 * One page of the user's collected audios.
 */
data class CollectListResult(
    val page: Int,
    val size: Int,
    val total: Int,
    val list: List<CollectListVO>?
)
