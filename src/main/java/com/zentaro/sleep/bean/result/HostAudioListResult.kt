package com.zentaro.sleep.bean.result

import com.zentaro.sleep.db.vo.DBAudioVO

/**
 * A host's audios in the requested sort order.
 */
data class HostAudioListResult(
    val list: List<DBAudioVO>?,
    val total: Int
)
