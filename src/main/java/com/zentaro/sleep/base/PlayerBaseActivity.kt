/*
 * Base activity that connects to the music service through a shared helper and a
 * BaseMusicViewModel, then turns the view model's LiveData streams into calls on overridable
 * notify hooks. Playback states pass through updatePlaybackState, which checks the state code and
 * its extras Bundle before calling notifyPlay, notifyPause, notifyStop and the other hooks. The
 * default hooks drive a bottom play-control bar: fading it in or out, and moving the content
 * layout's bottom margin to match. Clicks on that bar, the play/pause button, the timer area and
 * the list button are handled in onClick. Player commands are forwarded to the view model.
 * initView must run before any playback state arrives, because the hooks use the view fields it
 * binds.
 */
package com.zentaro.sleep.base

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR
import android.support.v4.media.session.PlaybackStateCompat.STATE_NONE
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.support.v4.media.session.PlaybackStateCompat.STATE_REWINDING
import android.support.v4.media.session.PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment.STYLE_NORMAL
import androidx.lifecycle.ViewModelProvider
import com.zentaro.base.R
import com.zentaro.base.base.BaseActivity
import com.zentaro.sleep.util.UtilDate
import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilGlide
import com.zentaro.sleep.bean.vo.TimerVO
import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.player.MusicService
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.play.PlayerActivity
import com.zentaro.sleep.ui.play.dialog.PlayHistoryListDialog
import com.zentaro.sleep.ui.play.dialog.PlayerListDialog
import com.zentaro.sleep.ui.play.dialog.TimerDialog
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Subclasses get the control bar behaviour for free and override the notify hooks to add their own
 * reactions, usually calling super to keep the bar in sync.
 */
abstract class PlayerBaseActivity : BaseActivity() {

    /**
     * Assigned in onCreate; every player command below forwards to it, so calling them before
     * onCreate throws because it is lateinit.
     */
    private lateinit var viewModel: BaseMusicViewModel

    /**
     * javaClass is the runtime class, so hook logs carry the concrete subclass name, not this base
     * name.
     */
    private val TAG = javaClass.simpleName

    /**
     * Updated only from playback states whose extras have sourceId 888. It becomes null when such
     * a state has no "vo" parcelable.
     */
    var currentPlayAudioVO: PlayAudioVO? = null
    /**
     * Only states tagged with sourceId 888 are stored here. onClick reads this field to choose
     * between pause and play, and to decide whether the timer dialog may open.
     */
    var lastPlaybackState: PlaybackStateCompat? = null

    /**
     * Makes notifyInit fire at most once per activity instance. The flag is set before the null
     * check on vo, so a first tagged state without a vo uses up the one call.
     */
    private var isNotifyInit: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the application context rather than the activity; the factory hands this
        // helper to the view model.
        val musicServiceConnectHelper = MusicServiceConnectHelper.getInstance(applicationContext)
        val factory = BaseMusicViewModel.Factory(musicServiceConnectHelper)
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProvider(this, factory).get(BaseMusicViewModel::class.java)
        // Only a true value resets the retry flag and calls notifyServiceConnected; a false value
        // is just logged.
        viewModel.isConnect().observe(this, {
            if (it) {
                Log.d("aaa", "链接成功")
                isRetryConnect = false
                notifyServiceConnected()
            } else {
                Log.d("aaa", "链接失败=======$isRetryConnect")
            }
        })
        viewModel.listenHistoryChanged.observe(this, {
            // Only positive ids are forwarded; zero or negative values are ignored.
            if (it > 0) {
                notifyListenHistoryChanged(it)
            }
        })

        viewModel.extrasChanged.observe(this, {
            Log.d("aaa", "extrasChanged")
            if (it != null) {
                // Any non-null extras Bundle must hold a String under "model"; the cast throws if
                // it is missing or of another type. Models other than the two timer constants are
                // ignored.
                val model = it.get("model") as String
                if (TextUtils.equals(model, MusicService.MUSIC_TIMER_START)) {
                    // getInt returns 0 when "timer" is absent, so notifyTimer would then show a
                    // zero countdown.
                    val timer = it.getInt("timer")
                    notifyTimer(timer)
                } else if (TextUtils.equals(model, MusicService.MUSIC_TIMER_STOP)) {
                    notifyTimerStop()
                }
            }
        })
        // Order matters: the state and vo are recorded first and notifyInit runs before
        // updatePlaybackState. Example: the first tagged PLAYING state with a vo sets both fields,
        // calls notifyInit(vo), then notifyPlay.
        viewModel.lastPlaybackState.observe(this, {
            Log.d("aaa", "订阅中的播放状态======" + it.state)
            val extras = it.extras
            if (extras != null) {
                val sourceId = extras.get("sourceId")
                if (sourceId == 888) {
                    lastPlaybackState = it
                    val vo: PlayAudioVO? = extras.getParcelable("vo")
                    currentPlayAudioVO = vo
                    if (!isNotifyInit){
                        isNotifyInit = true
                        if (vo != null) {
                            notifyInit(vo)
                        }
                    }
                }
            }
            // Runs for every emitted state, tagged or not, so the bar follows states that are
            // never stored in lastPlaybackState.
            updatePlaybackState(it)

            Log.d("aaa", "嘎嘎嘎")
        })

        // true shows the progress dialog and false removes it, so each loading start is expected
        // to be followed by a false.
        viewModel.isPlayAudioLoading().observe(this,{
            if (it){
                notifyPlayAudioLoading()
            }else{
                notifyPlayAudioLoadComplete()
            }
        })
    }

    /**
     * Cleared on a successful connection; otherwise only appears in the failure log.
     */
    private var isRetryConnect: Boolean = false

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    /**
     * The bar's views are bound in initView. The layout must contain all of these ids, and the
     * notify hooks below touch them, so initView has to run first.
     */
    private lateinit var rlBasePlayControlLayout: RelativeLayout
    private lateinit var civBaseImg: CircleImageView
    private lateinit var tvBasePlayTitle: TextView
    private lateinit var ivBasePlayPause: ImageView

    private lateinit var rlBaseTimer: RelativeLayout
    private lateinit var ivBasePlayList: ImageView
    private lateinit var ivBasePlayTimer: ImageView
    private lateinit var tvBasePlayTimer: TextView

    /**
     * Four views send clicks to this activity's onClick: the bar, play/pause, the list icon and
     * the timer area. The image, the title and the timer icon/text are display only.
     */
    override fun initView() {
        rlBasePlayControlLayout = findViewById(R.id.rl_base_play_control_layout)
        rlBasePlayControlLayout.setOnClickListener(this)
        civBaseImg = findViewById(R.id.civ_base_img)
        tvBasePlayTitle = findViewById(R.id.tv_base_play_title)
        ivBasePlayPause = findViewById(R.id.iv_base_play_pause)
        ivBasePlayPause.setOnClickListener(this)
        ivBasePlayList = findViewById(R.id.iv_base_play_list)
        ivBasePlayList.setOnClickListener(this)
        rlBaseTimer = findViewById(R.id.rl_base_timer)
        rlBaseTimer.setOnClickListener(this)
        ivBasePlayTimer = findViewById(R.id.iv_base_play_timer)
        tvBasePlayTimer = findViewById(R.id.tv_base_play_timer)
    }

    protected open fun notifyInit(vo: PlayAudioVO) {
        Log.d("aaa", "$TAG------notifyInit")
    }

    protected open fun notifyServiceConnected() {

    }

    protected open fun notifyLoadPlayQueue() {
        Log.d("aaa", "$TAG------notifyLoadPlayQueue")
    }

    protected open fun notifyRewinding(vo: PlayAudioVO, extras: Bundle) {
        Log.d("aaa", "$TAG------notifyRewinding")
    }

    protected open fun notifyLoading(vo: PlayAudioVO, extras: Bundle) {
        Log.d("aaa", "$TAG------notifyLoading")
    }

    /**
     * totalTime and extras are unused here; they are passed on for subclasses. audioType 1 shows
     * the bundled logo; any other type loads audioImage with Glide. The button shows the pause
     * icon because audio is playing.
     */
    protected open fun notifyPlay(
        vo: PlayAudioVO,
        totalTime: Long,
        extras: Bundle
    ) {
        Log.d("aaa", "$TAG------notifyPlay")
        showPlayControl()
        if (vo.audioType == 1) {
            civBaseImg.setImageResource(com.zentaro.sleep.R.mipmap.notification_logo)
        } else {
            UtilGlide.loadImg(vo.audioImage, civBaseImg)
        }
        tvBasePlayTitle.text = vo.audioTitle
        ivBasePlayPause.setImageResource(com.zentaro.base.R.mipmap.play_control_pause)
    }

    /**
     * Mirrors notifyPlay but sets the play icon, so the same button resumes playback.
     */
    protected open fun notifyPause(
        vo: PlayAudioVO,
        totalTime: Long,
        extras: Bundle
    ) {
        Log.d("aaa", "$TAG------notifyPause")
        showPlayControl()
        if (vo.audioType == 1) {
            civBaseImg.setImageResource(com.zentaro.sleep.R.mipmap.notification_logo)
        } else {
            UtilGlide.loadImg(vo.audioImage, civBaseImg)
        }
        tvBasePlayTitle.text = vo.audioTitle
        ivBasePlayPause.setImageResource(com.zentaro.base.R.mipmap.play_control_play)
    }

    /**
     * vo may be null, both from notifyError and from a STOPPED state without extras.
     */
    protected open fun notifyStop(vo: PlayAudioVO?) {
        Log.d("aaa", "$TAG------notifyStop")
        hidePlayControl()
    }

    protected open fun notifyNone() {
        Log.d("aaa", "$TAG------notifyNone")
    }

    protected open fun notifyError() {
        Log.d("aaa", "$TAG------notifyError")
        // Errors go through notifyStop, so overriding notifyStop covers error handling as well.
        notifyStop(null)
    }

    protected open fun notifyListenHistoryChanged(id: Int) {
        Log.d("aaa", "$TAG------notifyListenHistoryChanged")
    }

    /**
     * No-op default; nothing in this class calls it.
     */
    protected open fun notifyProgress(total: Long, progress: Long) {

    }

    protected open fun notifyTimer(time: Int) {
        Log.d("aaa", "$TAG------notifyTimer" + "-----" + time)
        ivBasePlayTimer.visibility = View.GONE
        tvBasePlayTimer.visibility = View.VISIBLE
        // time is in seconds and is converted to milliseconds with Int arithmetic: 1800 becomes
        // 1,800,000. Values above 2,147,483 overflow.
        tvBasePlayTimer.text = UtilDate.millisToTime(time * 1000)
    }

    protected open fun notifyTimerStop() {
        Log.d("aaa", "$TAG------notifyTimerStop")
        ivBasePlayTimer.visibility = View.VISIBLE
        tvBasePlayTimer.visibility = View.GONE
    }

    protected open fun notifyPlayAudioLoading() {
        showProgressDialog()
    }

    protected open fun notifyPlayAudioLoadComplete() {
        removeProgressDialog()
    }

    /**
     * PLAYING, PAUSED, REWINDING and BUFFERING need a non-empty extras Bundle holding a "vo";
     * otherwise they are dropped without a hook call. STOPPED accepts missing extras. States not
     * listed, such as connecting or fast forwarding, do nothing.
     */
    private fun updatePlaybackState(state: PlaybackStateCompat?) {
        if (state == null) {
            return
        }
        var extras: Bundle?
        var vo: PlayAudioVO?
        Log.d("aaa", "updatePlaybackState===" + state.state)
        when (state.state) {
            STATE_PLAYING -> {
                extras = state.extras
                if (extras == null || extras.isEmpty) {
                    return
                }
                // getLong returns 0 when "totalTime" is missing.
                val totalTime = extras.getLong("totalTime")
                vo = extras.getParcelable("vo")
                vo?.let { notifyPlay(it, totalTime, extras) }

            }
            STATE_NONE -> {
                notifyNone()
            }
            STATE_PAUSED -> {
                extras = state.extras
                if (extras == null || extras.isEmpty) {
                    return
                }
                val totalTime = extras.getLong("totalTime")
                vo = extras.getParcelable("vo")
                vo?.let { notifyPause(it, totalTime, extras) }
            }
            STATE_ERROR -> {
                notifyError()
            }
            STATE_REWINDING -> {
                extras = state.extras
                if (extras == null || extras.isEmpty) {
                    return
                }
                vo = extras.getParcelable("vo")
                vo?.let { notifyRewinding(it, extras) }
            }
            STATE_BUFFERING -> {
                extras = state.extras
                if (extras == null || extras.isEmpty) {
                    return
                }
                vo = extras.getParcelable("vo")
                vo?.let { notifyLoading(it, extras) }
            }
            STATE_STOPPED -> {
                extras = state.extras
                // A null extras Bundle gives notifyStop a null vo instead of skipping the call.
                notifyStop(extras?.getParcelable("vo"))
            }
            STATE_SKIPPING_TO_QUEUE_ITEM -> {
                notifyLoadPlayQueue()
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.d("ddd", "onResume")
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Flipped at the start of each fade, not at its end, so repeated play/pause states do not
     * restart the fade-in. It also lets hidePlayControl's end callback detect a show that began
     * mid-fade.
     */
    private var isPlayControlShow = false

    private fun showPlayControl() {
        Log.d("aaa", "播放控制器显示====$isPlayControlShow")
        if (isPlayControlShow) {
            return
        }
        isPlayControlShow = true
        // Fades from fully transparent to opaque; the view is made visible only when the animation
        // starts.
        val animator = ObjectAnimator.ofFloat(rlBasePlayControlLayout, "alpha", 0f, 1f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                rlBasePlayControlLayout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The cast requires contentLayout to sit in a RelativeLayout. After the fade, a
                // 70dp bottom margin (converted to pixels) keeps content above the bar.
                val layoutParams: RelativeLayout.LayoutParams =
                    contentLayout.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = UtilDisplay.dip2px(mActivity, 70f)
                contentLayout.layoutParams = layoutParams
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        // One second, the same as the fade-out.
        animator.duration = 1 * 1000
        animator.start()
    }

    override fun onClick(v: View) {
        // super runs first, so BaseActivity's own click handling happens before these cases.
        super.onClick(v)
        when (v.id) {
            R.id.rl_base_play_control_layout -> intent(PlayerActivity::class.java)
            R.id.iv_base_play_pause -> {
                // BUFFERING counts as playing, so a tap while loading pauses. Any other state, or
                // no stored state, leaves the tap with no effect.
                if (lastPlaybackState != null && (lastPlaybackState!!.state == STATE_BUFFERING || lastPlaybackState!!.state == STATE_PLAYING)) {
                    pause()
                } else if (lastPlaybackState != null && lastPlaybackState!!.state == STATE_PAUSED) {
                    play()
                }
            }
            R.id.rl_base_timer -> {
                // Shows a toast and returns when there is no active audio. If no tagged state has
                // arrived yet, the dialog still opens.
                if (lastPlaybackState != null && (lastPlaybackState!!.state == STATE_NONE
                            || lastPlaybackState!!.state == STATE_ERROR
                            || lastPlaybackState!!.state == STATE_STOPPED)
                ) {
                    showToast("暂无助眠音播放")
                    return
                }
                val timerDialog = TimerDialog()
                timerDialog.setListener(object : TimerDialog.TimerSelectCallBackListener {
                    override fun callBack(vo: TimerVO) {
                        timerDialog.dismiss()
                        // Type 1 cancels the timer and sends null extras; any other type starts
                        // one with vo.time under "timer". The countdown text changes only when the
                        // service echoes the action back through extrasChanged.
                        if (vo.type == 1) {
                            sendCustomAction(MusicService.MUSIC_TIMER_STOP, null)
                            showToast("取消定时")
                        } else {
                            val bundle = Bundle()
                            bundle.putInt("timer", vo.time)
                            sendCustomAction(MusicService.MUSIC_TIMER_START, bundle)
                            showToast("开启定时")
                        }
                    }
                })
                timerDialog.setStyle(STYLE_NORMAL, com.zentaro.sleep.R.style.CustomDialog)
                timerDialog.show(supportFragmentManager, "TimerDialog")
            }
            R.id.iv_base_play_list -> {
                // Logged-in users get the play list dialog; everyone else gets the history dialog.
                if (UserManager.isLogin(this)) {
                    val playerListDialog = PlayerListDialog()
                    playerListDialog.setStyle(STYLE_NORMAL, com.zentaro.sleep.R.style.CustomDialog)
                    playerListDialog.show(supportFragmentManager, "PlayerListDialog")
                } else {
                    val playHistoryListDialog = PlayHistoryListDialog()
                    playHistoryListDialog.setStyle(STYLE_NORMAL, com.zentaro.sleep.R.style.CustomDialog)
                    playHistoryListDialog.show(supportFragmentManager, "PlayHistoryListDialog")
                }
            }
        }
    }

    /**
     * The guard makes repeated stop or error states fade the bar only once.
     */
    private fun hidePlayControl() {
        Log.d("aaa", "播放控制器隐藏")
        if (!isPlayControlShow) {
            return
        }
        isPlayControlShow = false
        val animator = ObjectAnimator.ofFloat(rlBasePlayControlLayout, "alpha", 1f, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Re-checks the flag, so a showPlayControl call during the fade-out keeps the bar
                // visible.
                if (!isPlayControlShow) {
                    rlBasePlayControlLayout.visibility = View.GONE
                }

                val layoutParams: RelativeLayout.LayoutParams =
                    contentLayout.layoutParams as RelativeLayout.LayoutParams
                // Clears the margin added by showPlayControl so content fills the space again.
                layoutParams.bottomMargin = 0
                contentLayout.layoutParams = layoutParams
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        animator.duration = 1 * 1000
        animator.start()
    }


    /**================================================播放器相关==============================================================*/

    fun playCommonAudio(vo: PlayAudioVO) {
        // These commands forward straight to the view model, which talks to the service; the UI
        // changes only when the resulting state comes back through the observers in onCreate.
        viewModel.playCommonAudio(vo)
    }

    fun playWhiteNoise(vo: PlayAudioVO, isDirect: Boolean) {
        viewModel.playWhiteNoise(vo, isDirect)
    }

    fun play() {
        viewModel.play()
    }

    fun pause() {
        viewModel.pause()
    }

    fun skipToPrevious() {
        viewModel.skipToPrevious()
    }

    fun skipToNext() {
        viewModel.skipToNext()
    }

    fun seekTo(pos: Long) {
        viewModel.seekTo(pos)
    }

    fun stop() {
        viewModel.stop()
    }

    /**
     * extras may be null, as the timer-cancel path shows.
     */
    fun sendCustomAction(action: String, extras: Bundle?) {
        viewModel.sendCustomAction(action, extras)
    }

}
