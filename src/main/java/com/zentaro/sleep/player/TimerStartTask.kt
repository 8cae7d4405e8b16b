package com.zentaro.sleep.player

import java.util.TimerTask

/**
 * The sleep timer's tick, once a second on the timer's own thread: it publishes the seconds left
 * and counts down; when none are left it hands the end to the service's main-thread handler.
 */
class TimerStartTask(private val service: MusicService) : TimerTask() {

    override fun run() {
        if (service.timer <= 0) {
            cancel()
            service.handler.sendEmptyMessage(MusicService.TIMER_PLAY_TIME)
            return
        }
        service.updateTimerStatus(MusicService.MUSIC_TIMER_START, service.timer)
        service.timer--
    }
}
