/*
 * Shows the ball_progress_bg drawable, clipped so that only the part matching progress is visible.
 * Setting progress asks for a redraw. Each onDraw then builds a fresh view-sized bitmap through
 * getRectangleBitmap and paints it at the view's top-left corner.
 */
package com.zentaro.sleep.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.View

import com.zentaro.sleep.R

//按进度裁剪背景图的进度条
class BallProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    var progress = 0f
        set(value) {
            field = value
            // invalidate schedules onDraw, which rebuilds the clipped bitmap from the new value.
            invalidate()
        }

    init {
        paint.isAntiAlias = true
    }

    private fun getRectangleBitmap(): Bitmap {

        //创建一个空的BitMap图层
        val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        //创建Canvas 并且传入bm
        val canvas = Canvas(bm)
        val drawable =
            context.resources.getDrawable(R.drawable.ball_progress_bg)

        // The resource has to be a clip drawable, or this cast throws.
        val clip = drawable as ClipDrawable

        clip.bounds = Rect(0, 0, width, height)

        // ClipDrawable levels run from 0 to 10000, so progress is read on a 0–100 scale: progress
        // 50 gives level 5000 and shows half the drawable.
        clip.level = (progress / 100 * 10000).toInt()

        clip.draw(canvas)

        return bm


    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val bitmap = getRectangleBitmap()

        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        canvas?.drawBitmap(bitmap, 0f, 0f, paint)
    }
}
