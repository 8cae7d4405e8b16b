package com.zentaro.sleep.player

import android.util.Log
import com.zentaro.sleep.base.CustomToast
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import kotlinx.coroutines.CancellationException

suspend fun playRadioHomeTask(service: MusicService, audioVO: DBAudioVO, vo: DBPlayHistoryVO) {
    try {
        val result = service.musicRepository.getAudioInfo(audioVO.audioId, service.userId)
        Log.d("aaa", "获取播放的音频数据====$result")
        // These are the same steps as playNightAudioTask: code 0 fills commonAudio and plays the
        // radio audio.
        if (result.code == 0) {
            vo.commonAudio = result.data
            service.playRadioAudio(vo)
        } else {
            CustomToast.makeText(service, result.message).show()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // An exception from the fetch or from playback, other than a cancellation, ends up here
        // and shows a fixed toast.
        Log.d("aaa", "网络异常")
        CustomToast.makeText(service, "网络异常").show()
    }
}
