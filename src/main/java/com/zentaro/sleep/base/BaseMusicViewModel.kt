package com.zentaro.sleep.base

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.player.MusicService
import com.zentaro.sleep.player.vo.PlayAudioVO

/**
 * The screens' side of MusicService. It follows the connect helper's state and sends every command
 * to the service's session as a custom action. The native screens speak PlayAudioVO and the service
 * DBPlayHistoryVO; the two conversions below translate both ways.
 */
class BaseMusicViewModel(private val helper: MusicServiceConnectHelper) : ViewModel() {

    /** The service's states with their "vo" turned into the PlayAudioVO the screens read. */
    val lastPlaybackState: LiveData<PlaybackStateCompat> =
        Transformations.map(helper.lastPlaybackState) { state ->
            val extras = state.extras ?: return@map state
            val vo = extras.getParcelable<DBPlayHistoryVO>("vo") ?: return@map state
            PlaybackStateCompat.Builder(state)
                .setExtras(Bundle(extras).apply { putParcelable("vo", vo.toPlayAudioVO()) })
                .build()
        }

    val extrasChanged: LiveData<Bundle> = helper.extrasChanged

    val listenHistoryChanged: LiveData<Int> = helper.listenHistoryChanged

    fun isConnect(): LiveData<Boolean> = helper.isConnected

    fun isPlayAudioLoading(): LiveData<Boolean> = helper.isPlayAudioLoading

    fun isBuyVip(): LiveData<Bundle> = helper.isBuyVip

    /** Connects again after a failed or suspended connection; a live or pending one is left alone. */
    fun retryConnect() {
        if (helper.connectedStatus > 1) {
            helper.mediaBrowser.disconnect()
            helper.mediaBrowser.connect()
        }
    }

    fun playCommonAudio(vo: PlayAudioVO) {
        playAudio(vo.toPlayHistoryVO(), 1, userId(), false)
    }

    fun playWhiteNoise(vo: PlayAudioVO, isDirect: Boolean) {
        playAudio(vo.toPlayHistoryVO(), 1, userId(), isDirect)
    }

    fun play(vo: PlayAudioVO) {
        if (vo.audioType == 1) playWhiteNoise(vo, false) else playCommonAudio(vo)
    }

    /** An empty bundle resumes the current audio. */
    fun play() = sendCustomAction(MusicService.MUSIC_AUDIO_PLAY, Bundle())

    fun pause() = sendCustomAction(MusicService.MUSIC_AUDIO_PAUSE, null)

    fun stop() = sendCustomAction(MusicService.MUSIC_AUDIO_STOP, null)

    fun skipToPrevious() = helper.transportControls.skipToPrevious()

    fun skipToNext() = helper.transportControls.skipToNext()

    fun seekTo(pos: Long) = helper.transportControls.seekTo(pos)

    fun playAudio(vo: DBPlayHistoryVO, sortType: Int, userId: Int, isDirect: Boolean) {
        val extras = Bundle()
        extras.putParcelable("vo", vo)
        extras.putInt("sortType", sortType)
        extras.putString("userId", userId.toString())
        extras.putBoolean("isDirect", isDirect)
        sendCustomAction(MusicService.MUSIC_AUDIO_PLAY, extras)
    }

    /** The service acts only on commands that carry extras, so none goes without. */
    fun sendCustomAction(action: String, extras: Bundle?) {
        helper.transportControls.sendCustomAction(action, extras ?: Bundle())
    }

    private fun userId() = UserManager.getUserId(helper.context).toIntOrNull() ?: -1

    class Factory(private val helper: MusicServiceConnectHelper) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BaseMusicViewModel(helper) as T
    }
}

/**
 * A white-noise mix becomes one PlayAudioVO with its ids joined by "-" and its titles by "|", for
 * example ids 3 and 7 give "3-7"; any other audio keeps its own id.
 */
fun DBPlayHistoryVO.toPlayAudioVO() = PlayAudioVO(
    whiteNoiseAudioList?.joinToString("-") { it.audioId.toString() } ?: commonAudio?.audioId.toString(),
    audioType, audioTitle, audioImage, commonAudio?.audioUrl, categoryTitle, isPlay, endAudioVO
)

/**
 * The request the service plays: type 1 lists the white-noise sounds of the joined ids, any other
 * type carries its audio, which the service then fetches again by id.
 */
fun PlayAudioVO.toPlayHistoryVO(): DBPlayHistoryVO {
    val ids = audioId.split("-")
    val titles = audioTitle.split("|")
    val whiteNoise = if (audioType != 1) null else ids.mapIndexed { i, id ->
        DBWhiteNoiseAudioVO(
            id.toInt(), "", "", 0, 0, if (titles.size == ids.size) titles[i] else audioTitle,
            audioUrl ?: "", 0, 0, 0, 0, -1
        )
    }.toMutableList()
    val common = if (audioType == 1) null else DBAudioVO(
        audioId.toInt(), audioTitle, audioImage ?: "", audioUrl ?: "", 0, 0, 0, null, audioType, null, 0, null,
        categoryTitle
    )
    return DBPlayHistoryVO(0, "", audioTitle, audioImage, audioType, categoryTitle, null, common, whiteNoise, 0)
}
