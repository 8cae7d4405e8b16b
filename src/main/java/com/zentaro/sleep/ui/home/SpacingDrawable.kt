package com.zentaro.sleep.ui.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * This drawable that is capable of drawing an equally sized space inside a RecyclerView
 */
class SpacingDrawable(private val size: Int) : ColorDrawable(Color.TRANSPARENT) {
    /**
     * Width and height are both the same size, giving a square transparent gap, here 20dp
     * converted to pixels.
     */
    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size
}
