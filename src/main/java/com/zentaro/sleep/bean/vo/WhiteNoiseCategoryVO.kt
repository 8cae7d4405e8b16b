package com.zentaro.sleep.bean.vo

/**
 * A white-noise category tab.
 */
data class WhiteNoiseCategoryVO(
    val categoryId: Int,
    val categoryTitle: String
)
