package com.zentaro.sleep.db.vo

/**
 * A stored volume (table zm_audio_volume): audioType 1 is white noise, 2 is common audio.
 */
data class DBAudioVolumeVO(
    var id: Int,
    var audioId: Int,
    var audioType: Int,
    var volume: Int
)
