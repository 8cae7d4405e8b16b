/*
 * Fetches an audio's details for the current user and, on code 0, stores them in the play history
 * entry and plays it as radio audio.
 */
package com.zentaro.sleep.player

import android.util.Log
import com.zentaro.sleep.base.CustomToast
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import kotlinx.coroutines.CancellationException

suspend fun playNightAudioTask(service: MusicService, audioVO: DBAudioVO, vo: DBPlayHistoryVO) {
    try {
        val result = service.musicRepository.getAudioInfo(audioVO.audioId, service.userId)
        Log.d("aaa", "获取播放的音频数据====$result")
        if (result.code == 0) {
            vo.commonAudio = result.data
            service.playRadioAudio(vo)
        } else {
            // A non-zero code shows the message returned with the result rather than the fixed
            // network toast.
            CustomToast.makeText(service, result.message).show()
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not reported as a network error.
        throw e
    } catch (e: Exception) {
        Log.d("aaa", "网络异常")
        CustomToast.makeText(service, "网络异常").show()
    }
}
