package com.zentaro.sleep.bean.result

import com.zentaro.sleep.db.vo.DBAudioVO

/**
 * One page of audios; page is 1-based and total counts every audio over all pages.
 */
data class AudioPageResult(
    val page: Int,
    val size: Int,
    val total: Int,
    val list: List<DBAudioVO>
)
