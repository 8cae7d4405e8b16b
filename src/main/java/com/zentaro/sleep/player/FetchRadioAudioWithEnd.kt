/*
 * Fetches an audio's details, plays them as radio audio, then tries to attach an end audio to the
 * current play. A locally stored end audio is used as is, and a missing one is downloaded and
 * saved first.
 */
package com.zentaro.sleep.player

import android.util.Log
import com.zentaro.sleep.base.CustomToast
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.download.downloadEndAudio
import kotlinx.coroutines.CancellationException

suspend fun playSleepGuideTask(service: MusicService, audioVO: DBAudioVO, vo: DBPlayHistoryVO) {
    try {
        val result = service.musicRepository.getAudioInfo(audioVO.audioId, service.userId)
        Log.d("aaa", "获取播放的音频数据====$result")
        if (result.code == 0) {
            vo.commonAudio = result.data
            // Playback starts before the end-audio lookup, so an exception in that lookup leaves
            // the main audio playing while still showing the network toast.
            service.playRadioAudio(vo)
            // The end audio is looked up by the id of the audio just fetched
            val audioId = result.data!!.audioId
            val endAudioResult = service.musicRepository.getEndAudioInfo(audioId)
            Log.d("aaa", "尾音数据========$endAudioResult")
            // On a non-zero end-audio code nothing is attached and no message is shown.
            if (endAudioResult.code == 0) {
                val endAudio = endAudioResult.data!!
                // Only a stored row matching both the id and the create date skips the download.
                val storedEndAudio = service.musicRepository.getDBEndAudioById(endAudio.endAudioId, endAudio.createDate)
                if (storedEndAudio != null) {
                    // The end audio goes onto service.currentPlayVO, not onto vo, and nothing
                    // happens if currentPlayVO is null.
                    service.currentPlayVO?.endAudioVO = endAudioResult.data!!
                } else if (downloadEndAudio(endAudio)) {
                    // Downloaded now: recorded, then attached like a local one
                    endAudio.status = 4
                    service.musicRepository.insertDBEndAudio(endAudio)
                    service.currentPlayVO?.endAudioVO = endAudio
                }
            }
        } else {
            CustomToast.makeText(service, result.message).show()
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates and does not trigger the network toast.
        throw e
    } catch (e: Exception) {
        Log.d("aaa", "网络异常")
        CustomToast.makeText(service, "网络异常").show()
    }
}
