package com.zentaro.sleep.bean.vo

/**
 * An audio category tab; categoryType 0 is the white-noise page, any other a list of audios.
 */
data class CategoryVO(
    val categoryId: Int,
    val categoryTitle: String,
    val categoryType: Int
)
