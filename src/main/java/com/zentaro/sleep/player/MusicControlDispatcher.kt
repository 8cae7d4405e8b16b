/*
 * Declares the callbacks for skipping tracks and for play, pause and stop on an ExoPlayer path and
 * a SoundPool path.
 */
package com.zentaro.sleep.player

import com.google.android.exoplayer2.Player

interface MusicControlDispatcher {

    fun next()
    fun previous()

    fun exoPlayerPlay()
    fun exoPlayerPause()
    fun exoPlayerStop(player: Player)

    fun soundPoolPlay()
    fun soundPoolPause()
    fun soundPoolStop()
}
