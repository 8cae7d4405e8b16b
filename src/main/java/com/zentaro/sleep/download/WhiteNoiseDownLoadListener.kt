package com.zentaro.sleep.download

import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO

/**
 * 下载结果回调
 */
interface WhiteNoiseDownLoadListener {

    /**
     * 下载开始
     *
     * @param result 下载内容
     */
    fun onStart(result: DBWhiteNoiseAudioVO)

    /**
     * 当前下载进度
     *
     * @param result 下载内容
     */
    fun onProgress(result: DBWhiteNoiseAudioVO)

    /**
     * 下载完成
     *
     * @param result 下载内容
     */
    fun onComplete(result: DBWhiteNoiseAudioVO)

    /**
     * 下载失败
     *
     * @param result 下载内容
     */
    fun onError(result: DBWhiteNoiseAudioVO)
}
