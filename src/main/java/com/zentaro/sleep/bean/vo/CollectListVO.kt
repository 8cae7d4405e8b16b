package com.zentaro.sleep.bean.vo

/**
 * A collected audio as it was posted to collectAudio; audioType 1 is white noise (audioId then
 * joins several ids with '-'), 2 an ordinary audio.
 */
data class CollectListVO(
    val audioId: String,
    val audioType: Int,
    val audioTitle: String,
    val audioImage: String?,
    val audioUrl: String?,
    val categoryTitle: String?
)
