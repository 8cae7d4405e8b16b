package com.zentaro.sleep.player

import android.util.Log
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.util.UtilMD5Encryption
import okhttp3.Request
import java.io.File

/**
 * Plays a white-noise request once its sounds are on disk: the missing ones are downloaded first,
 * and a mix with none left shows the error instead. A sound that the request gives no volume (-1)
 * joins at its stored one, if any: the newest row, as the screens save each change as a new row.
 */
suspend fun playWhiteNoiseTask(vo: DBPlayHistoryVO, service: MusicService, isDirect: Boolean) {
    val checked = service.checkWhiteNoiseAudio(vo)
    val volumes = service.musicRepository.getAllAudioVolumeList()
    checked?.whiteNoiseAudioList?.filter { it.audioVolume < 0 }?.forEach { audio ->
        audio.audioVolume = volumes.lastOrNull { it.audioType == 1 && it.audioId == audio.audioId }?.volume ?: -1
    }
    service.playWhiteNoiseAudio(checked, isDirect)
    service.notifyAudioLoadComplete()
}

/**
 * Downloads one sound to WHITE_NOISE_DOWNLOAD_PATH/md5(audioId).noise, the file the service
 * checks and WhiteNoiseMediaPlayer plays, and records it as downloaded (status 4). Blocking, so it
 * runs on the IO dispatcher; onResult hears whether the file is there.
 */
suspend fun downloadWhiteNoiseTask(vo: DBWhiteNoiseAudioVO, service: MusicService, onResult: (Boolean) -> Unit) {
    val file = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value(vo.audioId.toString()) + ".noise")
    val part = File(file.path + ".part")
    try {
        service.client.newCall(Request.Builder().url(vo.audioUrl).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IllegalStateException("HTTP " + response.code)
            }
            file.parentFile?.mkdirs()
            part.outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
        if (!part.renameTo(file)) {
            throw IllegalStateException("cannot write " + file)
        }
        vo.status = 4
        vo.completeSize = file.length().toInt()
        vo.insertDate = System.currentTimeMillis()
        service.musicRepository.insertDownloadWhiteNoiseAudioVO(vo)
        onResult(true)
    } catch (e: Exception) {
        Log.d("aaa", "白噪音下载失败=====" + vo.audioUrl, e)
        part.delete()
        onResult(false)
    }
}
