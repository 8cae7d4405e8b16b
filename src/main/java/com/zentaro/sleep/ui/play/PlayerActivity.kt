/*
 * Runs the full-screen player screen. It shows playback callbacks in the UI, turns button clicks
 * into playback commands, dialogs and collect requests, and keeps the collect icon in step with
 * the view model. notifyPlay and notifyPause switch between two layouts: a white-noise layout with
 * one tag per mixed id, and a common-audio layout with a title. Both then ask for the collect
 * status when a user is logged in. The collect state lives in the tag of ivPlayerCollect, where 1
 * means collected and 2 means not; the three observers write it and the collect click reads it.
 */
package com.zentaro.sleep.ui.play

import com.zentaro.sleep.common.UserManager
import com.zentaro.sleep.service.alarm.AlarmViewModel
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentaro.sleep.util.UtilSleep
import com.umeng.commonsdk.UMConfigure
import com.zentaro.sleep.R
import com.zentaro.sleep.bean.vo.TimerVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.player.vo.PlayAudioVO
import com.zentaro.sleep.ui.mine.LoginActivity
import com.zentaro.sleep.ui.play.model.PlayerViewModel
import com.zentaro.sleep.view.PlayerCircleView
import com.zentaro.sleep.common.dialog.PrivacyDialog
import com.zentaro.sleep.common.dialog.ShareAudioDialog
import kotlinx.coroutines.launch
import com.zentaro.sleep.ui.play.dialog.PlayHistoryListDialog
import com.zentaro.sleep.ui.play.dialog.PlayerListDialog
import com.zentaro.sleep.ui.play.dialog.TimerDialog
import com.zentaro.sleep.ui.play.dialog.VolumeDialog
import com.zentaro.sleep.ui.play.dialog.WhiteNoiseDialog
import com.zentaro.sleep.api.Resource
import com.zentaro.sleep.api.Status
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilGlide
import com.zentaro.base.util.UtilSPutil
import com.zentaro.sleep.util.UtilDate

/**
 * 播放页面
 */
@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity() {

    /**
     * Scoped to this activity. It supplies the collect-status, collect and uncollect results
     * observed in initView, plus the play-history and white-noise lookups used by the suspend
     * calls below.
     */
    private val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Created inside initView rather than by a delegate, so it can only be used after initView has
     * run; the alarm label click calls its refresh.
     */
    private lateinit var alarmViewModel: AlarmViewModel

    private lateinit var playerCircleView: PlayerCircleView

    /**
     * Shown only for audioType 1; notifyPlay and notifyPause always make exactly one of this and
     * llCommonAudio visible.
     */
    private lateinit var llWhiteNoise: LinearLayout

    private lateinit var llCommonAudio: LinearLayout
    private lateinit var tvCommonAudioTitle: TextView

    /**
     * Holds the inflated white-noise tags. They are rebuilt when a white-noise lookup returns rows
     * and cleared by notifyStop.
     */
    private lateinit var llWhiteNoiseContainer: LinearLayout

    private lateinit var ivPlayPause: ImageView

    private lateinit var ivPlayerVolume: ImageView

    private lateinit var ivPlayerTimer: ImageView

    /**
     * Visible only from notifyTimer until notifyTimerStop or notifyStop hides it.
     */
    private lateinit var tvTimer: TextView

    private lateinit var ivPlayerList: ImageView

    private lateinit var tvAddWhiteNoise: TextView

    private lateinit var ivDownload: ImageView

    /**
     * Its tag carries the collect state: 1 means collected, 2 means not collected. The collect
     * click reads it to choose between collect and uncollect.
     */
    private lateinit var ivPlayerCollect: ImageView

    private lateinit var ivClose: ImageView

    private lateinit var alarmText: TextView

    /**
     * Hidden for white noise, because the share click refuses audioType 1 anyway.
     */
    private lateinit var ivShare: ImageView

    /**
     * Reads no extras; what plays comes from the playback callbacks and currentPlayAudioVO.
     */
    override fun getIntentData(intent: Bundle?) {
    }

    override fun initView() {

        // findViewById only finds these views because onCreate set activity_player before this
        // runs.
        playerCircleView = findViewById(R.id.player_circle_view)

        llWhiteNoise = findViewById(R.id.ll_white_noise)

        llCommonAudio = findViewById(R.id.ll_common_audio)
        tvCommonAudioTitle = findViewById(R.id.tv_common_audio_title)

        // 播放器圆形视图为正方形，边长为屏幕宽度减去40dp
        val width = UtilDisplay.getScreenWidth(this) - UtilDisplay.dip2px(this, 40F)
        val params = RelativeLayout.LayoutParams(width, width)
        // Building new LayoutParams replaces any margins or rules the XML gave this view inside
        // its RelativeLayout.
        playerCircleView.layoutParams = params

        // 白躁音标签
        llWhiteNoiseContainer = findViewById(R.id.ll_white_noise_container)

        // 播放/暂停
        ivPlayPause = findViewById(R.id.iv_play_pause)
        ivPlayPause.setOnClickListener(this)

        // 声音调节
        ivPlayerVolume = findViewById(R.id.iv_player_volume)
        ivPlayerVolume.setOnClickListener(this)

        ivPlayerTimer = findViewById(R.id.iv_player_timer)
        ivPlayerTimer.setOnClickListener(this)
        tvTimer = findViewById(R.id.tv_timer)

        // 播放列表
        ivPlayerList = findViewById(R.id.iv_player_list)
        ivPlayerList.setOnClickListener(this)

        // 添加白躁音
        tvAddWhiteNoise = findViewById(R.id.tv_add_white_noise)
        tvAddWhiteNoise.setOnClickListener(this)

        // 下载
        ivDownload = findViewById(R.id.iv_download)
        ivDownload.setOnClickListener(this)

        // 收藏
        ivPlayerCollect = findViewById(R.id.iv_player_collect)
        ivPlayerCollect.setOnClickListener(this)
        // Starts as not collected until observeCollectState reports the real state.
        ivPlayerCollect.tag = 2  // 默认不收藏

        // 关闭按钮
        ivClose = findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)

        alarmText = findViewById(R.id.tv_alarm_clock)
        alarmText.setOnClickListener(this)
        alarmViewModel = ViewModelProvider(this).get(AlarmViewModel::class.java)

        ivShare = findViewById(R.id.iv_share)
        ivShare.setOnClickListener(this)

        // Observing with the activity as lifecycle owner means results arrive only while it is at
        // least started, and the observers are removed on destroy.
        playerViewModel.audioCollectStatus.observe(this) {
            observeCollectState(it)
        }
        playerViewModel.collectAudioResult.observe(this) {
            observeAddCollect(it)
        }
        playerViewModel.unCollectAudioResult.observe(this) {
            observeRemoveCollect(it)
        }
    }

    /**
     * A SUCCESS with null data counts as not collected. ERROR and FAIL also fall back to not
     * collected, so a failed lookup never leaves a stale collected icon. Any other status, such as
     * LOADING, leaves the icon unchanged.
     */
    private fun observeCollectState(res: Resource<Boolean>) {
        Log.d("aaa", "获取音频收藏状态========$res")
        when (res.status) {
            Status.SUCCESS -> {
                val isCollect = res.data ?: false
                if (isCollect) {
                    ivPlayerCollect.setImageResource(R.mipmap.player_audio_collect)
                    ivPlayerCollect.tag = 1
                } else {
                    ivPlayerCollect.setImageResource(R.mipmap.player_audio_uncollect)
                    ivPlayerCollect.tag = 2
                }
            }
            Status.ERROR, Status.FAIL -> {
                ivPlayerCollect.setImageResource(R.mipmap.player_audio_uncollect)
                ivPlayerCollect.tag = 2
            }
            else -> {}
        }
    }

    /**
     * Only LOADING opens the progress dialog; every terminal status closes it. The icon and tag
     * change only on SUCCESS, so a failed collect keeps the current state.
     */
    private fun observeAddCollect(res: Resource<Any>) {
        when (res.status) {
            Status.SUCCESS -> {
                removeProgressDialog()
                ivPlayerCollect.setImageResource(R.mipmap.player_audio_collect)
                ivPlayerCollect.tag = 1
                showToast("收藏成功")
            }
            Status.ERROR -> {
                removeProgressDialog()
                showToast("网络异常")
            }
            Status.FAIL -> {
                removeProgressDialog()
                // On FAIL a toast appears only if the result has a message; a null message closes
                // the dialog silently.
                res.message?.let { showToast(it) }
            }
            Status.LOADING -> {
                showProgressDialog()
            }
            else -> {}
        }
    }

    /**
     * Mirrors observeAddCollect; on SUCCESS the tag goes back to 2, so the next click collects
     * again.
     */
    private fun observeRemoveCollect(res: Resource<Any>) {
        when (res.status) {
            Status.SUCCESS -> {
                removeProgressDialog()
                ivPlayerCollect.setImageResource(R.mipmap.player_audio_uncollect)
                ivPlayerCollect.tag = 2
                showToast("取消收藏")
            }
            Status.ERROR -> {
                removeProgressDialog()
                showToast("网络异常")
            }
            Status.FAIL -> {
                removeProgressDialog()
                res.message?.let { showToast(it) }
            }
            Status.LOADING -> {
                showProgressDialog()
            }
            else -> {}
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_close -> { // 关闭
                onBackPressed()
            }
            R.id.iv_play_pause -> { // 播放/暂停
                // Copied into a local val so the null check and the state reads see the same
                // snapshot.
                val state = lastPlaybackState
                // Buffering counts as playing, so a tap while loading pauses instead of starting a
                // second play.
                if (state != null && (state.state == PlaybackStateCompat.STATE_BUFFERING || state.state == PlaybackStateCompat.STATE_PLAYING)) {
                    pause()
                } else {
                    // Only PAUSED resumes the session. A null, NONE, STOPPED or ERROR state starts
                    // fresh from the current audio or from history.
                    if (lastPlaybackState?.state == PlaybackStateCompat.STATE_PAUSED) {
                        play()
                    } else {
                        // White noise (type 1) goes through playWhiteNoise with true. All other audio
                        // goes through playCommonAudio().
                        val currentAudio = currentPlayAudioVO
                        if (currentAudio != null) {
                            if (currentAudio.audioType == 1) { // 白躁音
                                playWhiteNoise(currentAudio, true)
                            } else {
                                playCommonAudio(currentAudio)
                            }
                        } else {
                            // 没有当前音频时播放最近的收听历史
                            lifecycleScope.launch {
                                // getLastPlayHistory is a suspend call, which is why this branch
                                // runs in lifecycleScope; the coroutine is cancelled if the
                                // activity is destroyed first.
                                val lastPlayHistory = playerViewModel.getLastPlayHistory()
                                if (lastPlayHistory != null) {
                                    if (lastPlayHistory.audioType == 1) { // 白躁音
                                        // A white-noise history entry is rebuilt with no image or
                                        // URL and the fixed category text.
                                        playWhiteNoise(PlayAudioVO(lastPlayHistory.audioId, 1, lastPlayHistory.audioTitle, null, null, "白噪音"), true)
                                    } else {
                                        // Any non-1 history type is replayed as type 2, with its
                                        // stored image, URL and category.
                                        playCommonAudio(PlayAudioVO(lastPlayHistory.audioId, 2, lastPlayHistory.audioTitle, lastPlayHistory.audioImage, lastPlayHistory.audioUrl, lastPlayHistory.categoryTitle))
                                    }
                                } else {
                                    showToast("没有收听历史")
                                }
                            }
                        }
                    }
                }
            }
            R.id.iv_player_volume -> {  // 声音
                val playbackState = lastPlaybackState
                // Only a known idle state (NONE, STOPPED, ERROR) blocks the dialog; a null
                // lastPlaybackState lets it open.
                if (playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_NONE || playbackState.state == PlaybackStateCompat.STATE_STOPPED || playbackState.state == PlaybackStateCompat.STATE_ERROR)) {
                    showToast("暂无助眠音播放")
                } else {
                    // 弹窗选择
                    val volumeDialog = VolumeDialog()
                    volumeDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    volumeDialog.show(this@PlayerActivity.supportFragmentManager, "VolumeDialog")
                }
            }
            R.id.iv_player_timer -> {  // 定时器
                val playbackState = lastPlaybackState
                if (playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_NONE || playbackState.state == PlaybackStateCompat.STATE_STOPPED || playbackState.state == PlaybackStateCompat.STATE_ERROR)) {
                    showToast("暂无助眠音播放")
                } else {
                    val timerDialog = TimerDialog()
                    timerDialog.setListener(object : TimerDialog.TimerSelectCallBackListener {
                        override fun callBack(timerOption: TimerVO) {
                            // The dialog is dismissed before the action is sent, whichever option
                            // was picked.
                            timerDialog.dismiss()
                            // 1 取消定时，其他开启定时
                            if (timerOption.type == 1) {
                                sendCustomAction("MUSIC_TIMER_STOP", null)
                                showToast("取消定时")
                            } else {
                                val bundle = Bundle()
                                // The chosen time goes to the session under the key "timer". Its
                                // unit is whatever TimerVO.time holds, and the countdown comes
                                // back through notifyTimer.
                                bundle.putInt("timer", timerOption.time)
                                sendCustomAction("MUSIC_TIMER_START", bundle)
                                showToast("开启定时")
                            }
                        }
                    })
                    timerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    timerDialog.show(this@PlayerActivity.supportFragmentManager, "TimerDialog")
                }
            }
            R.id.iv_player_list -> {  // 列表
                // Logged-in users get PlayerListDialog; guests get the local play history dialog
                // instead.
                if (UserManager.isLogin(this)) {
                    val playerListDialog: DialogFragment = PlayerListDialog()
                    playerListDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    playerListDialog.show(supportFragmentManager, "PlayerListDialog")
                } else {
                    val playHistoryListDialog = PlayHistoryListDialog()
                    playHistoryListDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    playHistoryListDialog.show(supportFragmentManager, "PlayHistoryListDialog")
                }
            }
            R.id.tv_add_white_noise -> {  // 添加白噪音
                val whiteNoiseDialog = WhiteNoiseDialog()
                whiteNoiseDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                whiteNoiseDialog.show(supportFragmentManager, "WhiteNoiseDialog")
            }
            R.id.tv_alarm_clock -> {
                // The next-alarm string from system settings is only logged; the label is updated
                // through alarmViewModel.refresh.
                val alarmTime = Settings.System.getString(
                    contentResolver, "next_alarm_formatted"
                )
                Log.d("aaa", "闹钟====$alarmTime")
                alarmViewModel.refresh()
            }
            R.id.iv_player_collect -> { // 点击收藏
                if (UserManager.isLogin(this)) {
                    val audio = currentPlayAudioVO
                    if (audio != null) {
                        // The tag holds a boxed Int, so == compares by value; anything other than
                        // 1, including the default 2, leads to a collect request.
                        if (ivPlayerCollect.tag == 1) { // 取消收藏
                            playerViewModel.requestUnCollectAudio(UserManager.getUserId(this), audio.audioId, audio.audioType.toString())
                        } else {
                            // A collect request sends the full metadata so the server can list the
                            // item later; an uncollect request sends only user, id and type.
                            playerViewModel.requestCollectAudio(
                                    UserManager.getUserId(this),
                                    audio.audioId,
                                    audio.audioType.toString(),
                                    audio.audioTitle,
                                    audio.categoryTitle,
                                    audio.audioUrl,
                                    audio.audioImage
                            )
                        }
                    } else {
                        showToast("请先播放您喜欢的助眠音")
                    }
                } else {
                    // Guests are sent to the login screen instead of collecting.
                    intent(LoginActivity::class.java)
                }
            }
            R.id.iv_share -> {  // 分享音频
                // Sharing is gated on the "agree" preference. Until it is true, the privacy dialog
                // comes first and sharing continues only from onAgree.
                if (!UtilSPutil.getInstance(this)
                                .getBoolean("agree", false)
                ) {
                    val dialog = PrivacyDialog()
                    dialog.setListener(object : PrivacyDialog.PrivacyDialogListener {
                        override fun onAgree() {
                            val preferenceStore =
                                    UtilSPutil.getInstance(mActivity)
                            // Storing agreement before UMConfigure.init means later share clicks
                            // skip the privacy dialog and go straight to the share branch below.
                            preferenceStore.setBoolean("agree", true)
                            UMConfigure.init(
                                    mActivity,
                                    "YOUR_UMENG_APPKEY",
                                    UtilSleep.getChannel(this@PlayerActivity),
                                    UMConfigure.DEVICE_TYPE_PHONE,
                                    null
                            )
                            val audio = currentPlayAudioVO
                            // White noise (type 1) and the no-audio case cannot be shared; only
                            // common audio reaches ShareAudioDialog.
                            if (audio == null || audio.audioType == 1) {
                                showToast("请先播放音频")
                            } else {
                                val shareAudioDialog = ShareAudioDialog()
                                val bundle = Bundle()
                                // ShareAudioDialog receives id, title and image through these
                                // three argument keys.
                                bundle.putString("audioId", audio.audioId)
                                bundle.putString("audioTitle", audio.audioTitle)
                                bundle.putString("audioImage", audio.audioImage)
                                shareAudioDialog.arguments = bundle
                                shareAudioDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                                shareAudioDialog.show(supportFragmentManager, "ShareAudioDialog")
                            }
                        }

                        // Refusing or clicking elsewhere does nothing, so no share dialog appears
                        // and "agree" stays false.
                        override fun onRefuse() {}
                        override fun click() {}
                    })
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    dialog.show(this.supportFragmentManager, "PrivacyDialog")
                } else {
                    val audio = currentPlayAudioVO
                    if (audio == null || audio.audioType == 1) {
                        showToast("请先播放音频")
                    } else {
                        val shareAudioDialog = ShareAudioDialog()
                        val bundle = Bundle()
                        bundle.putString("audioId", audio.audioId)
                        bundle.putString("audioTitle", audio.audioTitle)
                        bundle.putString("audioImage", audio.audioImage)
                        shareAudioDialog.arguments = bundle
                        shareAudioDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                        shareAudioDialog.show(supportFragmentManager, "ShareAudioDialog")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set here, and initView's lookups depend on it being present before
        // they run.
        setContentView(R.layout.activity_player)
    }

    /**
     * Null title and a hidden action bar leave the screen to the player layout alone.
     */
    override fun setTitle(): String? {
        return null
    }

    override fun initData() {
    }

    override fun showActionBar(): Boolean {
        return false
    }

    /**
     * Called when playback starts. It shows the pause icon, rebuilds the layout for the audio
     * type, and refreshes the collect status, so the icon follows each newly played item.
     */
    override fun notifyPlay(audioVO: PlayAudioVO, duration: Long, bundle: Bundle) {
        Log.d("aaa", "播放数据=====$audioVO")
        ivPlayPause.setImageResource(R.mipmap.player_pause)
        if (audioVO.audioType == 1) {   // 白躁音
            llWhiteNoise.visibility = View.VISIBLE
            llCommonAudio.visibility = View.GONE
            ivShare.visibility = View.GONE

            // Mixed white noise packs several ids into one string. For example, "3-7" splits into
            // ["3", "7"], giving two tags in that order.
            val audioIds: List<String> = audioVO.audioId.split("-")
            if (audioIds.isNotEmpty()) {
                lifecycleScope.launch {
                    val whiteNoiseAudios = playerViewModel.getWhiteNoiseAudios(audioIds)
                    Log.d("aaa", "白噪音信息=====$whiteNoiseAudios")
                    if (!whiteNoiseAudios.isNullOrEmpty()) {
                        // Old tags are removed only after a non-empty lookup, so an empty or null
                        // result keeps the previous tags on screen.
                        llWhiteNoiseContainer.removeAllViews()
                        // Keyed by the id as a String so entries can be matched against the split
                        // pieces; a duplicate id keeps the last row.
                        val whiteNoiseMap = HashMap<String, DBWhiteNoiseAudioVO>()
                        for (whiteNoiseAudio in whiteNoiseAudios) {
                            whiteNoiseMap[whiteNoiseAudio.audioId.toString()] = whiteNoiseAudio
                        }
                        // Tags follow the order of the ids in the audio string, not the order of
                        // the database rows; ids with no row are skipped.
                        for (audioId in audioIds) {
                            val whiteNoise = whiteNoiseMap[audioId]
                            if (whiteNoise != null) {
                                val whiteNoiseTagView = LayoutInflater.from(this@PlayerActivity)
                                        .inflate(R.layout.player_white_noise_tag, null)
                                val noiseTagIconView = whiteNoiseTagView.findViewById<ImageView>(R.id.iv_white_noise_tag)
                                UtilGlide.loadImg(whiteNoise.audioSelectImg, noiseTagIconView)
                                val noiseTagView = whiteNoiseTagView.findViewById<LinearLayout>(R.id.ll_tag)
                                noiseTagView.tag = whiteNoise
                                noiseTagView.setOnClickListener { v -> onWhiteNoiseTagClick(v) }
                                val noiseTextView = whiteNoiseTagView.findViewById<TextView>(R.id.tv_white_nose_title)
                                noiseTextView.text = whiteNoise.audioTitle
                                llWhiteNoiseContainer.addView(whiteNoiseTagView)
                            }
                        }
                    }
                }
            }
        } else {
            llWhiteNoise.visibility = View.GONE
            llCommonAudio.visibility = View.VISIBLE
            tvCommonAudioTitle.text = audioVO.audioTitle
            ivShare.visibility = View.VISIBLE
        }

        // 获取音频收藏状态
        if (UserManager.isLogin(this)) {
            // Guests never ask for the collect status, so for them the icon keeps whatever tag was
            // last set.
            playerViewModel.requestAudioCollectStatus(UserManager.getUserId(this), audioVO.audioId, audioVO.audioType.toString())
        }
    }

    /**
     * Same layout and collect-status refresh as notifyPlay, but it shows the play icon so the next
     * tap takes the resume path.
     */
    override fun notifyPause(audioVO: PlayAudioVO, duration: Long, bundle: Bundle) {
        ivPlayPause.setImageResource(R.mipmap.player_play)

        if (audioVO.audioType == 1) {   // 白躁音
            llWhiteNoise.visibility = View.VISIBLE
            llCommonAudio.visibility = View.GONE
            ivShare.visibility = View.GONE

            val audioIds: List<String> = audioVO.audioId.split("-")
            if (audioIds.isNotEmpty()) {
                lifecycleScope.launch {
                    val whiteNoiseAudios = playerViewModel.getWhiteNoiseAudios(audioIds)
                    Log.d("aaa", "白噪音信息=====$whiteNoiseAudios")
                    if (!whiteNoiseAudios.isNullOrEmpty()) {
                        llWhiteNoiseContainer.removeAllViews()
                        val whiteNoiseMap = HashMap<String, DBWhiteNoiseAudioVO>()
                        for (whiteNoiseAudio in whiteNoiseAudios) {
                            whiteNoiseMap[whiteNoiseAudio.audioId.toString()] = whiteNoiseAudio
                        }
                        for (audioId in audioIds) {
                            val whiteNoise = whiteNoiseMap[audioId]
                            if (whiteNoise != null) {
                                val whiteNoiseTagView = LayoutInflater.from(this@PlayerActivity)
                                        .inflate(R.layout.player_white_noise_tag, null)
                                val noiseTagIconView = whiteNoiseTagView.findViewById<ImageView>(R.id.iv_white_noise_tag)
                                UtilGlide.loadImg(whiteNoise.audioSelectImg, noiseTagIconView)
                                val noiseTagView = whiteNoiseTagView.findViewById<LinearLayout>(R.id.ll_tag)
                                noiseTagView.tag = whiteNoise
                                noiseTagView.setOnClickListener { onWhiteNoiseTagClick(it) }
                                val noiseTextView = whiteNoiseTagView.findViewById<TextView>(R.id.tv_white_nose_title)
                                noiseTextView.text = whiteNoise.audioTitle
                                llWhiteNoiseContainer.addView(whiteNoiseTagView)
                            }
                        }
                    }
                }
            }
        } else {
            llWhiteNoise.visibility = View.GONE
            llCommonAudio.visibility = View.VISIBLE
            tvCommonAudioTitle.text = audioVO.audioTitle
            ivShare.visibility = View.VISIBLE
        }

        // 获取音频收藏状态
        if (UserManager.isLogin(this)) {
            playerViewModel.requestAudioCollectStatus(UserManager.getUserId(this), audioVO.audioId, audioVO.audioType.toString())
        }
    }

    /**
     * Hides the timer and clears the white-noise tags, but leaves the layout visibility and the
     * collect icon as they were.
     */
    override fun notifyStop(audioVO: PlayAudioVO?) {
        ivPlayPause.setImageResource(R.mipmap.player_play)
        tvTimer.visibility = View.GONE
        llWhiteNoiseContainer.removeAllViews()
    }

    override fun notifyTimer(time: Int) {
        // 重新设置定时器文字
        tvTimer.visibility = View.VISIBLE
        // time is multiplied by 1000 to give milliseconds; for example, 90 becomes 90000 before
        // formatting.
        tvTimer.text = UtilDate.millisToTime(time * 1000)
    }

    override fun notifyTimerStop() {
        tvTimer.visibility = View.GONE
    }

    /**
     * The tag view carries its DBWhiteNoiseAudioVO as its tag, set when the tags were built. A
     * view without one is ignored by the safe cast.
     */
    private fun onWhiteNoiseTagClick(view: View) {
        val audio = view.tag as? DBWhiteNoiseAudioVO
        if (audio != null) {
            // A tag click replays that single white-noise id as type 1 with the extra true flag,
            // and calls playWhiteNoise with false rather than the true used by the play button.
            playWhiteNoise(PlayAudioVO(audio.audioId.toString(), 1, audio.audioTitle, null, null, "白噪音", true), false)
        }
    }
}
