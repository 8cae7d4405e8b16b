package com.zentaro.sleep.player

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The service's main-thread messages. TIMER_PLAY_TIME ends the sleep timer: the timer is cleared,
 * its end is published and playback pauses. A timer stopped meanwhile is left alone.
 */
class MusicHandler(private val service: MusicService, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        if (msg.what != MusicService.TIMER_PLAY_TIME || service.sleepTimer == null) {
            return
        }
        service.sleepTimer?.cancel()
        service.sleepTimer = null
        service.timer = -1
        service.updateTimerStatus(MusicService.MUSIC_TIMER_STOP, -1)
        if (service.currentPlayVO?.audioType == 1) {
            service.playControlDispatcher.soundPoolPause()
        } else {
            service.playControlDispatcher.exoPlayerPause()
        }
    }
}
