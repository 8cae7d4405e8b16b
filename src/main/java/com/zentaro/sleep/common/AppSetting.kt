package com.zentaro.sleep.common

/**
 * Every field is mutable global state and keeps its default until code elsewhere assigns it.
 */
object AppSetting {
    /** 是否初始化广告 true已经初始化 false未初始化 */
    var initAd = false

    /** 白噪音下载路径 */
    var WHITE_NOISE_DOWNLOAD_PATH = ""

    /** 主题结尾音频下载路径 */
    var END_AUDIO_DOWNLOAD_PATH = ""

    /** 呼吸音频下载路径 */
    var BREATHE_AUDIO_DOWNLOAD_PATH = ""

    /** 首页轮播图下载路径 */
    var HOME_MEDIA_DOWNLOAD_PATH = ""

    /** 存放睡眠音乐下载目录 */
    var SLEEP_DOWNLOAD_PATH = ""
    var LOG_PATH = ""
}
