/*
 * Mixes up to four looping white-noise tracks at once, each on its own ExoPlayer taken from a
 * fixed pool built in init. playerIds holds the indexes of idle players, and whiteNoiseInfoList
 * holds the playing tracks oldest first, each SoundInfoVO carrying the index of its player;
 * between them, the two lists always cover all four indexes. play takes a free index or, when all
 * four players are busy, evicts the oldest track. pause returns a track's index to the free list,
 * and release resets both lists. Tracks are read from cached files named by the MD5 of their audio
 * id.
 */
package com.zentaro.sleep.player

import android.content.Context
import android.util.Log

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.player.vo.SoundInfoVO
import com.zentaro.sleep.util.UtilMD5Encryption

import java.io.File

class WhiteNoiseMediaPlayer(context: Context) {

    /**
     * Size of the pool, and so the limit on how many tracks can play at once.
     */
    private val PLAYER_COUNT = 4

    /**
     * Indexed by player id; the order of this list does not change after init.
     */
    private val playerList = mutableListOf<ExoPlayer>()

    private val whiteNoiseInfoList = mutableListOf<SoundInfoVO>()

    /**
     * Free player indexes; play takes from the front and pause appends to the end.
     */
    private val playerIds = mutableListOf<Int>()


    /**
     * 公用DataSource.Factory
     */
    private val factory: DefaultDataSource.Factory by lazy {
        DefaultDataSource.Factory(context)
    }

    /**
     * 多媒体属性
     */
    private val musicAudioAttributes = AudioAttributes.Builder()
        //媒体内容的类型
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        //媒体功能的目的
        .setUsage(C.USAGE_MEDIA)
        .build()

    init {
        for (i in 0 until PLAYER_COUNT) {
            val exoPlayer = ExoPlayer.Builder(context).build()
            // Noisy-audio handling is off, so unplugging headphones does not pause these players;
            // WAKE_MODE_NETWORK keeps the device and Wi-Fi awake during playback.
            exoPlayer.setHandleAudioBecomingNoisy(false)
            exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
            playerList.add(exoPlayer)
            playerIds.add(i)
        }
    }

    fun play(vo: SoundInfoVO, volume: Float = 1.0f) {
        Log.d("aaa","要播放的数据=====" + vo +"=======音频音量=====" + volume + "========当前播放列表=======" + whiteNoiseInfoList)
        // Example: with A, B, C and D playing on players 0 to 3, playing E takes the else branch,
        // stops A and gives E player 0, leaving the list as B, C, D, E.
        if (whiteNoiseInfoList.size < PLAYER_COUNT) {
            whiteNoiseInfoList.add(vo)
            val playerId = playerIds.first()
            playerIds.remove(playerId)
            val exoPlayer = playerList[playerId]
            // Stopping first ends whatever this player was doing before the new source is set.
            exoPlayer.stop()

            /**
             * 白噪音文件缓存
             * */
            val file = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value(vo.audioId.toString()) + ".noise")
            // The index is recorded on the VO so that pause and setVolume can find its player
            // later.
            vo.playerId = playerId
            val mediaSource = ProgressiveMediaSource.Factory(factory)
                .createMediaSource(MediaItem.fromUri(file.path))
            // REPEAT_MODE_ONE loops the single file with no end.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            exoPlayer.volume = volume
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            exoPlayer.play()
        } else {
            val first = whiteNoiseInfoList.first()
            Log.d("aaa", "要移除的信息=======" + first)
            // playerIds does not change here, because the evicted track's player is handed
            // straight to the new track.
            whiteNoiseInfoList.remove(first)
            whiteNoiseInfoList.add(vo)
            val exoPlayer = playerList[first.playerId]
            exoPlayer.stop()


            /**
             * 白噪音文件缓存
             * */
            val file = File(AppSetting.WHITE_NOISE_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value(vo.audioId.toString()) + ".noise")
            vo.playerId = first.playerId
            val mediaSource = ProgressiveMediaSource.Factory(factory)
                .createMediaSource(MediaItem.fromUri(file.path))
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            exoPlayer.volume = volume
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    /**
     * Stops only the first track with this audio id; the loop breaks right after removing it, so
     * iteration does not continue over the changed list. An unknown id does nothing.
     */
    fun pause(audioId: Int) {
        Log.d("aaa","要关闭的AudioId=====" + audioId + "=======目前播放列表=======" + whiteNoiseInfoList)
        for (vo in whiteNoiseInfoList) {
            if (vo.audioId == audioId) {
                playerList[vo.playerId].stop()
                whiteNoiseInfoList.remove(vo)
                // Appended to the end, so freed players are reused in the order in which they were
                // freed.
                playerIds.add(vo.playerId)
                break
            }
        }
    }

    /**
     * Only the first track with this id is changed, and an unknown id is ignored.
     */
    fun setVolume(audioId: Int, volume: Float) {
        for (vo in whiteNoiseInfoList) {
            if (vo.audioId == audioId) {
                playerList[vo.playerId].volume = volume
                break
            }
        }
    }

    /**
     * Acts on every pooled player, idle ones included; a player that throws is stopped instead.
     */
    fun allPlay() {
        for (exoPlayer in playerList) {
            try {
                exoPlayer.play()
            } catch (e: Exception) {
                exoPlayer.stop()
            }
        }
    }

    fun allPause() {
        for (exoPlayer in playerList) {
            try {
                exoPlayer.pause()
            } catch (e: Exception) {
                exoPlayer.stop()
            }
        }
    }

    fun allStop() {
        for (exoPlayer in playerList) {
            exoPlayer.stop()
        }
    }

    /**
     * Resets the free list to 0 through 3 in order and empties the track list; the pooled
     * ExoPlayers are stopped, not rebuilt.
     */
    fun release() {
        playerIds.clear()
        for (i in 0 until PLAYER_COUNT) {
            playerIds.add(i)
        }
        for (exoPlayer in playerList) {
            exoPlayer.stop()
        }
        whiteNoiseInfoList.clear()
    }
}
