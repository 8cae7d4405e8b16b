/*
 * Animates white rings spreading out from a fixed centre circle, like ripples. onSizeChanged has
 * to set the centre, the maximum radius and the base radius before frames make sense. Each onDraw
 * draws the base circle, then draws one ring for each progress value in waves, with radius and
 * opacity interpolated from that value. It then advances each value, may add a new ring, trims the
 * oldest, and schedules the next frame 60 ms later.
 */
package com.zentaro.sleep.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

//播放页面圆形波纹动画
class PlayerCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 扩散半径
    var ringRadius = 0f
    
    private var baseRadius = 30f
    private var ringGap = 0f
    private var maxRadius = 0f
    
    private var centerX = 0f
    private var centerY = 0f
    
    // 环的不透明度
    private var ringAlpha = 255
    
    private val paint = Paint()
    /**
     * Each entry is one ring's progress from 0 to 1. The single starting entry of 0 places the
     * first ring on the base circle.
     */
    private val waves = mutableListOf(0f)

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.color = Color.WHITE
    }

    // 匀速运动公式: 起点 + 路程长度 * 路程百分比
    fun lerp(start: Float, end: Float, progress: Float): Float {
        return start + (end - start) * progress
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        
        // 绘制中心圆环
        canvas?.drawCircle(centerX, centerY, baseRadius, paint)
        
        // 动画效果计算和绘制
        for (index in waves.indices) {
            // 计算透明度：从255到0
            ringAlpha = lerp(255f, 0f, waves[index]).toInt()
            
            // 计算圆环半径：从baseRadius到maxRadius
            ringRadius = lerp(baseRadius, maxRadius, waves[index])
            
            // 设置画笔透明度（降低最大透明度到50%）
            paint.alpha = (ringAlpha * 0.5f).toInt()
            
            // 绘制圆环
            canvas?.drawCircle(centerX, centerY, ringRadius, paint)
            
            // 更新动画进度
            if (waves[index] < 1f) {
                // At 0.008 per frame and 60 ms per frame, a ring needs about 125 frames, roughly
                // 7.5 s, to reach the maximum radius.
                waves[index] += 0.008f
            } else {
                // A finished ring restarts at index × 0.2, so the ring at index 2 restarts at 0.4.
                waves[index] = index * 0.2f
            }
        }
        
        // 添加新的扩散圆环
        if (ringRadius > baseRadius + (maxRadius - baseRadius) / 4) {
            // ringRadius holds the last ring drawn in this frame. Once it passes a quarter of the
            // span, a new ring is added: with base 70 and max 100, that is beyond 77.5.
            waves.add(0f)
        }
        
        // 移除旧的动画
        if (waves.size >= 4) {
            // At most one ring is added per frame, so this removal keeps no more than three rings
            // alive.
            waves.removeAt(0)
        }
        
        // 继续动画
        postInvalidateDelayed(60L)
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        
        // 计算中心点和半径
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()
        
        // 最大半径是视图宽度一半和高度一半中的较小值
        maxRadius = Math.min(centerX, centerY)
        
        // 基础半径为最大半径的70%
        baseRadius = maxRadius * 0.7f
    }
}
