/*
 * Connects a fragment to the music playback service through its own BaseMusicViewModel and turns
 * the view model's LiveData updates into protected notify* hooks that subclasses override.
 * onActivityCreated builds the view model from a factory that wraps the connect helper obtained
 * with the application context. It then registers four observers: connection, listen history,
 * timer extras and playback state. Playback states are switched on their state code and unpacked
 * from the "vo" and "totalTime" extras before the matching hook runs. The public play, pause and
 * sendCustomAction methods send commands back through the same view model, so they work only after
 * onActivityCreated has set it.
 */
package com.zentaro.sleep.base

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.zentaro.base.base.BaseFragment
import com.zentaro.sleep.player.MusicService
import com.zentaro.sleep.player.vo.PlayAudioVO

abstract class PlayerBaseFragment : BaseFragment() {

    /**
     * Uses the runtime class, so log lines name the concrete subclass rather than this base class.
     */
    private val TAG = this::class.java.simpleName

    /**
     * Set only in onActivityCreated; calling any forwarding method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BaseMusicViewModel

    /**
     * Refreshed only by states whose sourceId matches, and may become null if such a state carries
     * no "vo" parcelable.
     */
    var currentPlayAudioVO: PlayAudioVO? = null

    var lastPlaybackState: PlaybackStateCompat? = null

    /**
     * Nothing resets this flag, so notifyInit runs at most once per fragment instance even if the
     * view is recreated and the observers are registered again.
     */
    private var isNotifyInit = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The `!!` throws if the fragment is not attached to an activity when this runs.
        val factory = BaseMusicViewModel.Factory(
            MusicServiceConnectHelper.getInstance(
                activity?.applicationContext!!
            )
        )
        // Passing this fragment as the owner scopes the view model to the fragment, so it is not
        // shared with the host activity or sibling fragments.
        viewModel = ViewModelProvider(this, factory).get(BaseMusicViewModel::class.java)

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed;
        // they are added again the next time onActivityCreated runs.
        viewModel.isConnect().observe(viewLifecycleOwner, {
            if (it) {
                notifyServiceConnected()
            }
        })

        viewModel.listenHistoryChanged.observe(viewLifecycleOwner, {
            // Only positive ids reach the hook, so zero and negative values are ignored.
            if (it > 0) {
                notifyListenHistoryChanged(it)
            }
        })

        viewModel.extrasChanged.observe(viewLifecycleOwner, {
            if (it != null) {
                // The cast throws if "model" is missing or not a String; getInt on "timer" returns
                // 0 when that key is absent.
                val model = it.get("model") as String
                if (TextUtils.equals(model, MusicService.MUSIC_TIMER_START)) {
                    val time = it.getInt("timer")
                    notifyTimer(time)
                } else if (TextUtils.equals(model, MusicService.MUSIC_TIMER_STOP)) {
                    notifyTimerStop()
                }
            }
        })

        viewModel.lastPlaybackState.observe(viewLifecycleOwner, {
            // extras.get returns a boxed value, so the check below passes only for an Int 888; a
            // Long 888 or the string "888" fails it.
            val extras = it.extras
            // Only states coming from source 888 carry the current audio
            if (extras != null && extras.get("sourceId") == 888) {
                lastPlaybackState = it
                currentPlayAudioVO = extras.getParcelable<PlayAudioVO>("vo")
                if (!isNotifyInit) {
                    isNotifyInit = true
                    notifyInit()
                }
            }
            // Runs for every state, even when the sourceId check above failed, so the hooks fire
            // for all sources while the cached fields change only for matching ones.
            updatePlaybackState(it)
        })
    }

    /**
     * 是否已初始化完数据
     */
    protected open fun notifyInit() {

    }

    /**
     * Service连接成功
     */
    protected open fun notifyServiceConnected() {
        Log.d("bbb", "$TAG------notifyServiceConnected")
    }

    /**
     * 正在加载播放队列中
     */
    protected open fun notifyLoadPlayQueue() {
        Log.d("aaa", "$TAG------notifyLoadPlayQueue")
    }

    /**
     * 正在快进快退
     */
    protected open fun notifyRewinding(
        bookId: String?,
        bookTitle: String?,
        chapterTitle: String?,
        bookImage: String?
    ) {
        Log.d("aaa", "$TAG------notifyRewinding")
    }

    /**
     * 播放缓冲中
     */
    protected open fun notifyLoading() {
        Log.d("aaa", "$TAG------notifyLoading")
    }

    /**
     * 播放开始
     */
    protected open fun notifyPlay(vo: PlayAudioVO, duration: Long) {
        Log.d("aaa", "$TAG------notifyPlay-------$vo")
    }

    /**
     * 播放暂停
     */
    protected open fun notifyPause(vo: PlayAudioVO, duration: Long) {
        Log.d("aaa", "$TAG------notifyPause")
    }

    /**
     *播放停止
     */
    protected open fun notifyStop(vo: PlayAudioVO?) {
        Log.d("aaa", "$TAG------notifyStop")
    }

    /**
     * 通知进度
     */
    protected open fun notifyProgress(total: Long, progress: Long) {
    }

    /**
     * 无状态
     */
    protected open fun notifyNone() {
        Log.d("aaa", "$TAG------notifyNone")
    }

    /**
     * Service中播放出错
     */
    private fun notifyError() {
        Log.d("aaa", "$TAG------notifyError")
        // Errors reach subclasses as a stop with a null audio, so overrides of notifyStop must
        // accept null.
        notifyStop(null)
    }

    /**
     * 定时器开始计时
     */
    protected open fun notifyTimer(time: Int) {
        Log.d("aaa", "$TAG------notifyTimer-----$time")
    }

    /**
     * 定时器结束了
     */
    protected open fun notifyTimerStop() {
        Log.d("aaa", "$TAG------notifyTimerStop")
    }


    /**
     * 播放历史更新了
     */
    protected open fun notifyListenHistoryChanged(bookId: Int) {
        Log.d("aaa", "$TAG------notifyListenHistoryChanged")
    }

    /**
     * 更新播放状态
     */
    private fun updatePlaybackState(state: PlaybackStateCompat?) {
        if (state == null) {
            return
        }
        Log.d("aaa", "updatePlaybackState===" + state.state)
        // State codes not listed here, such as connecting or fast forwarding, call no hook.
        when (state.state) {
            PlaybackStateCompat.STATE_NONE -> {
                notifyNone()
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                val extras = state.extras
                // A playing state with missing or empty extras returns early and calls no hook.
                if (extras == null || extras.isEmpty) {
                    return
                }
                // getLong gives 0 when "totalTime" is missing, so a duration of 0 can reach
                // notifyPlay.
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
                // Unlike play and pause, a stop is reported even when "vo" is missing, with vo set
                // to null.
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
                // Rewinding is reported through notifyPlay with the same extras, so subclasses see
                // it as playing.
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

    fun playCommonAudio(vo: PlayAudioVO) {
        viewModel.playCommonAudio(vo)
    }

    fun playWhiteNoise(vo: PlayAudioVO, isDirect: Boolean) {
        viewModel.playWhiteNoise(vo, isDirect)

    }

    fun play(vo: PlayAudioVO) {
        viewModel.play(vo)
    }

    fun play() {
        viewModel.play()

    }

    fun pause() {
        viewModel.pause()

    }

    fun sendCustomAction(action: String, bundle: Bundle?) {
        viewModel.sendCustomAction(
            action, bundle
        )

    }
}
