/*
 * Runs a media browser service that plays single audio items through one ExoPlayer and mixes of
 * white noise through a separate player, steered by custom actions that arrive over a
 * MediaSessionCompat. Clients send actions for play, pause, stop, volume, sleep timer and saving
 * history. Each action provider branches on the audioType of currentPlayVO, picks a play path, and
 * reports back by setting a playback state or session extras that carry a "type" code.
 * currentPlayVO, playStatus, volumeMap, timer and sleepTimer are shared by all paths, and onCreate
 * must run before any action because it builds the session, connector, notification manager and
 * coroutine scope. Player callbacks then drive the notification, foreground status, play history
 * and what plays next.
 */
package com.zentaro.sleep.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.media.SoundPool
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zentaro.sleep.R
import com.zentaro.sleep.base.CustomToast
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBAudioVolumeVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.repository.MusicRepository
import com.zentaro.base.util.UtilAES
import com.zentaro.sleep.util.UtilMD5Encryption
import com.zentaro.sleep.util.UtilNetStatus
import com.zentaro.sleep.util.UtilSleep
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@AndroidEntryPoint
class MusicService : Hilt_MusicService() {

    /**
     * Every read and write of volumes, download records, play history and next radio items goes
     * through this repository, and each call here is made inside a coroutine in serviceScoped.
     */
    @Inject
    lateinit var musicRepository: MusicRepository


    val client = OkHttpClient()

    /**
     * Created in onCreate and cancelled last in onDestroy. Being a SupervisorJob, a failing child
     * coroutine does not cancel its siblings or the scope.
     */
    private lateinit var serviceJob: Job

    /**
     * Uses the main dispatcher, so launched blocks that touch mExoPlayer, the session or
     * notifications run on the main thread. Touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serviceScoped: CoroutineScope

    /**
     * 媒体播放会话连接器
     */
    private var mediaSessionConnector: CustomMediaSessionConnector? = null

    /**
     * 消息回调处理
     */
    internal val handler = MusicHandler(this, Looper.getMainLooper())

    /**
     * Assigned in onCreate. It shows and hides the ExoPlayer notification and the separate
     * white-noise notification, and it reports foreground changes through
     * PlayerNotificationListener.
     */
    lateinit var notificationManager: MusicNotificationManager

    /**
     * 当前播放的URL资源
     */
    private var currentURL: String? = null


    /**
     * 是否开启了前台通知
     */
    private var isStartForegroundService = false

    /**
     * This session carries both playback states (the notify* methods) and one-off session extras
     * keyed by "type", which are how clients learn of loading, timer, download and VIP events.
     */
    lateinit var mSessionCompat: MediaSessionCompat

    /**
     * 配置listener
     */
    private val mEventListener: ExoPlayerEventListener = ExoPlayerEventListener()


    /*
    * 音频属性
    * */
    private val musicAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * Built on first access. Passing true to setAudioAttributes lets the player request and give
     * up audio focus itself, and setHandleAudioBecomingNoisy pauses playback when headphones or
     * Bluetooth output go away. Every state change then reaches mEventListener.
     */
    internal val mExoPlayer: ExoPlayer by lazy {

        val exoPlayer = ExoPlayer.Builder(this).build()

        /*音频属性*/
        // setAudioAttributes needs to be called before use the player.
        exoPlayer.setAudioAttributes(musicAudioAttributes, true)
        //当拔下耳机或者蓝牙连接断开时
        exoPlayer.setHandleAudioBecomingNoisy(true)
        //设置ExoPlayer 事件回调
        exoPlayer.addListener(mEventListener)
        // WAKE_MODE_NETWORK holds both a wake lock and a Wi-Fi lock while playing, so streamed
        // audio keeps loading with the screen off; the app needs the WAKE_LOCK permission for
        // this.
        exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
        exoPlayer
    }
    /**
     * Built lazily with this service. Every single-audio play path calls release() on it before
     * starting ExoPlayer, so the two kinds of playback do not sound together.
     */
    internal val whiteNoiseMediaPlayer: WhiteNoiseMediaPlayer by lazy {
        WhiteNoiseMediaPlayer(this)
    }

    /**
     * 操作提示音音池
     */
    private val tipSoundPool: SoundPool by lazy {
        // Built with default settings. It is loaded only when a radio chain ends with result code
        // 10005, and onDestroy releases it, which builds it first if it was never used.
        SoundPool.Builder().build()
    }

    /**
     * 播放消息号
     */
    private var msg = 1


    /**
     * 播放速度
     */
    private var speed = 1.0f

    /**
     * 用户ID
     */
    var userId = "-1"

    /**
     * Taken from the "sortType" extra when a type 3 item starts (default 1), and passed unchanged
     * to getNextRadioAudioInfo when that item ends, so each next item follows the same order.
     */
    private var sortType = 1

    /**
     * 播放队列
     */
    private var playQueue: List<DBAudioVO> = ArrayList()

    /**
     * 音频的音量存储map
     */
    private val volumeMap = HashMap<String, DBAudioVolumeVO>()

    /**
     * The record of what is playing, or null when nothing is. Its audioType picks the branch in
     * the play, pause and stop providers and in playComplete. Play paths set it; soundPoolStop and
     * musicSoundPoolStop clear it.
     */
    var currentPlayVO: DBPlayHistoryVO? = null

    /**
     * 当前播放的状态
     */
    internal var playStatus = 1

    /**
     * 播放控制器
     */
    internal val playControlDispatcher: MusicControlDispatcher =
        object : MusicControlDispatcher {

            // Restarts the 60-second history countdown before resuming every mixed sound, then
            // marks the record as playing and publishes STATE_PLAYING with it.
            override fun soundPoolPlay() {
                Log.d("aaa", "soundPool播放")
                startWhiteNoiseTimerRecord()
                whiteNoiseMediaPlayer.allPlay()
                currentPlayVO?.isPlay = true
                notifyStartPlay()
            }

            // Cancelling the countdown means a mix paused within a minute of its last start writes
            // no history through the timer path.
            override fun soundPoolPause() {
                Log.d("aaa", "soundPool暂停")
                stopWhiteNoiseTimerRecord()
                whiteNoiseMediaPlayer.allPause()
                currentPlayVO?.isPlay = false
                notifyPause()
            }

            // currentPlayVO is cleared before notifyStop, so the STOPPED state goes out with a
            // null "vo" and clients see that nothing is current.
            override fun soundPoolStop() {
                stopWhiteNoiseTimerRecord()
                whiteNoiseMediaPlayer.release()
                currentPlayVO = null
                notifyStop()
            }

            // After a stop the player is IDLE with no media items. A fresh item must then come
            // through the play action, which sets a source and prepares before playing.
            override fun exoPlayerPlay() {
                Log.d("aaa", "目前播放器的状态=====" + mExoPlayer.playbackState)
                // 空闲状态下不直接播放
                if (mExoPlayer.playbackState != Player.STATE_IDLE) {
                    mExoPlayer.play()
                }
            }

            override fun exoPlayerPause() {
                mExoPlayer.pause()
            }

            /*
           * 只有调用此方法才会隐藏信息文本
           * */
            override fun exoPlayerStop(player: Player) {
                Log.d("aaa", "停止播放")
                recordCommonAudio()
                player.stop(); player.clearMediaItems()
                notificationManager.hideNotification()
            }

            override fun next() {
                Log.d("aaa", "通知栏点下一曲")
                skipToNext()
            }

            override fun previous() {
                Log.d("aaa", "通知栏点上一曲")
                skipToPrevious()
            }
        }

    /**
     * 播放模式
     */
    private var playMode: Int = 2

    /**
     * 定时播放的总时间，-1表示不定时
     *
     */
    var timer = 0

    /**
     * 定时定时器
     *
     */
    var sleepTimer: Timer? = null

    /**
     * 白噪音是否正在加载
     */
    internal var whiteNoisePlayLoading = false

    private var whiteNoisePlayHistoryLoading = false

    /**
     * 自定义listener 停止定时
     */
    private val timerStopActionProviders: CustomMediaSessionConnector.CustomActionProvider =
        object : CustomMediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(): PlaybackStateCompat.CustomAction? {
                return PlaybackStateCompat.CustomAction.Builder(
                    MUSIC_TIMER_STOP,
                    "结束定时",
                    R.mipmap.ic_launcher
                )
                    .build()
            }

            // Acts only when extras are non-null. Sets timer to -1, which the field's own doc
            // treats as "no timer", and then sends extras of the timer type with model
            // MUSIC_TIMER_STOP so clients can update their display.
            override fun onCustomAction(action: String, extras: Bundle?) {
                Log.d("aaa", "自定义事件=====定时器停止")
                if (extras != null) {

                    if (sleepTimer != null) {
                        sleepTimer!!.cancel() //定时器不为空，取消定时器
                        sleepTimer = null
                    }
                    timer = -1 //将剩余定时时间清零
                    //更新通知栏显示
                    val bundle = Bundle()
                    bundle.putInt("type", MUSIC_EXTRAS_CHANGE_TYPE_TIMER)
                    bundle.putString("model", MUSIC_TIMER_STOP)
                    mSessionCompat.setExtras(bundle)
                }
            }
        }

    /**
     * 自定义listener 开始定时
     */
    private val timerStartActionProviders =
        object : CustomMediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(): PlaybackStateCompat.CustomAction? {
                return PlaybackStateCompat.CustomAction.Builder(
                    MUSIC_TIMER_START,
                    "开始定时",
                    R.mipmap.ic_launcher
                )
                    .build()
            }

            // Reads "timer", defaulting to -1, and always cancels any running Timer first, so at
            // most one schedule runs. With extras {timer: 1800}, timer becomes 1800 and a new
            // java.util.Timer runs TimerStartTask at once and every 1000 ms after, on that Timer's
            // own thread. With -1, no Timer is started and a start status with -1 is reported.
            override fun onCustomAction(action: String, extras: Bundle?) {
                Log.d("aaa", "自定义事件=====定时器开始")
                if (extras != null) {
                    //获取要设置的定时时间
                    timer = extras.getInt("timer", -1)
                    if (sleepTimer != null) {
                        sleepTimer!!.cancel() //定时器不为空，取消定时器
                        sleepTimer = null
                    }
                    if (timer != -1) {
                        //定时时间不为-1开始定时
                        sleepTimer = Timer()
                        sleepTimer!!.schedule(TimerStartTask(this@MusicService), 0, 1000)
                    } else {
                        //更新通知栏显示
                        updateTimerStatus(MUSIC_TIMER_START, -1)
                    }
                }
            }
        }

    /**
     * 自定义listener 调节音量
     */
    private val volumeChangeActionProviders =
        object : CustomMediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(): PlaybackStateCompat.CustomAction? {
                return PlaybackStateCompat.CustomAction.Builder(
                    MUSIC_VOLUME_CHANGE,
                    "改变音量",
                    R.mipmap.ic_launcher
                )
                    .build()
            }

            // Volume arrives as 0..100 and is scaled to 0.0..1.0; for example 35 becomes 0.35, and
            // values outside that range are ignored. Bundle.getInt returns 0 for a missing key.
            // audioType 1 sets only one mixed sound, by audioId; any other type sets the whole
            // ExoPlayer volume and does not use audioId.
            override fun onCustomAction(action: String, extras: Bundle?) {
                if (extras != null) {
                    val volume = extras.getInt("volume")
                    val audioId = extras.getInt("audioId")
                    val audioType = extras.getInt("audioType")
                    if (audioType == 1) {
                        if (volume in 0..100) {
                            whiteNoiseMediaPlayer.setVolume(audioId, volume / 100f)
                        }
                    } else {
                        //Int型转化成float型
                        if (volume in 0..100) {
                            mExoPlayer.volume = volume / 100f
                        }
                    }
                }
            }
        }

    /**
     * 自定义listener 音量初始化
     */
    private val volumeInitActionProviders =
        object : CustomMediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(): PlaybackStateCompat.CustomAction? {
                return PlaybackStateCompat.CustomAction.Builder(
                    MUSIC_VOLUME_INIT,
                    "音量初始化",
                    R.mipmap.ic_launcher
                )
                    .build()
            }

            // Empty extras only reload volumeMap; after that, every getInt returns 0, so no branch
            // runs. For audioType 1 with a current record, the stored white-noise volume is
            // inserted or updated and then volumeMap is reloaded. Database errors are logged and
            // dropped.
            override fun onCustomAction(action: String, extras: Bundle?) {
                Log.d("aaa", "更新音频音量数据")
                if (extras != null) {
                    if (extras.isEmpty) initVolume()
                    val volume = extras.getInt("volume")
                    val audioId = extras.getInt("audioId")
                    val audioType = extras.getInt("audioType")
                    if (audioType == 1) {
                        if (currentPlayVO != null) {
                            serviceScoped.launch {
                                try {

                                    // A null result means this sound has no stored volume yet, so
                                    // a new row of type 1 is inserted. Otherwise the existing
                                    // row's volume is overwritten.
                                    val audioVolumeVO = musicRepository.getWhiteNoiseAudioVolumeByAudioId(audioId)
                                    if (audioVolumeVO == null) {
                                        musicRepository.insertWhiteNoiseAudioVolume(DBAudioVolumeVO(0, audioId, 1, volume))
                                    } else {
                                        audioVolumeVO.volume = volume
                                        musicRepository.updateWhiteNoiseAudioVolumeByAudioId(audioVolumeVO)
                                    }
                                    initVolume()
                                } catch (e: Exception) {
                                    Log.d(TAG, "数据异常")
                                }
                            }

                        }
                    }

                }
            }
        }


    /**
     * 自定义listener 保存播放历史
     */
    private val savePlayHistoryActionProviders =
        object : CustomMediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(): PlaybackStateCompat.CustomAction? {
                return PlaybackStateCompat.CustomAction.Builder(
                    MUSIC_SAVE_PLAY_HISTORY,
                    "保存播放历史",
                    R.mipmap.ic_launcher
                )
                    .build()
            }

            // Gives the current record the saveName from the extras and writes it to history. It
            // then republishes the current state so clients receive the renamed record, and
            // reshows the white-noise notification under that name. The extras must contain
            // "saveName", because the notification call asserts that it is non-null.
            override fun onCustomAction(action: String, extras: Bundle?) {
                Log.d("aaa", "保存当前播放历史")
                if (extras != null) {
                    val saveName = extras.getString("saveName")
                    if (currentPlayVO != null) {
                        currentPlayVO?.audioSaveName = saveName
                        recordWhiteNoise()
                        if (currentPlayVO?.isPlay == true) {
                            notifyStartPlay()
                        } else {
                            notifyPause()
                        }
                        notificationManager.showSoundPoolNotification(saveName!!, currentPlayVO!!.isPlay)
                    }
                }
            }
        }

    /**
     * 自定义listener 播放音频事件
     */
    private val audioPlayActionProviders =
        object : CustomMediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(): PlaybackStateCompat.CustomAction? {
                return PlaybackStateCompat.CustomAction.Builder(
                    MUSIC_AUDIO_PLAY,
                    "播放",
                    R.drawable.custom_notification_play
                ).build()
            }

            // Empty extras mean "resume what is current", and any other extras start a new item.
            // On resume, a white-noise mix (type 1) restarts every sound and shows a notification
            // titled with the sound titles joined by "|", such as "Rain|Wind". The listed
            // ExoPlayer types call play(). Any other type, including no current record, shows a
            // toast.
            override fun onCustomAction(action: String, extras: Bundle?) {
                Log.d("aaa", "音频播放====" + extras)
                //extras为空时继续播放当前音频
                if (extras != null) {
                    if (extras.isEmpty) {
                        when (currentPlayVO?.audioType) {
                            1 -> {
                                Log.d("aaa", "白噪音继续播放")
                                whiteNoiseMediaPlayer.allPlay()
                                currentPlayVO?.isPlay = true
                                notifyStartPlay()
                                notificationManager.showSoundPoolNotification(currentPlayVO?.whiteNoiseAudioList?.map { it ->
                                    it.audioTitle
                                }?.joinToString(separator = "|") ?: "白噪音", true)
                            }
                            1001,
                            1002,
                            1003,
                            2,
                            3,
                            4,
                            5 -> {
                                Log.d("aaa", "普通音频继续播放")

                                mExoPlayer.play()
                            }
                            else -> CustomToast.makeText(this@MusicService, "服务异常").show()
                        }

                    } else {
                        // Stored for later, because playComplete sends this userId when it asks
                        // for the next radio item.
                        userId = extras.getString("userId", "-1")
                        // The as? cast turns a missing value, or anything that is not a
                        // DBPlayHistoryVO, into null, which leads to the toast in the else branch
                        // below.
                        val audioHistoryVO = extras.getParcelable<Parcelable>("vo") as? DBPlayHistoryVO
                        Log.d("aaa", "要播放的音频信息====$audioHistoryVO")

                        if (audioHistoryVO != null) {
                            // Before playing, each branch sets audioKey, which is the key history
                            // is stored under. It is the MD5 of the audio id for types 2, 3, 4, 5,
                            // 1001 and unknown types, and the MD5 of the URL for 1002 and 1003. A
                            // null commonAudio makes return leave the whole onCustomAction without
                            // any feedback.
                            when (audioHistoryVO.audioType) {
                                2 -> {
                                    Log.d("aaa", "普通音频播放")
                                    val commonAudio = audioHistoryVO.commonAudio ?: return
                                    audioHistoryVO.audioKey =
                                        UtilMD5Encryption.getMd5Value(commonAudio.audioId.toString())
                                    // Types 2, 3, 4 and 5 hand the service, the audio and the
                                    // record to suspend tasks launched on the main-dispatcher
                                    // scope, so this callback returns right away.
                                    serviceScoped.launch {
                                        playCommonAudioTask(this@MusicService, commonAudio, audioHistoryVO)
                                    }
                                }
                                3 -> {
                                    Log.d("aaa", "晚安音频播放")
                                    // sortType is stored before the task starts, so the radio
                                    // chain in playComplete asks for next items in the same order.
                                    sortType = extras.getInt("sortType", 1)
                                    Log.d("aaa", "播放顺序=====$sortType")
                                    val commonAudio = audioHistoryVO.commonAudio ?: return
                                    audioHistoryVO.audioKey =
                                        UtilMD5Encryption.getMd5Value(commonAudio.audioId.toString())
                                    serviceScoped.launch {
                                        playNightAudioTask(this@MusicService, commonAudio, audioHistoryVO)
                                    }
                                }
                                5 -> {
                                    Log.d("aaa", "播放睡眠引导音频")
                                    val commonAudio = audioHistoryVO.commonAudio ?: return
                                    audioHistoryVO.audioKey =
                                        UtilMD5Encryption.getMd5Value(commonAudio.audioId.toString())
                                    serviceScoped.launch {
                                        playSleepGuideTask(this@MusicService, commonAudio, audioHistoryVO)
                                    }
                                }
                                1 -> {
                                    Log.d("aaa", "白噪音播放")
                                    // isDirect defaults to false and is passed unchanged to
                                    // playWhiteNoiseTask.
                                    val isDirect = extras.getBoolean("isDirect", false)
                                    playWhiteNoiseAudio(audioHistoryVO, isDirect)
                                }

                                4 -> {
                                    Log.d("aaa", "首页晚安电台播放")
                                    val commonAudio = audioHistoryVO.commonAudio ?: return
                                    audioHistoryVO.audioKey =
                                        UtilMD5Encryption.getMd5Value(commonAudio.audioId.toString())
                                    serviceScoped.launch {
                                        playRadioHomeTask(this@MusicService, commonAudio, audioHistoryVO)
                                    }
                                }
                                1001 -> {
                                    Log.d("aaa", "播放呼吸背景音")
                                    val commonAudio = audioHistoryVO.commonAudio ?: return
                                    audioHistoryVO.audioKey =
                                        UtilMD5Encryption.getMd5Value(commonAudio.audioId.toString())
                                    // Unlike types 2 to 5, this plays at once on the calling
                                    // thread. Its volume comes from the in-memory volumeMap, not
                                    // from the database.
                                    playBreatheBgAudio(audioHistoryVO)
                                }

                                1002 -> {
                                    Log.d("aaa", "播放首页视频中的音频")
                                    val commonAudio = audioHistoryVO.commonAudio ?: return
                                    audioHistoryVO.audioKey =
                                        UtilMD5Encryption.getMd5Value(commonAudio.audioUrl)
                                    playHomeVideoAudio(audioHistoryVO)
                                }

                                1003 -> {
                                    Log.d("aaa", "试听音频播放")
                                    val commonAudio = audioHistoryVO.commonAudio ?: return
                                    audioHistoryVO.audioKey =
                                        UtilMD5Encryption.getMd5Value(commonAudio.audioUrl)
                                    // Trial audio (1003) and unknown types share playNormalAudio;
                                    // they differ only in how audioKey was derived above.
                                    playNormalAudio(audioHistoryVO)
                                }
                                else -> {
                                    Log.d("aaa", "普通音频播放")
                                    val commonAudio = audioHistoryVO.commonAudio ?: return
                                    audioHistoryVO.audioKey =
                                        UtilMD5Encryption.getMd5Value(commonAudio.audioId.toString())
                                    playNormalAudio(audioHistoryVO)
                                }
                            }

                        } else {
                            CustomToast.makeText(this@MusicService, "服务异常，请重新启动应用").show()
                        }
                    }
                }
            }
        }

    /**
     * 自定义listener 暂停播放事件
     */
    private val audioPauseActionProviders =
        object : CustomMediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(): PlaybackStateCompat.CustomAction? {
                return PlaybackStateCompat.CustomAction.Builder(
                    MUSIC_AUDIO_PAUSE,
                    "暂停",
                    R.drawable.custom_notification_pause
                )
                    .build()
            }

            // Does nothing when extras are null. A mix is paused here and its PAUSED state
            // published directly. For every other type, including none, ExoPlayer is paused and
            // the listener's READY callback with playWhenReady false publishes the paused state.
            override fun onCustomAction(action: String, extras: Bundle?) {
                if (extras != null) {
                    Log.d("aaa", "音频暂停")
                    when (currentPlayVO?.audioType) {
                        1 -> {
                            whiteNoiseMediaPlayer.allPause()
                            currentPlayVO?.isPlay = false
                            notifyPause()
                            notificationManager.showSoundPoolNotification(currentPlayVO?.audioTitle ?: "白噪音", false)
                        }

                        2,
                        3,
                        4,
                        5 -> {

                            mExoPlayer.pause()
                        }

                        else -> {
                            mExoPlayer.pause()
                        }
                    }
                }
            }
        }

    /**
     * 自定义listener 停止播放事件
     */
    private val audioStopActionProviders =
        object : CustomMediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(): PlaybackStateCompat.CustomAction? {
                return PlaybackStateCompat.CustomAction.Builder(
                    MUSIC_AUDIO_STOP,
                    "停止",
                    R.drawable.custom_notification_stop
                )
                    .build()
            }

            // Unlike pause, this ignores the extras. Type 1 tears down the mix; the listed
            // ExoPlayer types stop and clear the player. Any other type, or no current record, is
            // only logged.
            override fun onCustomAction(action: String, extras: Bundle?) {
                when (currentPlayVO?.audioType) {
                    1 -> {
                        musicSoundPoolStop()
                    }

                    1001,
                    1002,
                    1003,
                    2,
                    3,
                    5,
                    4 -> {
                        musicExoPlayerStop()
                    }

                    else -> {
                        Log.d("aaa", "没有匹配的类型")
                    }
                }


            }
        }


    /**
     * Order matters here: super.onCreate injects the repository, and the scope must exist before
     * initVolume launches into it. The session must also exist before the notification manager and
     * connector, which both take it or its token.
     */
    override fun onCreate() {
        super.onCreate()
        serviceJob = SupervisorJob()
        serviceScoped = CoroutineScope(serviceJob + Dispatchers.Main)
        Log.d("aaa", "MusicService----onCreate")

        //设置播放UI关联的Activity
        val launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT refreshes an existing intent with request code 0.
        val activityIntent: PendingIntent? = if (launchIntentForPackage != null) {
            PendingIntent.getActivity(
                this,
                0,
                launchIntentForPackage,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else null


        // The session is activated at once, so controllers can send it commands before anything
        // plays.
        mSessionCompat = MediaSessionCompat(this, javaClass.simpleName).apply {
            setSessionActivity(activityIntent)
            isActive = true
        }


        // Setting sessionToken here, during onCreate, lets MediaBrowserCompat clients that pass
        // onGetRoot connect to this session.
        sessionToken = mSessionCompat.sessionToken

        notificationManager = MusicNotificationManager(
            this,
            mSessionCompat.sessionToken,
            PlayerNotificationListener(),
            playControlDispatcher
        )

        // All eight providers are registered on this connector. The action string in each
        // getCustomAction identifies the provider, and the client puts its arguments in the extras
        // Bundle.
        mediaSessionConnector = CustomMediaSessionConnector(mSessionCompat)

        //设置自定义配置监听器
        mediaSessionConnector!!.setCustomActionProviders(
            timerStartActionProviders,
            timerStopActionProviders, volumeChangeActionProviders,
            volumeInitActionProviders, audioPlayActionProviders,
            audioPauseActionProviders, audioStopActionProviders,
            savePlayHistoryActionProviders
        )

        if (sleepTimer != null) {
            sleepTimer!!.cancel() //定时器不为空，取消定时器
            sleepTimer = null
        }

        // The load runs asynchronously. Until it finishes, lookups in volumeMap find nothing and
        // their callers fall back to volume 1.0.
        initVolume()


        Log.d("aaa", "onCreate——end")


    }


    /**
     * Rebuilds volumeMap from every stored volume row under the key "audioType-audioId"; for
     * example type 2 with id 57 becomes "2-57". The map is cleared first, so rows removed from the
     * database drop out. If a mix is current, its audioKey is recomputed from its sound list and
     * its state republished so clients get the refreshed record.
     */
    private fun initVolume() {
        serviceScoped.launch {
            val audioVolumeList = musicRepository.getAllAudioVolumeList()
            Log.d("aaa", "音频的音量数据=====$audioVolumeList")
            volumeMap.clear()
            for (audioVolumeVO in audioVolumeList) {
                val key = audioVolumeVO.audioType.toString() + "-" + audioVolumeVO.audioId
                volumeMap[key] = audioVolumeVO
            }
            if (currentPlayVO?.whiteNoiseAudioList != null) {
                currentPlayVO!!.audioKey = UtilSleep.getWhiteNoiseAudioKey(currentPlayVO!!.whiteNoiseAudioList!!)
                if (currentPlayVO!!.isPlay) {
                    notifyStartPlay()
                } else {
                    notifyPause()
                }
            }
        }
    }

    /**
     * 播放音频播放器的音频
     */
    internal fun playNormalAudio(audioHistoryVO: DBPlayHistoryVO) {
        // Sets the record, stops the history countdown, releases the white-noise player and
        // reports loading. A coroutine then reads the stored volume from the database; for example
        // 80 becomes 0.8, and no row means 1.0. It sets up and starts ExoPlayer, while
        // recordPlayNum is called right away, before playback has begun.
        if (audioHistoryVO.commonAudio == null) {
            return
        }
        currentPlayVO = audioHistoryVO
        stopWhiteNoiseTimerRecord()
        //当前正在播放加载中
        playStatus = 4

        //暂停其余的播放器
        whiteNoiseMediaPlayer.release()

        //滑动列表到当前播放音频,面板显示load数据
        notifyAudioLoading()
        serviceScoped.launch {

            var volume = 1F
            val commonAudioVolumeVO = musicRepository.getCommonAudioVolumeByAudioId(audioHistoryVO.commonAudio!!.audioId)
            if (commonAudioVolumeVO != null) {
                volume = commonAudioVolumeVO.volume / 100F
            }
            Log.d("aaa", "普通音频的音量======$volume")
            // DefaultDataSource handles http(s), file and content URIs, so the same source code
            // plays both remote and local items.
            val dataSourceFactory = DefaultDataSource.Factory(this@MusicService)
            Log.d("aaa", "播放链接===========" + audioHistoryVO.commonAudio!!.audioUrl)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(audioHistoryVO.commonAudio!!.audioUrl))

            // playMode starts at 2, which equals Player.REPEAT_MODE_ALL, and this class never
            // changes it, so this branch makes normal audio loop its single item.
            if (playMode == Player.REPEAT_MODE_ALL) {
                //单曲循环
                mExoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            } else {
                mExoPlayer.repeatMode = Player.REPEAT_MODE_OFF
            }
            mExoPlayer.volume = volume
            // setMediaSource replaces whatever item was loaded. prepare() then moves the player to
            // BUFFERING and READY, and each step reaches ExoPlayerEventListener.
            mExoPlayer.setMediaSource(mediaSource)
            mExoPlayer.prepare()
            mExoPlayer.play()
        }
        recordPlayNum(audioHistoryVO.commonAudio!!)


    }

    /**
     * 播放电台音频
     */
    internal fun playRadioAudio(audioHistoryVO: DBPlayHistoryVO) {
        // Plays the next item of a radio chain and is called from playComplete. The volume comes
        // from volumeMap under the "2-" prefix whatever the item's type, and the URL is asserted
        // non-null.
        Log.d("aaa", "播放电台音频")
        if (audioHistoryVO.commonAudio == null) {
            return
        }
        currentPlayVO = audioHistoryVO
        stopWhiteNoiseTimerRecord()
        //当前正在播放加载中
        playStatus = 4

        //暂停其余的播放器
        whiteNoiseMediaPlayer.release()

        //滑动列表到当前播放音频,面板显示load数据
        notifyAudioLoading()
        serviceScoped.launch {
            var volume = 1F
            val key = "2-" + audioHistoryVO.commonAudio!!.audioId
            val commonAudioVolumeVO = volumeMap[key]
            if (commonAudioVolumeVO != null) {
                volume = commonAudioVolumeVO.volume / 100F
            }
            Log.d("aaa", "普通音频的音量======$volume")
            val dataSourceFactory = DefaultDataSource.Factory(this@MusicService)
            Log.d("aaa", "电台播放链接===========$currentURL")
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(audioHistoryVO.commonAudio!!.audioUrl!!))
            // With repeat off, the item reaches STATE_ENDED, which calls playComplete again and so
            // fetches the next radio item.
            mExoPlayer.repeatMode = Player.REPEAT_MODE_OFF
            mExoPlayer.volume = volume
            mExoPlayer.setMediaSource(mediaSource)
            mExoPlayer.prepare()
            mExoPlayer.play()
        }
        recordPlayNum(audioHistoryVO.commonAudio!!)

    }


    /**
     * 播放首页的呼吸背景音
     */
    private fun playBreatheBgAudio(audioHistoryVO: DBPlayHistoryVO) {
        // Prefers a downloaded copy, named from the MD5 of the URL plus ".noise" under the breathe
        // download path, and streams the URL when that file is missing. REPEAT_MODE_ONE loops it,
        // so STATE_ENDED does not occur and playComplete never runs for it. No loading extras or
        // play count are sent.
        if (audioHistoryVO.commonAudio == null) {
            return
        }
        currentPlayVO = audioHistoryVO
        stopWhiteNoiseTimerRecord()
        //当前正在播放加载中
        playStatus = 4

        //暂停其余的播放器
        whiteNoiseMediaPlayer.release()

        val url = audioHistoryVO.commonAudio!!.audioUrl
        var filePath = AppSetting.BREATHE_AUDIO_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value(url) + ".noise"//得到要存储文件的路径

        val file = File(filePath)
        if (!file.exists()) filePath = url.toString()
        // Every space becomes "%20"; for example "a b.mp3" becomes "a%20b.mp3". The replacement
        // applies to the local path as well as the URL.
        filePath = filePath.replace(" ".toRegex(), "%20") //进行编码处理
        var volume = 1F

        val key = "2-" + audioHistoryVO.commonAudio!!.audioId
        val commonAudioVolumeVO = volumeMap[key]
        if (commonAudioVolumeVO != null) {
            volume = commonAudioVolumeVO.volume / 100F
        }
        Log.d("aaa", "普通音频的音量======$volume")
        val dataSourceFactory = DefaultDataSource.Factory(this@MusicService)
        Log.d("aaa", "背景音播放链接===========$filePath")
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(filePath))
        mExoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        mExoPlayer.volume = volume
        mExoPlayer.setMediaSource(mediaSource)
        mExoPlayer.prepare()
        mExoPlayer.play()
    }

    /**
     * 播放首页晚安电台的视频背景音
     */
    private fun playHomeVideoAudio(audioHistoryVO: DBPlayHistoryVO) {
        // Works like the breathe path, but under the home-media download path, and always at
        // volume 1.0, ignoring any stored volume.
        if (audioHistoryVO.commonAudio == null) {
            return
        }
        currentPlayVO = audioHistoryVO
        stopWhiteNoiseTimerRecord()
        //当前正在播放加载中
        playStatus = 4

        //暂停其余的播放器
        whiteNoiseMediaPlayer.release()

        val url = audioHistoryVO.commonAudio!!.audioUrl
        var filePath = AppSetting.HOME_MEDIA_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value(url) + ".noise"//得到要存储文件的路径

        val file = File(filePath)
        if (!file.exists()) filePath = url.toString()
        filePath = filePath.replace(" ".toRegex(), "%20") //进行编码处理
        val volume = 1F

        val dataSourceFactory = DefaultDataSource.Factory(this@MusicService)
        Log.d("aaa", "背景音播放链接===========$filePath")
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(filePath))
        mExoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        mExoPlayer.volume = volume
        mExoPlayer.setMediaSource(mediaSource)
        mExoPlayer.prepare()
        mExoPlayer.play()
    }

    /**
     * 记录播放播放次数
     *
     * @param vo
     */
    private fun recordPlayNum(vo: DBAudioVO) {
        // Reports a play only when a connection is present. Ids go to the repository as strings,
        // and any failure is logged and not retried.
        val isConnection = UtilNetStatus.isHasConnection(this)
        if (isConnection) {
            serviceScoped.launch {

                //耗时操作
                try {

                    musicRepository.recordPlayNum(vo.audioId.toString(), vo.audioType.toString())

                } catch (e: Exception) {
                    Log.d("aaa", "记录播放次数异常")
                }
            }
        }

    }


    /**
     * 播放结尾音频
     */
    private fun playEndAudio() {
        // Called when a type 5 item finishes. The white-noise player is released and playStatus
        // set even when there is no end audio, in which case nothing further plays. currentPlayVO
        // stays the same record.
        stopWhiteNoiseTimerRecord()
        //当前正在播放加载中
        playStatus = 4

        //暂停其余的播放器
        whiteNoiseMediaPlayer.release()
        if (currentPlayVO?.endAudioVO == null) {
            return
        }
        //获取播放资源

        var url = currentPlayVO!!.endAudioVO!!.endAudioUrl
        val filePath =
            AppSetting.END_AUDIO_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value(currentPlayVO?.endAudioVO?.endAudioId.toString()) + ".zm" //得到要存储文件的路径

        val file = File(filePath)
        // A cached ".zm" file, named from the MD5 of the end audio id, is passed to
        // UtilAES.decryptFile, and the returned file's path is played. Without the cache the end
        // audio URL is streamed.
        if (file.exists()) {
            val decryptFile = UtilAES.decryptFile(filePath)
            url = decryptFile.absolutePath

        }
        url = url.replace(" ".toRegex(), "%20") //进行编码处理

        var volume = 1F

        val key = "2-" + currentPlayVO!!.endAudioVO?.audioId

        val commonAudioVolumeVO = volumeMap.get(key)
        if (commonAudioVolumeVO != null) {
            volume = commonAudioVolumeVO.volume / 100F
        }
        Log.d("aaa", "普通音频的音量======$volume")
        val dataSourceFactory = DefaultDataSource.Factory(this@MusicService)
        Log.d("aaa", "引导睡眠播放链接===========$url")
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url))
        // With a single item, REPEAT_MODE_ALL replays it without end, so the end audio keeps going
        // until it is stopped or paused.
        mExoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        mExoPlayer.volume = volume
        mExoPlayer.setMediaSource(mediaSource)
        mExoPlayer.prepare()
        mExoPlayer.play()

    }

    /**
     * Reports loading, then runs the download task on the IO dispatcher and returns the success
     * flag its callback sets. If the callback is never called, the result stays true.
     */
    private suspend fun downloadWhiteNoiseFile(vo: DBWhiteNoiseAudioVO): Boolean {
        // 调用此方法来提示用户数据正在加载中
        notifyAudioLoading()
        var downloadSuc = true
        withContext(Dispatchers.IO) {
            downloadWhiteNoiseTask(vo, this@MusicService) { success ->
                downloadSuc = success
            }
        }
        return downloadSuc
    }


    /**
     * 检查白噪音文件下载情况
     */
    internal suspend fun checkWhiteNoiseAudio(audioHistoryVO: DBPlayHistoryVO): DBPlayHistoryVO? {
        // Returns null for an empty list. Otherwise a sound counts as ready only if the repository
        // lists it as fully downloaded and its ".noise" file exists. Other sounds are downloaded
        // one after another. For example, with [7, 9, 12] where 7 and 9 are listed and 9's file is
        // missing, 9 and 12 are downloaded, and if 12 fails the record keeps {7, 9}.
        val whiteNoiseAudioList: List<DBWhiteNoiseAudioVO>? = audioHistoryVO.whiteNoiseAudioList
        if (whiteNoiseAudioList.isNullOrEmpty()) {
            return null
        }
        val downloadMap = HashMap<Int, DBWhiteNoiseAudioVO>()
        val downloadCompleteMap = HashMap<Int, DBWhiteNoiseAudioVO>()
        val audioIdList = ArrayList<Int>()

        //组装数据
        whiteNoiseAudioList.forEach {
            audioIdList.add(it.audioId)
            // The map is keyed by audioId, so a sound listed twice collapses to one entry.
            downloadMap[it.audioId] = it
        }


        //拿到下载完成文件的数据
        val downloadCompleteFiles = musicRepository.getDownloadCompleteWhiteNoiseAudioByAudioIds(audioIdList)
        // 判断下载的音频与播放的音频是否存在，音频是否完整
        if (!downloadCompleteFiles.isNullOrEmpty()) {
            downloadCompleteFiles.forEach {
                val filePath =
                    AppSetting.WHITE_NOISE_DOWNLOAD_PATH + UtilMD5Encryption.getMd5Value(it.audioId.toString()) + ".noise" //得到要存储文件的路径
                val file = File(filePath)
                if (file.exists()) {
                    val requested = downloadMap.get(it.audioId)
                    if (requested != null) {
                        downloadMap.remove(it.audioId)
                        downloadCompleteMap[it.audioId] = requested
                    }
                }
            }

        }
        // Download-data extras are sent whenever any download was tried, whether or not it
        // succeeded, so clients can refresh download states.
        if (downloadMap.isNotEmpty()) {
            for ((key, value) in downloadMap) {
                if (downloadWhiteNoiseFile(value)) {
                    downloadCompleteMap[key] = value
                }
            }

            //更新适配器信息
            val bundle = Bundle()
            bundle.putInt("type", MUSIC_EXTRAS_UPDATE_DOWNLOAD_AUDIO_DATA)
            mSessionCompat.setExtras(bundle)
        }

        if (downloadCompleteMap.isEmpty()) {
            return null
        }
        // The caller's record is changed in place. Its list now holds only ready sounds, in
        // HashMap order rather than the order it came in.
        val audioVOList = downloadCompleteMap.values.toMutableList()
        audioHistoryVO.whiteNoiseAudioList = audioVOList
        return audioHistoryVO
    }

    /**
     * 白噪音播放
     */
    private fun playWhiteNoiseAudio(audioHistoryVO: DBPlayHistoryVO, isDirect: Boolean) {
        // Requests that arrive while whiteNoisePlayLoading is true are dropped, not queued.
        if (whiteNoisePlayLoading) {
            return
        }
        serviceScoped.launch {
            playWhiteNoiseTask(audioHistoryVO, this@MusicService, isDirect)
        }
    }

    /**
     * 处理暂停状态，通知暂停
     */
    private fun pause() {
        // Only publishes PAUSED. It is called from the READY callback after ExoPlayer has already
        // paused, so it pauses no player itself.
        notifyPause()
    }

    /**
     * The session is deactivated before release, and the listener is removed before the player is
     * released so no state callbacks arrive during teardown. Touching mExoPlayer or the tip sound
     * pool here creates them if they were never used; the white-noise players play only for a
     * current mix (type 1), and only then are they stopped here.
     */
    override fun onDestroy() {
        Log.d("aaa", "onDestroy")
        UtilSleep.recordLog("MusicService=====onDestroy")
        sleepTimer?.cancel()
        if (currentPlayVO?.audioType == 1) whiteNoiseMediaPlayer.release()
        tipSoundPool.release()
        mSessionCompat.isActive = false
        mSessionCompat.release()
        mExoPlayer.removeListener(mEventListener)
        mExoPlayer.release()

        // Cancelling the job last cancels any coroutine still pending in serviceScoped, so no late
        // block touches the released player or session.
        serviceJob.cancel()
    }


    /**
     * 记录白噪音文件
     */
    private fun recordWhiteNoise() {
        // Needs a current record whose whiteNoiseAudioList is non-null, which is asserted. The key
        // built from the list names the mix. A stored row with that key gives its id so the save
        // overwrites it; otherwise id 0 marks a new row. Both cases set insertDate to now.
        val playVO = currentPlayVO ?: return
        Log.d("aaa", "要保存的白噪音======$playVO")
        playVO.audioKey = UtilSleep.getWhiteNoiseAudioKey(currentPlayVO?.whiteNoiseAudioList!!)
        serviceScoped.launch {

            //查询是否存在数据，存在替换内容不存在重新插入
            val whiteNoisePlayHistoryVO = musicRepository.getWhiteNoisePlayHistoryVO(playVO.audioKey)
            //判断数据是否存在
            if (whiteNoisePlayHistoryVO != null) {

                //更新时间
                playVO.insertDate = System.currentTimeMillis()
                playVO.id = whiteNoisePlayHistoryVO.id
                musicRepository.savePlayHistoryVO(playVO)
            } else {
                Log.d("aaa", "记录白噪音播放历史=====$playVO")
                //插入一条新记录
                playVO.id = 0
                playVO.insertDate = System.currentTimeMillis()
                musicRepository.savePlayHistoryVO(playVO)
            }
        }

    }

    /**
     * 记录普通音频
     */
    private fun recordCommonAudio() {
        // Records only types not excluded below, such as 2 and 5. A negative duration means
        // ExoPlayer does not yet know the length, so nothing is written. The row is looked up by
        // audioKey; on a hit its id is reused, and on a miss the record keeps whatever id it
        // already carries.
        val playVO = currentPlayVO
        if (playVO == null || playVO.audioType == 3
            || playVO.audioType == 4
            || playVO.audioType == 1001
            || playVO.audioType == 1002
            || playVO.audioType == 1003
        ) {
            return
        }

        if (mExoPlayer == null) {
            return
        }

        if (mExoPlayer.duration < 0) {
            return
        }

        Log.d("aaa", "record=====$currentPlayVO")

        serviceScoped.launch {
            //查询是否存在数据，存在替换内容不存在重新插入
            val commonAudioPlayHistoryVO = musicRepository.getCommonAudioPlayHistoryVO(playVO.audioKey)
            //判断数据是否存在
            if (commonAudioPlayHistoryVO != null) {
                playVO.id = commonAudioPlayHistoryVO.id
                //上次播放时间
                playVO.insertDate = System.currentTimeMillis()
                musicRepository.savePlayHistoryVO(playVO)
            } else {
                Log.d("aaa", "记录普通音频播放历史=====$playVO")
                //上次播放时间
                playVO.insertDate = System.currentTimeMillis()
                musicRepository.savePlayHistoryVO(playVO)
            }
        }

    }

    /**
     * 通知面板加载播放数据
     */
    private fun notifyLoadPlayQueue() {

        val playbackState = PlaybackStateCompat.Builder()

        val bundle = Bundle()
        bundle.putInt("sourceId", 888)
        playbackState.setExtras(bundle)

        // Set the action buttons that will appear in the notification.
        playbackState.setActions(
            (buildPrepareActions() or buildPlaybackActions())
        )

        playbackState.setState(
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM,
            0,
            speed
        )

        mSessionCompat.setPlaybackState(
            playbackState.build()
        )
    }


    /**
     * 通知面板加载播放数据
     */
    private fun notifyAudioLoading() {
        // Types 1001 and 1002 play as background sound and send no loading extras. Any other
        // value, null included, sends them.
        if (currentPlayVO?.audioType != 1001 && currentPlayVO?.audioType != 1002) {
            val audioHistoryBundle = Bundle()
            audioHistoryBundle.putInt("type", MUSIC_EXTRAS_PLAY_AUDIO_LOADING)
            mSessionCompat.setExtras(audioHistoryBundle)
        }

    }

    /**
     * 通知面板播放数据加载完成
     */
    internal fun notifyAudioLoadComplete() {
        // Shares the type filter of notifyAudioLoading, so the loading and complete extras always
        // come in matching pairs.
        if (currentPlayVO?.audioType != 1001 && currentPlayVO?.audioType != 1002) {
            //咱不需要背景音的加载状态
            val audioHistoryBundle = Bundle()
            audioHistoryBundle.putInt("type", MUSIC_EXTRAS_PLAY_AUDIO_LOAD_COMPLETE)
            mSessionCompat.setExtras(audioHistoryBundle)
        }

    }

    /**
     * 通知当前试听音频结束，用户需要购买VIP
     */
    internal fun notifyBuyVip(vo: DBAudioVO?) {
        // The audio goes in under "data" and may be null. Clients tell this event apart by the
        // MUSIC_EXTRAS_BUY_VIP type.
        val audioHistoryBundle = Bundle()
        audioHistoryBundle.putInt("type", MUSIC_EXTRAS_BUY_VIP)
        audioHistoryBundle.putParcelable("data", vo)
        mSessionCompat.setExtras(audioHistoryBundle)
    }


    /**
     * 通知准备，等待下一步播放
     */
    private fun notifyRewinding() {
        Log.d("aaa", "notifyRewinding------通知准备")
        val playbackState = PlaybackStateCompat.Builder()

        val bundle = Bundle()
        bundle.putInt("sourceId", 888)
        bundle.putParcelable("vo", currentPlayVO)
        bundle.putInt("timer", timer)
        playbackState.setExtras(bundle)

        // Set the action buttons that will appear in the notification.
        playbackState.setActions(
            (buildPrepareActions() or buildPlaybackActions())
        )

        playbackState.setState(
            PlaybackStateCompat.STATE_REWINDING,
            0,
            speed,
        )

        mSessionCompat.setPlaybackState(
            playbackState.build()
        )
    }

    /**
     * 通知加载中
     */
    private fun notifyLoading() {
        Log.d("aaa", "notifyLoading------通知加载")
        val playbackState = PlaybackStateCompat.Builder()

        val bundle = Bundle()
        bundle.putInt("sourceId", 888)
        bundle.putParcelable("vo", currentPlayVO)
        playbackState.setExtras(bundle)

        // Set the action buttons that will appear in the notification.
        playbackState.setActions(
            (buildPrepareActions() or buildPlaybackActions())
        )

        playbackState.setState(
            PlaybackStateCompat.STATE_BUFFERING,
            0,
            speed
        )

        mSessionCompat.setPlaybackState(
            playbackState.build()
        )
    }


    /**
     * 通知开始播放
     */
    internal fun notifyStartPlay() {
        // Publishes nothing when no record is current. Every state built here carries sourceId 888
        // and the record under "vo". Only type 2 reports totalTime and the real position; others
        // report position 0. Together with elapsedRealtime and speed, the position lets clients
        // work out progress between updates.
        Log.d("aaa", "notifyStartPlay------通知播放")
        if (currentPlayVO == null) {
            return
        }
        Log.d("aaa", "播放数据=======$currentPlayVO")
        val playbackState = PlaybackStateCompat.Builder()

        val bundle = Bundle()
        bundle.putInt("sourceId", 888)
        if (currentPlayVO!!.audioType == 2) {
            bundle.putLong("totalTime", mExoPlayer.duration)
        }
        bundle.putParcelable("vo", currentPlayVO)
        playbackState.setExtras(bundle)

        // Set the action buttons that will appear in the notification.
        buildPlaybackActions(playbackState, true)

        if (currentPlayVO!!.audioType == 2) {
            // Set the action state for the primary button.
            playbackState
                .setState(
                    PlaybackStateCompat.STATE_PLAYING,
                    mExoPlayer.currentPosition,
                    speed,
                    SystemClock.elapsedRealtime()
                )
        } else {
            // Set the action state for the primary button.
            playbackState
                .setState(
                    PlaybackStateCompat.STATE_PLAYING,
                    0,
                    speed,
                    SystemClock.elapsedRealtime()
                )
        }

        mSessionCompat.setPlaybackState(
            playbackState.build()
        )
    }


    /**
     * 通知播放停止
     */
    internal fun notifyStop() {
        // Unlike start and pause, this publishes even with a null record and adds no custom
        // actions.
        Log.d("aaa", "notifyStop------通知停止=====$currentPlayVO")
        val playbackState = PlaybackStateCompat.Builder()

        val bundle = Bundle()
        bundle.putInt("sourceId", 888)
        bundle.putParcelable("vo", currentPlayVO)

        playbackState.setExtras(bundle)
        playbackState
            .setState(
                PlaybackStateCompat.STATE_STOPPED,
                0,
                speed
            )
        mSessionCompat.setPlaybackState(
            playbackState.build()
        )
    }


    /**
     * 通知播放错误
     */
    private fun notifyError() {
        Log.d("aaa", "notifyError------通知停止")
        mSessionCompat.setActive(false)
        val playbackState = PlaybackStateCompat.Builder()

        playbackState
            .setState(
                PlaybackStateCompat.STATE_ERROR,
                0,
                speed
            )
        mSessionCompat.setPlaybackState(
            playbackState.build()
        )
    }


    /**
     * 通知播放暂停
     */
    internal fun notifyPause() {
        // Mirrors notifyStartPlay: only type 2 gets the real position and totalTime. Passing false
        // adds the play action instead of pause, next to stop.
        Log.d("aaa", "notifyPause------通知暂停")
        if (currentPlayVO == null) {
            return
        }
        val playbackState = PlaybackStateCompat.Builder()

        val bundle = Bundle()
        bundle.putInt("sourceId", 888)
        bundle.putParcelable("vo", currentPlayVO)
        if (currentPlayVO?.audioType == 2) {
            bundle.putLong("totalTime", mExoPlayer.duration)
            // Set the action state for the primary button.
            playbackState
                .setState(
                    PlaybackStateCompat.STATE_PAUSED,
                    mExoPlayer.currentPosition,
                    speed,
                    SystemClock.elapsedRealtime()
                )
        } else {
            // Set the action state for the primary button.
            playbackState
                .setState(
                    PlaybackStateCompat.STATE_PAUSED,
                    0,
                    speed,
                    SystemClock.elapsedRealtime()
                )
        }


        playbackState.setExtras(bundle)

        // Set the action buttons that will appear in the notification.
        buildPlaybackActions(playbackState, false)

        mSessionCompat.setPlaybackState(
            playbackState.build()
        )
    }

    /**
     * Adds the play/pause and stop custom actions to a [PlaybackStateCompat.Builder].
     *
     * @param playbackStateBuilder The builder instance the actions are added to.
     * @param isPlay               True, if the primary action should be the pause button.
     */
    private fun buildPlaybackActions(
        playbackStateBuilder: PlaybackStateCompat.Builder,
        isPlay: Boolean
    ) {

        // With isPlay true the pause action goes first, otherwise play; stop is always added
        // second.
        if (!isPlay) {
            playbackStateBuilder.addCustomAction(
                audioPlayActionProviders.getCustomAction()
            )
        } else {
            playbackStateBuilder.addCustomAction(
                audioPauseActionProviders.getCustomAction()
            )
        }
        playbackStateBuilder.addCustomAction(
            audioStopActionProviders.getCustomAction()
        )

    }


    /**
     * Only this app's own package is given a root. Any other caller gets null, which refuses the
     * connection.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        Log.d("aaa", clientPackageName + "=======" + packageName)
        return if (TextUtils.equals(
                clientPackageName,
                packageName
            )
        ) { //验证客户端包名是否被允许登录
            BrowserRoot("media_root_id", null)
        } else null
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        Log.d("aaa", "onLoadChildren")
    }


    /**
     * The first ongoing notification starts the service as a foreground service and promotes it
     * with startForeground. The flag keeps later posts from repeating that.
     */
    private inner class PlayerNotificationListener : CustomNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int, notification: Notification?,
            ongoing: Boolean, playType: Int
        ) {
            // startForegroundService keeps the service running after clients unbind, and
            // startForeground must follow it promptly, which it does on the next line.
            if (ongoing && !isStartForegroundService) {
                ContextCompat.startForegroundService(
                    applicationContext,
                    Intent(applicationContext, this@MusicService.javaClass)
                )
                startForeground(notificationId, notification)
                isStartForegroundService = true
            }
        }

        override fun onNotificationCancelled(
            notificationId: Int,
            dismissedByUser: Boolean,
            playType: Int
        ) {
            Log.d("aaa", "onNotificationCancelled====" + dismissedByUser)
            // Passing true removes the notification along with foreground status. Resetting the
            // flag lets the next ongoing post start the foreground service again.
            stopForeground(true)
            isStartForegroundService = false
        }
    }

    /**
     * Turns ExoPlayer state into notifications, history records and published session states, and
     * passes the end of an item to playComplete.
     */
    private inner class ExoPlayerEventListener : Player.Listener {

        /**
         * 播放状态回调，
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {


            Log.d(
                "aaa",
                "onPlayerStateChanged ------- $playbackState--------------$playWhenReady"
            )
            // BUFFERING and READY both show the notification, falling back to a default title and
            // an empty image. READY then branches on playWhenReady: true sets status 4, writes
            // history and publishes PLAYING; false sets status 5 and publishes PAUSED. Either
            // branch ends with load-complete extras.
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    notificationManager.showNotification(
                        currentPlayVO?.audioTitle ?: "经典助眠音",
                        currentPlayVO?.audioImage ?: "",
                        mExoPlayer
                    )
                    notifyAudioLoading()
                }

                Player.STATE_READY -> {
                    Log.d("aaa", "播放状态=======$playWhenReady")
                    notificationManager.showNotification(
                        currentPlayVO?.audioTitle ?: "经典助眠音",
                        currentPlayVO?.audioImage ?: "",
                        mExoPlayer
                    )
                    // 第一次，准备/暂停都会回调 playWhenReady  false
                    if (playWhenReady) {
                        playStatus = 4
                        recordCommonAudio()
                        notifyStartPlay()
                    } else {
                        playStatus = 5
                        pause()
                    }

                    notifyAudioLoadComplete()
                }
                Player.STATE_ENDED -> {
                    Log.d("aaa", "播放完成")
                    playComplete()
                }

                // playStatus starts at 1, so an IDLE callback before anything has played publishes
                // no STOPPED state. Later IDLE callbacks, such as after a stop, set 6 and publish
                // it.
                Player.STATE_IDLE ->
                    if (playStatus != 1) {
                        playStatus = 6
                        notifyStop()
                    }
                else -> {
                    notifyStop()
                    playStatus = 6
                }
            }

        }


        override fun onRepeatModeChanged(repeatMode: Int) {
            Log.d("aaa", "onRepeatModeChanged")
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            Log.d("aaa", "onShuffleModeEnabledChanged")
        }

        /**
         * Clears currentURL and shows a toast. It then stops through musicExoPlayerStop, which
         * also cancels the sleep timer and hides the notification.
         */
        override fun onPlayerError(error: PlaybackException) {
            currentURL = null
            CustomToast.makeText(this@MusicService, "播放出错，请重新选择").show()
            musicExoPlayerStop()
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onPositionDiscontinuity(reason: Int) {
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            Log.d("aaa", "onPlaybackParametersChanged")
        }

    }


    /**
     * Unlike the dispatcher's exoPlayerStop, this writes no history and leaves currentPlayVO set.
     * The resulting IDLE state publishes STOPPED through the listener.
     */
    internal fun musicExoPlayerStop() {
        Log.d("aaa", "执行了musicStop")

        //清楚定时器
        if (sleepTimer != null) {
            sleepTimer!!.cancel() //定时器不为空，取消定时器
            sleepTimer = null
        }
        notificationManager.hideNotification()
        mExoPlayer.stop(); mExoPlayer.clearMediaItems()

    }

    /**
     * Cancels the sleep timer and tears down the mix. currentPlayVO is cleared before notifyStop,
     * so the stopped state carries no record.
     */
    internal fun musicSoundPoolStop() {
        if (sleepTimer != null) {
            sleepTimer!!.cancel() //定时器不为空，取消定时器
            sleepTimer = null
        }
        whiteNoiseMediaPlayer.release()
        currentPlayVO = null
        notificationManager.hideSoundPoolNotification()
        notifyStop()
    }

    /**
     * When the app's task is removed, only ExoPlayer playback is stopped here.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        musicExoPlayerStop()
    }

    override fun stopService(name: Intent): Boolean {
        return super.stopService(name)
    }

    /**
     * 播放完成回调
     */

    private fun playComplete() {

        // Called on STATE_ENDED. Type 5 moves on to its end audio, type 3 asks for the next radio
        // item, and type 4 stops and clears. Any other type only shows a toast.
        when (currentPlayVO?.audioType) {
            5 -> {
                Log.d("aaa", "播放音频尾音")
                playEndAudio()
            }
            3 -> {
                //晚安电台播放
                serviceScoped.launch {
                    try {

                        // Sends the finished item's id (or -1 when it has none), userId and
                        // sortType. Any exception, such as a network failure, is only logged, and
                        // the player stays ended.
                        val result = musicRepository.getNextRadioAudioInfo(
                            currentPlayVO?.commonAudio?.audioId ?: -1,
                            userId,
                            sortType
                        )
                        Log.d("aaa", "获取播放的音频数据====$result")
                        // A null result skips every code check and lands in the final else, which
                        // stops the player and shows a toast.
                        if (result?.code == 0) {
                            //播放电台音频
                            val newAudioHistoryVO =
                                DBPlayHistoryVO(
                                    0,
                                    UtilMD5Encryption.getMd5Value(result.data.audioId.toString()),
                                    result.data.audioTitle,
                                    result.data.audioImage,
                                    result.data.audioType,
                                    result.data.audioTag,
                                    null,
                                    result.data,
                                    null,
                                    0
                                )
                            // The new record takes its type from the returned data. Because
                            // playRadioAudio turns repeat off, the chain goes on for as long as
                            // each returned item is of type 3.
                            playRadioAudio(newAudioHistoryVO)

                        } else if (result?.code == 10003) {
                            notificationManager.setDismissedByUser(true)
                            mExoPlayer.stop(); mExoPlayer.clearMediaItems()
                            CustomToast.makeText(this@MusicService, "数据异常").show()
                        } else if (result?.code == 10004) {
                            notificationManager.setDismissedByUser(true)
                            mExoPlayer.stop(); mExoPlayer.clearMediaItems()
                            CustomToast.makeText(this@MusicService, result.message).show()
                        } else if (result?.code == 10005) {
                            notificationManager.setDismissedByUser(true)
                            mExoPlayer.stop(); mExoPlayer.clearMediaItems()
                            // Loading is asynchronous, so the sound plays from the completion
                            // listener when status is 0. It plays once (loop 0) at full volume and
                            // normal rate. The listener then removes itself, so later loads do not
                            // replay the sound.
                            val soundId = tipSoundPool.load(this@MusicService, R.raw.vip, 1)
                            tipSoundPool.setOnLoadCompleteListener { _, _, status ->
                                if (status == 0) {
                                    tipSoundPool.play(soundId, 1f, 1f, 1, 0, 1f)
                                }
                                tipSoundPool.setOnLoadCompleteListener(null)
                            }
                            CustomToast.makeText(this@MusicService, result?.message).show()
                        } else {
                            notificationManager.setDismissedByUser(true)
                            mExoPlayer.stop(); mExoPlayer.clearMediaItems()
                            CustomToast.makeText(this@MusicService, "服务异常").show()
                        }
                    } catch (e: Exception) {
                        Log.d("aaa", "网络异常")
                    }
                }
            }
            4 -> {
                Log.d("aaa", "每日电台音频播放完成")
                notificationManager.setDismissedByUser(true)
                mExoPlayer.stop(); mExoPlayer.clearMediaItems()

            }
            else -> {
                CustomToast.makeText(this@MusicService, "数据异常").show()
            }
        }
    }

    @Synchronized
    internal fun updateTimerStatus(model: String, timer: Int) {
        // Synchronized on the service instance. It sends timer-type extras with the given model
        // string and remaining time.
        val bundle = Bundle()
        bundle.putInt("type", MUSIC_EXTRAS_CHANGE_TYPE_TIMER)
        bundle.putString("model", model)
        bundle.putInt("timer", timer)
        mSessionCompat.setExtras(bundle)
    }


    private fun skipToNext() {

    }

    private fun skipToPrevious() {

    }

    /**
     * 构建播放操作
     *
     * @return 按钮操作
     */
    @PlaybackStateCompat.Actions
    private fun buildPlaybackActions(): Long {
        // Returns the standard transport actions ORed into one bitmask.
        return PlaybackStateCompat.ACTION_PLAY or (PlaybackStateCompat.ACTION_PAUSE
                or PlaybackStateCompat.ACTION_STOP
                or PlaybackStateCompat.ACTION_FAST_FORWARD
                or PlaybackStateCompat.ACTION_REWIND
                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                or PlaybackStateCompat.ACTION_SEEK_TO)
    }

    /**
     * 预准备操作
     *
     * @return 按钮操作
     */
    @PlaybackStateCompat.Actions
    private fun buildPrepareActions(): Long {
        return PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or (PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                or PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID
                or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
    }


    /**
     * 开始记录白噪音
     *
     */
    internal fun startWhiteNoiseTimerRecord() {
        // Cancelling before start restarts the 60-second countdown from the beginning. Play at 0 s
        // and pause at 40 s writes nothing; resuming at 50 s writes history at 110 s.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * 计时器
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {

        override fun onTick(millisUntilFinished: Long) {}
        // Runs once, 60000 ms after the last start; the 1000 ms ticks do nothing.
        override fun onFinish() {
            recordWhiteNoise()
        }
    }


    /**
     * 停止记录白噪音
     */
    internal fun stopWhiteNoiseTimerRecord() {
        // Cancels any pending write, so a mix stopped or paused within the minute writes nothing
        // through this path.
        countDownTimer?.cancel()
    }


    companion object {
        const val TIMER_PLAY_TIME = 0xca

        private const val TAG = "MusicService"


        /**
         * 播放消息号
         */
        const val PLAY_MSG = 2

        /**
         * 播放模式改变消息号
         */
        const val PLAY_MODE_UPDATE = "PLAY_MODE_UPDATE"

        /**
         * 更新播放列表消息号
         */
        const val MUSIC_UPDATE_PLAY_LIST = "MUSIC_UPDATE_PLAY_LIST"

        /**
         * 播放速度更新消息号
         */
        const val MUSIC_SPEED = "MUSIC_SPEED"

        /**
         * 定时器开始
         */
        const val MUSIC_TIMER_START = "MUSIC_TIMER_START"

        /**
         * 定时器停止
         */
        const val MUSIC_TIMER_STOP = "MUSIC_TIMER_STOP"

        /**
         * 音量大小
         */
        const val MUSIC_VOLUME_CHANGE = "MUSIC_VOLUME_CHANGE"

        /**
         * 初始化播放音量
         */
        const val MUSIC_VOLUME_INIT = "MUSIC_VOLUME_INIT"


        /**
         * 播放音频事件
         */
        const val MUSIC_AUDIO_PLAY = "MUSIC_AUDIO_PLAY"


        /**
         * 暂停音频事件
         */
        const val MUSIC_AUDIO_PAUSE = "MUSIC_AUDIO_PAUSE"


        /**
         * 停止音频事件
         */
        const val MUSIC_AUDIO_STOP = "MUSIC_AUDIO_STOP"


        /**
         * 保存播放历史
         */
        const val MUSIC_SAVE_PLAY_HISTORY = "MUSIC_SAVE_PLAY_HISTORY"

        /**
         * 通知改变定时事件
         */
        const val MUSIC_EXTRAS_CHANGE_TYPE_TIMER = 1001
        const val MUSIC_EXTRAS_CHANGE_TYPE_LISTEN_HISTORY = 1002
        /**
         * These are values for the "type" key in session extras. Their numbers overlap the
         * audioType values 1001 to 1003, but this code never compares the two.
         */
        const val MUSIC_EXTRAS_PLAY_AUDIO_LOADING = 1003
        const val MUSIC_EXTRAS_PLAY_AUDIO_LOAD_COMPLETE = 1004
        const val MUSIC_EXTRAS_PLAY_WHITE_NOISE_LOADING = 1005
        const val MUSIC_EXTRAS_PLAY_WHITE_NOISE_LOAD_COMPLETE = 1006
        const val MUSIC_EXTRAS_UPDATE_DOWNLOAD_AUDIO_DATA = 1007

        const val MUSIC_EXTRAS_BUY_VIP = 1008

        /**
         * 跳过头尾音频
         */
        const val MUSIC_SKIP_HEADER_FOOTER = "MUSIC_SKIP_HEADER_FOOTER"

        /**
         * 轮询间隔
         */
        private const val PROGRESS_UPDATE_INTERVAL: Long = 1000

        /**
         * 轮询初始时间间隔
         */
        private const val PROGRESS_UPDATE_INITIAL_INTERVAL: Long = 100
    }
}
