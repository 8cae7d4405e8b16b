/*
 * Connects to the app's playback service through MediaBrowserCompat and republishes what the
 * service reports as LiveData for the UI. The process-wide instance from getInstance starts
 * connecting as soon as it is built. onConnected creates the MediaControllerCompat, seeds
 * lastPlaybackState with a placeholder and registers MediaControllerCallback, which filters
 * playback states and maps custom extras onto the loading, extras and listen-history LiveData.
 * mediaController is lateinit, so getTransportControls must wait until isConnected reports true.
 */
package com.zentaro.sleep.player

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
import com.zentaro.sleep.util.UtilSleep

/**
 * Builds a STATE_NONE state at position 0 and speed 0f whose extras carry sourceId 888, the tag
 * the controller callback checks. It gives observers a value before the service reports one.
 */
fun emptyPlaybackState() :  PlaybackStateCompat {
    val bundle : Bundle =  Bundle();
    bundle.putInt("sourceId", 888);
    return  PlaybackStateCompat.Builder()
        .setExtras(bundle)
        .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
        .build()
}


class MusicServiceConnectHelper(context: Context, serviceComponent: ComponentName) {

    /**
     * Becomes true after onConnected, and false after suspension, failure or session destruction.
     * It holds no value before the first callback.
     */
    val isConnected = MutableLiveData<Boolean>();
    val lastPlaybackState = MutableLiveData<PlaybackStateCompat>()
    /**
     * These three LiveData post their starting values (null, false, 0), so observers get something
     * before any service event.
     */
    val extrasChanged = MutableLiveData<Bundle>().apply {
        postValue(null)
    }

    val isPlayAudioLoading = MutableLiveData<Boolean>().apply {
        postValue(false)
    }

    /**
     * Holds the bookId from the last type 1002 event, or 0 when the extra is absent.
     */
    val listenHistoryChanged = MutableLiveData<Int>().apply {
        postValue(0)
    }

    /**
     * Assigned only in onConnected, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaController: MediaControllerCompat

    val mediaBrowser : MediaBrowserCompat



    /**
     * Must be declared above init, because Kotlin runs initializers in textual order and init
     * passes this callback to the browser.
     */
    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)

    private inner class MediaBrowserConnectionCallback(private val context: Context) : MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            Log.d("aaa","连接======onConnected")
            UtilSleep.recordLog("连接======onConnected")
            // The controller is built from the browser's session token, which is available only
            // after the connection succeeds.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                lastPlaybackState.postValue(emptyPlaybackState())
                registerCallback(MediaControllerCallback())
            }
            isConnected.postValue(true)
        }

        override fun onConnectionSuspended() {
            Log.d("aaa","连接======onConnectionSuspended")
            UtilSleep.recordLog("连接======onConnectionSuspended")
            isConnected.postValue(false)
        }

        override fun onConnectionFailed() {
            Log.d("aaa","连接======onConnectionFailed")
            UtilSleep.recordLog("连接======onConnectionFailed")
            isConnected.postValue(false)
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            Log.d("aaa","播放状态发生变化========="+state!!.state)
            val extras = state.extras;
            // Only states tagged with sourceId 888 are forwarded
            if (extras != null && extras.get("sourceId") == 888) {
                lastPlaybackState.postValue(state)
            }


        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
           Log.d("aaa","onQueueChanged======变化")
        }


        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {

        }

        override fun onExtrasChanged(extras: Bundle?) {
            super.onExtrasChanged(extras)
            Log.d("aaa","onExtrasChanged")
            if (extras != null) {
                // The service reports the kind of change in the "type" extra
                when (extras.getInt("type")) {
                    1001 -> {
                        extrasChanged.postValue(extras)
                    }
                    1002 ->{
                        val bookId = extras.getInt("bookId",0)
                        // Uses setValue rather than postValue, so this must run on the main thread
                        // and observers see the change at once.
                        listenHistoryChanged.setValue(bookId)
                    }
                    1003 -> {
                        isPlayAudioLoading.postValue(true)
                    }
                    1004 -> {
                        isPlayAudioLoading.postValue(false)
                    }
                    1005 -> {
                        isPlayAudioLoading.postValue(true)
                    }
                    1006 -> {
                        isPlayAudioLoading.postValue(false)
                    }
                    else -> {}
                }
            }
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {

        }

        /**
         * A destroyed session is handled like a suspended connection, so isConnected becomes
         * false.
         */
        override fun onSessionDestroyed() {
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }
    }

     /**
      * Throws if called before onConnected has assigned mediaController.
      */
     fun getTransportControls(): MediaControllerCompat.TransportControls {
        return mediaController.transportControls
    }

    /**
     * Connecting starts at construction. The outcome arrives later through
     * mediaBrowserConnectionCallback.
     */
    init {
        mediaBrowser = MediaBrowserCompat(context, serviceComponent, mediaBrowserConnectionCallback, null).apply {
            Log.d("aaa","开始发起连接")
            UtilSleep.recordLog("开始发起链接")
            connect()
        }
    }

    companion object {

        @Volatile
        private var instance: MusicServiceConnectHelper? = null

        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                instance ?: MusicServiceConnectHelper(context, ComponentName("com.zentaro.sleep", "com.zentaro.sleep.player.MusicService")
                ).also { instance = it }
            }
    }

}
