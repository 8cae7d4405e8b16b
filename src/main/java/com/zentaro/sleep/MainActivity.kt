/*
 * Connects a Flutter UI to a media-session music service. Flutter plugins call back into the
 * activity to start playback or save white-noise audio. LiveData from the service connection is
 * observed and passed to Dart as named calls on one MethodChannel. configureFlutterEngine
 * registers the plugins and creates that channel, and onCreate builds the music view model from
 * the shared connect helper and wires observers for connection, playback state, timer extras,
 * loading and VIP events. A failed connection is retried up to three times, and every resume asks
 * for a reconnect again.
 */
package com.zentaro.sleep

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.zentaro.sleep.base.BaseMusicViewModel
import com.zentaro.sleep.base.MusicServiceConnectHelper
import com.zentaro.sleep.db.vo.DBAudioVO
import com.zentaro.sleep.db.vo.DBPlayHistoryVO
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO
import com.zentaro.sleep.plugin.DownloadPlugin
import com.zentaro.sleep.plugin.LoginPlugin
import com.zentaro.sleep.plugin.PayPlugin
import com.zentaro.sleep.plugin.SleepPlugin
import com.zentaro.sleep.util.UtilDate
import com.zentaro.sleep.util.UtilGson
import dagger.hilt.android.AndroidEntryPoint
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Built in onCreate through an explicit factory that receives the shared
     * MusicServiceConnectHelper, so it is unusable before onCreate runs.
     */
    lateinit var viewModel: BaseMusicViewModel

    /**
     * Created lazily on first access; here it is only used to persist white-noise audio reported
     * by the download plugin.
     */
    val mainViewModel: MainViewModel by viewModels()
    /**
     * Assigned in configureFlutterEngine; any notify method that calls invokeMethod before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var channel: MethodChannel
    /**
     * Counts retries after failed connection reports; once it reaches 3, further failures are only
     * logged, and it is never reset here.
     */
    var retryNum = 0

    private val flutterMethodCallBackListener =
        object : SleepPlugin.FlutterMethodCallBackListener {
            // The check compares against false, so a connection state that is still null lets
            // playback proceed; only an explicit false sends notifyError to Flutter and skips
            // playAudio.
            override fun play(vo: DBPlayHistoryVO, sortType: Int, userId: Int, isDirect: Boolean) {
                if (viewModel.isConnect().value == false) {
                    Log.d("aaa", "媒体服务没有连接成功")
                    notifyError()
                    return
                }
                viewModel.playAudio(vo, sortType, userId, isDirect)
            }

        }

    private val flutterDownloadMethodCallBackListener =
        object : DownloadPlugin.FlutterDownloadMethodCallBackListener {
            // Persists the downloaded white-noise entry through mainViewModel.
            override fun saveWhiteNoiseAudioVO(result: DBWhiteNoiseAudioVO) {
                mainViewModel.saveWhiteNoiseAudio(result)
            }

            override fun deleteWhiteNoiseAudioVO(result: DBWhiteNoiseAudioVO) {
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("aaa", "onCreate")

        Tencent.setIsPermissionGranted(true)

        // The helper is a singleton obtained with the application context, so the same instance
        // outlives this activity and feeds both the view model and the playback-state observer
        // below.
        val connectHelper = MusicServiceConnectHelper.getInstance(applicationContext);
        val factory = BaseMusicViewModel.Factory(connectHelper)
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(BaseMusicViewModel::class.java)

        viewModel.isConnect().observe(this) {
            if (it) {
                Log.d("aaa", "链接成功")
            } else {
                Log.d("aaa", "链接失败")
                // Each false emission uses up one retry: the first three failures call
                // retryConnect, and a fourth is only logged.
                if (retryNum < 3) {
                    retryNum++
                    viewModel.retryConnect()
                }
            }
        }

        // Observed on the helper directly rather than through the view model; each emitted state
        // goes through updatePlaybackState.
        connectHelper.lastPlaybackState.observe(this) {
            Log.d("aaa", "订阅中的播放状态======${it.state}")
            updatePlaybackState(it)
            Log.d("aaa", "嘎嘎嘎")
        }


        viewModel.extrasChanged.observe(this) {
            Log.d("aaa", "extrasChanged")
            if (it == null)
                return@observe
            // The cast throws if the bundle has no "model" entry or it is not a String; an unknown
            // model value falls through both branches and does nothing.
            val model = it["model"] as String
            when {
                TextUtils.equals(model, "MUSIC_TIMER_START") -> {
                    // The timer value is in seconds, converted in notifyTimer, e.g. 90 becomes
                    // 90000 ms before formatting.
                    val time = it.getInt("timer")
                    notifyTimer(time)
                }
                TextUtils.equals(model, "MUSIC_TIMER_STOP") -> {
                    notifyTimerStop()
                }
            }
        }

        viewModel.isPlayAudioLoading().observe(this) {
            if (it) {
                notifyPlayAudioLoading()
            } else {
                notifyPlayAudioLoadComplete()
            }
        }

        viewModel.isBuyVip().observe(this) {
            Log.d("aaa", "it======${it}")
            if (it != null) {
                val vo = it.getParcelable<Parcelable>("data") as? DBAudioVO
                if (vo != null) {
                    notifyBuyVip(vo)
                }
                // Resetting the helper's LiveData to null consumes the event, so a later
                // re-observation does not replay the same purchase prompt; the null check above
                // skips that reset emission.
                connectHelper.isBuyVip.value = null
            }
        }


        // Share config asking for authorization when user info is fetched, applied before any
        // share or login call.
        val config = UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, independent of retryNum, so the retry limit only applies to
        // failures reported while the activity is observing.
        viewModel.retryConnect()
    }


    /**
     * Forwards playback state changes of the media service to Flutter.
     */
    private fun updatePlaybackState(playbackState: PlaybackStateCompat?) {
        // A null state is ignored; states that need extras also return early when extras are
        // missing or empty, so Flutter receives nothing for them.
        if (playbackState == null)
            return

        Log.d("aaa", "updatePlaybackState===${playbackState.state}=====${playbackState.extras?.getInt("sourceId")}")

        val extras = playbackState.extras
        when (playbackState.state) {
            PlaybackStateCompat.STATE_NONE -> {
                notifyNone()
            }
            PlaybackStateCompat.STATE_STOPPED -> {
                // STOPPED is forwarded even without extras; the vo is then null and notifyStop
                // sends no payload.
                val vo = extras?.getParcelable<DBPlayHistoryVO>("vo")
                notifyStop(vo)
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                if (extras == null || extras.isEmpty) {
                    return
                }
                // totalTime and extras are passed along, but notifyPlay and notifyPause serialize
                // only the vo.
                val totalTime = extras.getLong("totalTime")
                val vo = extras.getParcelable<DBPlayHistoryVO>("vo")
                if (vo != null) {
                    notifyPlay(vo, totalTime, extras)
                }
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                if (extras == null || extras.isEmpty) {
                    return
                }
                val totalTime = extras.getLong("totalTime", 0)
                val vo = extras.getParcelable<DBPlayHistoryVO>("vo")
                if (vo != null) {
                    notifyPause(vo, totalTime, extras)
                }
            }
            PlaybackStateCompat.STATE_ERROR -> {
                notifyError()
            }
            PlaybackStateCompat.STATE_REWINDING -> {
                if (extras == null || extras.isEmpty) {
                    return
                }
                val vo = extras.getParcelable<DBPlayHistoryVO>("vo")
                if (vo != null) {
                    notifyRewinding(vo, extras)
                }
            }
            PlaybackStateCompat.STATE_BUFFERING -> {
                if (extras == null || extras.isEmpty) {
                    return
                }
                val vo = extras.getParcelable<DBPlayHistoryVO>("vo")
                if (vo != null) {
                    notifyLoading(vo, extras)
                }
            }
            // Queue-item skips carry no extras and are handled without reading the bundle.
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> {
                notifyLoadPlayQueue()
            }
            else -> {

            }
        }
    }

    private fun notifyLoadPlayQueue() {

    }

    private fun notifyLoading(vo: DBPlayHistoryVO, extras: Bundle) {

    }

    private fun notifyRewinding(vo: DBPlayHistoryVO, extras: Bundle) {

    }

    private fun notifyError() {
        channel.invokeMethod("notifyError", null)
    }

    private fun notifyNone() {

    }

    /**
     * Payload is either null or a map whose "data" key holds the vo as JSON, matching the shape of
     * notifyPlay and notifyPause.
     */
    private fun notifyStop(vo: DBPlayHistoryVO?) {
        if (vo == null) {
            channel.invokeMethod("notifyStop", null)
        } else {
            val data = UtilGson.toJson(vo)
            val map = mapOf("data" to data)
            channel.invokeMethod("notifyStop", map)
        }
    }

    private fun notifyPlay(vo: DBPlayHistoryVO, totalTime: Long, extras: Bundle) {
        val data = UtilGson.toJson(vo)
        val map = mapOf("data" to data)
        channel.invokeMethod("notifyPlay", map)
    }

    private fun notifyPause(vo: DBPlayHistoryVO, totalTime: Long, extras: Bundle) {
        val data = UtilGson.toJson(vo)
        val map = mapOf("data" to data)
        channel.invokeMethod("notifyPause", map)
    }

    private fun notifyPlayAudioLoading() {
        Log.d("aaa", "notifyPlayAudioLoading")
        channel.invokeMethod("notifyPlayAudioLoading", null)
    }

    private fun notifyPlayAudioLoadComplete() {
        Log.d("aaa", "notifyPlayAudioLoadComplete")
        channel.invokeMethod("notifyPlayAudioLoadComplete", null)
    }

    /**
     * Sends the audio that triggered the VIP event as JSON under "data".
     */
    private fun notifyBuyVip(vo: DBAudioVO) {
        val data = UtilGson.toJson(vo)
        val map = mapOf("data" to data)
        channel.invokeMethod("notifyBuyVip", map)
    }

    private fun notifyTimer(time: Int) {
        // Multiplication is Int arithmetic, so values above 2147483 seconds overflow before
        // UtilDate formats them, e.g. 600 becomes 600000 ms.
        val data = UtilDate.millisToTime(time * 1000)
        channel.invokeMethod("notifyTimer", data)
    }

    private fun notifyTimerStop() {
        channel.invokeMethod("notifyTimerStop", null)
    }


    /**
     * The custom plugins are added before GeneratedPluginRegistrant registers the rest. The
     * channel is created last on the same engine's messenger, so it exists only once the engine is
     * configured.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // The two listeners passed here are how Dart play and download requests reach this
        // activity.
        val sleepPlugin = SleepPlugin(flutterMethodCallBackListener)
        val downloadPlugin = DownloadPlugin(flutterDownloadMethodCallBackListener)
        val loginPlugin = LoginPlugin()
        val payPlugin = PayPlugin()
        flutterEngine.plugins.add(downloadPlugin)
        flutterEngine.plugins.add(sleepPlugin)
        flutterEngine.plugins.add(loginPlugin)
        flutterEngine.plugins.add(payPlugin)

        GeneratedPluginRegistrant.registerWith(flutterEngine)
        channel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "qiu.pa.lei"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to UMShareAPI so share and login flows started from this activity
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
