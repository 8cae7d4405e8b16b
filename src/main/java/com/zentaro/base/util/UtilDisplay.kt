/*
 * Converts dp to pixels and reads the screen size in pixels from a context's display metrics.
 */
package com.zentaro.base.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * 屏幕尺寸和单位转换。A null context falls back to the system display metrics.
 */
object UtilDisplay {

    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * dp转px，四舍五入
     */
    fun dip2px(context: Context?, dpValue: Float): Int {
        // Adding 0.5 before truncation rounds positive values to nearest; e.g. 3dp at density 1.5
        // is 4.5, plus 0.5 gives 5.
        return (dpValue * metrics(context).density + 0.5f).toInt()
    }

    /**
     * 屏幕宽度(px)
     */
    fun getScreenWidth(context: Context?): Int {
        return metrics(context).widthPixels
    }

    /**
     * 屏幕高度(px)
     */
    fun getScreenHeight(context: Context?): Int {
        return metrics(context).heightPixels
    }
}
