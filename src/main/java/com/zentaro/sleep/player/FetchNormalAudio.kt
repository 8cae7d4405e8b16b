/*
 * Fetches an audio's details for the current user and, on code 0, stores them in the play history
 * entry and starts normal playback. Any other code prompts a VIP purchase instead.
 */
package com.zentaro.sleep.player

import android.util.Log
import com.zentaro.sleep.base.CustomToast
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import kotlinx.coroutines.CancellationException

suspend fun playCommonAudioTask(service: MusicService, audioVO: DBAudioVO, vo: DBPlayHistoryVO) {
    try {
        val result = service.musicRepository.getAudioInfo(audioVO.audioId, service.userId)
        Log.d("aaa", "获取播放的音频数据====$result")
        if (result.code == 0) {
            vo.commonAudio = result.data
            service.playNormalAudio(vo)
        } else {
            // Any other code prompts a VIP purchase, using the audio already held in vo.
            service.notifyBuyVip(vo.commonAudio!!)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops, rather than being shown as a
        // network toast.
        throw e
    } catch (e: Exception) {
        Log.d("aaa", "网络异常")
        CustomToast.makeText(service, "网络异常").show()
    }
}
