/*
 * Gives a DialogFragment the same playback bridge as PlayerBaseFragment, with its own view model
 * scoped to the dialog. onActivityCreated registers only two observers, for connection and
 * playback state. Each state tagged with the matching sourceId is cached in lastPlaybackState and
 * currentPlayAudioVO, and every state is dispatched by its code to the notify* hooks. The
 * forwarding methods need the view model that onActivityCreated sets.
 */
package com.zentaro.sleep.base

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zentaro.sleep.player.vo.PlayAudioVO

open class PlayerDialogFragment : DialogFragment() {

    /**
     * Uses the runtime class, so logs show the concrete dialog subclass.
     */
    private val TAG = this::class.java.simpleName

    /**
     * Assigned in onActivityCreated; the forwarding methods throw if they are called earlier.
     */
    private lateinit var viewModel: BaseMusicViewModel

    var currentPlayAudioVO: PlayAudioVO? = null

    var lastPlaybackState: PlaybackStateCompat? = null

    /**
     * Nothing resets this flag, so notifyInit fires at most once per dialog instance across view
     * recreations.
     */
    private var isNotifyInit = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The `!!` throws when the dialog is not attached to an activity.
        val factory = BaseMusicViewModel.Factory(
            MusicServiceConnectHelper.getInstance(
                activity?.applicationContext!!
            )
        )
        // Scoping the view model to this dialog gives it its own instance, separate from any
        // fragment that is observing the same service.
        viewModel = ViewModelProvider(this, factory).get(BaseMusicViewModel::class.java)
        // viewLifecycleOwner removes the observers when the dialog's view is destroyed.
        viewModel.isConnect().observe(viewLifecycleOwner, {
            if (it) {
                notifyServiceConnected()
            }
        })

        // extras.get returns a boxed value, so the check below matches only an Int 888; a Long or
        // String value fails it.
        viewModel.lastPlaybackState.observe(viewLifecycleOwner, {
            val extras = it.extras
            // Only states coming from source 888 carry the current audio
            if (extras != null && extras.get("sourceId") == 888) {
                lastPlaybackState = it
                currentPlayAudioVO =
                    extras.getParcelable<PlayAudioVO>("vo")
                if (!isNotifyInit) {
                    isNotifyInit = true
                    notifyInit()
                }
            }
            // Runs for every state, while the cached fields change only for states that pass the
            // sourceId check.
            updatePlaybackState(it)
        })
    }

    /**
     * 是否已初始化完数据
     */
    protected open fun notifyInit() {

    }

    protected open fun notifyServiceConnected() {
        Log.d("bbb", "$TAG------notifyServiceConnected")
    }


    protected open fun notifyLoadPlayQueue() {
        Log.d("aaa", "$TAG------notifyLoadPlayQueue")
    }

    protected open fun notifyLoading() {
        Log.d("aaa", "$TAG------notifyLoading")
    }

    protected open fun notifyPlay(vo: PlayAudioVO, duration: Long) {
        Log.d("aaa", "$TAG------notifyPlay")
    }

    protected open fun notifyProgress(total: Long, progress: Long) {
    }

    protected open fun notifyPause(vo: PlayAudioVO, duration: Long) {
        Log.d("aaa", "$TAG------notifyPause")
    }

    protected open fun notifyStop(vo: PlayAudioVO?) {
        Log.d("aaa", "$TAG------notifyStop")
    }

    protected open fun notifyNone() {
        Log.d("aaa", "$TAG------notifyNone")
    }

    private fun notifyError() {
        Log.d("aaa", "$TAG------notifyError")
        // Errors become a stop with a null audio, so notifyStop overrides must handle null.
        notifyStop(null)
    }

    protected open fun notifyTimer(time: Int, timerPosition: Int, timerStatus: Int) {
        Log.d(
            "aaa",
            "$TAG------notifyTimer-----$time-------------$timerPosition==================$timerStatus"
        )
    }

    protected open fun notifyTimerStop() {
        Log.d("aaa", "$TAG------notifyTimerStop")
    }

    protected open fun notifyListenHistoryChanged(bookId: Int) {
        Log.d("aaa", "$TAG------notifyListenHistoryChanged")
    }


    private fun updatePlaybackState(state: PlaybackStateCompat?) {
        if (state == null) {
            return
        }
        Log.d("aaa", "updatePlaybackState===" + state.state)
        // Unlisted state codes call no hook.
        when (state.state) {
            PlaybackStateCompat.STATE_NONE -> {
                notifyNone()
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                val extras = state.extras
                // Missing or empty extras stop dispatch here, so a playing state without a bundle
                // calls no hook.
                if (extras == null || extras.isEmpty) {
                    return
                }
                // getLong returns 0 when "totalTime" is missing.
                val totalTime = extras.getLong("totalTime")
                val vo = extras.getParcelable<PlayAudioVO>("vo")
                if (vo != null) {
                    notifyPlay(vo, totalTime)
                }
            }
            PlaybackStateCompat.STATE_STOPPED -> {
                val extras = state.extras
                if (extras == null || extras.isEmpty) {
                    return
                }
                val vo = extras.getParcelable<PlayAudioVO>("vo")
                // A stop is reported even without "vo", in which case vo is null; play and pause
                // instead require a non-null vo.
                notifyStop(vo)
            }
            PlaybackStateCompat.STATE_ERROR -> {
                notifyError()
            }
            PlaybackStateCompat.STATE_BUFFERING -> {
                notifyLoading()
            }
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> {
                notifyLoadPlayQueue()
            }
            PlaybackStateCompat.STATE_REWINDING -> {
                // Rewinding is reported as notifyPlay, using the same extras as the playing case.
                val extras = state.extras
                if (extras == null || extras.isEmpty) {
                    return
                }
                val totalTime = extras.getLong("totalTime")
                val vo = extras.getParcelable<PlayAudioVO>("vo")
                if (vo != null) {
                    notifyPlay(vo, totalTime)
                }
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                val extras = state.extras
                if (extras == null || extras.isEmpty) {
                    return
                }
                val totalTime = extras.getLong("totalTime")
                val vo = extras.getParcelable<PlayAudioVO>("vo")
                if (vo != null) {
                    notifyPause(vo, totalTime)
                }
            }
        }
    }

    /**
     * Passes the action and an optional bundle to the service through the view model.
     */
    fun sendCustomAction(action: String, bundle: Bundle?) {
        viewModel.sendCustomAction(
            action, bundle
        )

    }

    fun play(vo: PlayAudioVO) {
        viewModel.play(vo)
    }

    fun playWhiteNoise(vo: PlayAudioVO, isDirect: Boolean) {
        viewModel.playWhiteNoise(vo, isDirect)
    }

    fun playCommonAudio(vo: PlayAudioVO) {
        viewModel.playCommonAudio(vo)
    }

}
