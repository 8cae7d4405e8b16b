package com.zentaro.sleep.db.vo

/**
 * The volume the user set for one audio (table zm_audio_volume); id is generated on insert.
 */
data class DBAudioVolumeVO(
    var id: Int,
    var audioId: Int,
    var audioType: Int,
    var volume: Int
)
