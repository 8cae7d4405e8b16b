/*
 * Connects to the playback service through a media browser and republishes what its session
 * reports as LiveData for screens to observe. Construction posts starting values and starts
 * connecting at once. When the connection succeeds, a media controller is built from the session
 * token, the current playback state is published and a controller callback is registered. That
 * callback filters playback states by their sourceId extra and routes session extras by their
 * "type" key to the loading, timer, history and VIP fields. One shared instance comes from
 * getInstance, and release unregisters the callback, disconnects and clears it, so the next
 * getInstance builds a fresh connection.
 */
package com.zentaro.sleep.base

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zentaro.sleep.player.MusicService

/**
 * 向媒体服务发起连接，连接到后拿到媒体控制器以便控制媒体，同时还要观察媒体状态的改变以便更新UI
 */
class MusicServiceConnectHelper(val context: Context, serviceComponent: ComponentName) {
    //已经连接
    val isConnected = MutableLiveData<Boolean>()
    /**
     * Only states whose extras carry sourceId 888 are posted here; whatever else is seen on
     * connect is replaced by EMPTY_PLAYBACK_STATE, so this helper never posts a null state.
     */
    val lastPlaybackState = MutableLiveData<PlaybackStateCompat>()
    val extrasChanged = MutableLiveData<Bundle>()   //状态信息改变，更新同时播放界面
    val isPlayAudioLoading = MutableLiveData<Boolean>() //播放音频，加载中
    val isBuyVip = MutableLiveData<Bundle>()            //需要开通VIP
    val listenHistoryChanged = MutableLiveData<Int>()    //播放历史改变


    val mediaBrowser: MediaBrowserCompat
    private val mediaBrowserConnectionCallback: MediaBrowserConnectionCallback
    /**
     * Reading this, or transportControls, before onConnected has run throws, which is why release
     * checks isInitialized first.
     */
    lateinit var mediaController: MediaControllerCompat //服务连接后创建它
    private val callback = MediaControllerCallback()
    /**
     * 0 before any result, 1 after onConnected, 2 after suspension or session destruction, 3 after
     * a failed connection; it is set directly, so it changes before the posted isConnected value
     * arrives.
     */
    var connectedStatus = 0

    /**
     * Reads the field on every access, so it follows the controller assigned by the latest
     * onConnected.
     */
    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    //建立连接回调
    private inner class MediaBrowserConnectionCallback internal constructor(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            Log.d("aaa", "连接======onConnected")
            // Kept in a local and assigned to the shared field only after the initial state is
            // posted and the callback registered.
            val mediaController =
                MediaControllerCompat(context, mediaBrowser.sessionToken)

            // Example: a state whose extras hold sourceId 888 is posted as is; a null state, null
            // extras or any other sourceId posts EMPTY_PLAYBACK_STATE instead.
            if (mediaController.playbackState != null && mediaController.playbackState.extras != null) {
                Log.d("aaa", "不为空=======${mediaController.playbackState}")
                val value = mediaController.playbackState.extras!!.get("sourceId")

                if (value == 888) {
                    Log.d("aaa", "整个888")
                    lastPlaybackState.postValue(mediaController.playbackState)
                } else {
                    lastPlaybackState.postValue(EMPTY_PLAYBACK_STATE)
                }
            } else {
                Log.d("aaa", "playbackState 为空了")
                lastPlaybackState.postValue(EMPTY_PLAYBACK_STATE)
            }
            //监听回调
            mediaController.registerCallback(callback)
            this@MusicServiceConnectHelper.mediaController = mediaController
            isConnected.postValue(true)
            connectedStatus = 1
        }

        override fun onConnectionSuspended() {
            Log.d("aaa", "连接======onConnectionSuspended")
            isConnected.postValue(false)
            connectedStatus = 2
        }

        override fun onConnectionFailed() {
            Log.d("aaa", "连接======onConnectionFailed")
            isConnected.postValue(false)
            connectedStatus = 3
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {

        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            Log.d("ccc", "播放状态发生变化=========$state=====${state?.extras?.getInt("sourceId")}")
            // Unlike onConnected, a state without sourceId 888 is dropped rather than replaced, so
            // lastPlaybackState keeps its previous value.
            if (state != null && state?.extras?.get("sourceId") == 888) {
                lastPlaybackState.postValue(state)
            }
        }

        override fun onQueueChanged(queue: List<MediaSessionCompat.QueueItem>?) {
            Log.d("aaa", "onQueueChanged======变化")
        }

        /**
         * A destroyed session is handled like a suspended connection: isConnected becomes false
         * and connectedStatus 2.
         */
        override fun onSessionDestroyed() {
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
        }

        override fun onExtrasChanged(extras: Bundle?) {
            super.onExtrasChanged(extras)
            Log.d("aaa", "onExtrasChanged")
            extras?.let {
                // A bundle without "type" reads as 0.
                when (it.getInt("type")) {
                    MusicService.MUSIC_EXTRAS_CHANGE_TYPE_TIMER -> {
                        extrasChanged.postValue(it)
                    }
                    MusicService.MUSIC_EXTRAS_CHANGE_TYPE_LISTEN_HISTORY -> {
                        // A missing bookId is published as 0, the same value init posts at start.
                        val bookId = it.getInt("bookId", 0)
                        // Unlike the other branches, this assigns the value instead of posting it.
                        listenHistoryChanged.value = bookId
                    }
                    MusicService.MUSIC_EXTRAS_PLAY_AUDIO_LOADING -> {
                        isPlayAudioLoading.postValue(true)
                    }
                    MusicService.MUSIC_EXTRAS_PLAY_AUDIO_LOAD_COMPLETE -> {
                        isPlayAudioLoading.postValue(false)
                    }
                    MusicService.MUSIC_EXTRAS_PLAY_WHITE_NOISE_LOADING -> {
                        isPlayAudioLoading.postValue(true)
                    }
                    MusicService.MUSIC_EXTRAS_PLAY_WHITE_NOISE_LOAD_COMPLETE -> {
                        isPlayAudioLoading.postValue(false)
                    }
                    // The whole extras bundle is forwarded so observers can read whatever details
                    // it carries.
                    1008 -> {
                        isBuyVip.postValue(it)
                    }
                }
            }
        }
    }

    /**
     * Starting values are posted before connecting, so observers of these four fields get null,
     * false or 0 even before the service answers; lastPlaybackState and isConnected stay unset
     * until a connection result.
     */
    init {
        extrasChanged.postValue(null)
        isPlayAudioLoading.postValue(false)
        isBuyVip.postValue(null)
        listenHistoryChanged.postValue(0)
        // The callback must exist before the browser because it is passed to its constructor;
        // connect() then binds asynchronously and the callback methods report the outcome.
        mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)
        mediaBrowser = MediaBrowserCompat(
            context,
            serviceComponent,
            mediaBrowserConnectionCallback, null //服务连接时的参数
        ).apply {
            //向媒体服务发起连接
            Log.d("aaa", "开始发起连接")
            connect()
        }

    }

    companion object {

        private var instance: MusicServiceConnectHelper? = null

        /**
         * The unlocked read is the fast path; the second check inside the lock stops two threads
         * from both constructing and connecting. Once an instance exists, the context passed in is
         * ignored.
         */
        fun getInstance(context: Context): MusicServiceConnectHelper =
            instance ?: synchronized(this) {
                instance ?: MusicServiceConnectHelper(
                    context,
                    ComponentName(
                        context.packageName,
                        MusicService::class.qualifiedName!!
                    )
                ).also {
                    instance = it
                }
            }

        /**
         * Undoes the connection in order: unregister the callback if a controller was ever
         * created, disconnect the browser, then clear the instance.
         */
        fun release() {
            if (instance != null) {
                // mediaController only exists once the service has connected
                if (instance?.let { it::mediaController.isInitialized } == true) {
                    instance!!.mediaController.unregisterCallback(instance!!.callback)
                }
                if (instance!!.mediaBrowser != null) {
                    instance!!.mediaBrowser.disconnect()
                }
                // The next getInstance therefore builds a new helper and starts a new connection.
                instance = null
            }


        }
    }
}

/**
 * Builds a new placeholder on every read: STATE_NONE at position 0 and speed 0, tagged with
 * sourceId 888 so it passes the same filter as real states.
 */
val EMPTY_PLAYBACK_STATE: PlaybackStateCompat
    get() {
        val bundle = Bundle()
        bundle.putInt("sourceId", 888)
        return PlaybackStateCompat.Builder().setExtras(bundle).setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
            .build()
    }
