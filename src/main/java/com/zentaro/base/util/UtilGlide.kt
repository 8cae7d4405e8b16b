/*
 * Loads images into ImageViews through Glide, each request tied to the view by
 * Glide.with(imageView); the methods differ only in how the image is scaled, shaped or decoded.
 */
package com.zentaro.base.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 图片加载(Glide)
 */
object UtilGlide {

    /**
     * 普通图片(头像、封面、横幅)
     */
    fun loadImg(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /**
     * 音频封面：裁剪填满，圆角
     */
    fun loadAudioImg(url: String?, imageView: ImageView) {
        val radius = UtilDisplay.dip2px(imageView.context, 8f)
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // bitmap.
        Glide.with(imageView).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
    }

    /**
     * 白噪音图标：完整显示
     */
    fun loadWhiteNoiseImg(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).fitCenter().into(imageView)
    }

    /**
     * 动图
     */
    fun loadGif(url: String?, imageView: ImageView) {
        Glide.with(imageView).asGif().load(url).into(imageView)
    }
}
