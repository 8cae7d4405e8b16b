/*
 * Builds and posts one media-style notification for MusicService, following an ExoPlayer Player
 * while one is set and a white-noise playing flag otherwise. post() picks the buttons from whether
 * a player is set and whether it plays, and wires each to a broadcast addressed to this app's
 * package. actionReceiver turns those broadcasts into MusicControlDispatcher calls. The receiver
 * is registered on the first post and unregistered on cancel, which also resets playType to 0 and
 * reports the one-shot dismissedByUser flag. Setters change nothing on screen until the next show
 * call runs post().
 */
package com.zentaro.sleep.player

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.exoplayer2.Player
import com.zentaro.sleep.R

/**
 * The playing notification of MusicService, in two kinds under one id: one follows the ExoPlayer
 * (common audio, radio), the other the white-noise players, which have no Player of their own. Its
 * buttons go back to the service through the MusicControlDispatcher; title, text, image and tap
 * come from the MediaDescriptionAdapter. The listener hears each post and cancel, with the kind as
 * playType, so the service can stay in the foreground while something plays.
 */
class CustomNotificationManager private constructor(
    private val context: Context,
    private val notificationId: Int,
    private val channelId: String,
    private val mediaDescriptionAdapter: MediaDescriptionAdapter,
    private val controlDispatcher: MusicControlDispatcher,
    private val notificationListener: NotificationListener?
) {

    interface NotificationListener {
        /**
         * ongoing is true only while the content plays; playType is the kind the notification was
         * posted as.
         */
        fun onNotificationPosted(notificationId: Int, notification: Notification?, ongoing: Boolean, playType: Int)

        /**
         * playType is the kind that was cancelled, passed in because the field is already reset to
         * 0 when this runs.
         */
        fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean, playType: Int)
    }

    /** Hands over a large icon that was still loading when the notification was built. */
    interface BitmapCallback {
        fun onBitmap(bitmap: Bitmap?)
    }

    class Builder(
        private val context: Context,
        private val notificationId: Int,
        private val channelId: String,
        private val mediaDescriptionAdapter: MediaDescriptionAdapter,
        private val controlDispatcher: MusicControlDispatcher
    ) {
        private var channelNameResourceId = 0
        private var channelDescriptionResourceId = 0
        private var notificationListener: NotificationListener? = null

        fun setChannelNameResourceId(resourceId: Int) = apply { channelNameResourceId = resourceId }

        fun setChannelDescriptionResourceId(resourceId: Int) = apply { channelDescriptionResourceId = resourceId }

        fun setNotificationListener(listener: NotificationListener) = apply { notificationListener = listener }

        /** Creates the channel, when a name is given, before any notification is posted to it. */
        fun build(): CustomNotificationManager {
            // Without a name no channel is created here, so channelId must name a channel that
            // already exists, or posts will not show on Android 8 and later.
            if (channelNameResourceId != 0) {
                val channel = NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName(context.getString(channelNameResourceId))
                if (channelDescriptionResourceId != 0) {
                    channel.setDescription(context.getString(channelDescriptionResourceId))
                }
                NotificationManagerCompat.from(context).createNotificationChannel(channel.build())
            }
            return CustomNotificationManager(
                context, notificationId, channelId, mediaDescriptionAdapter, controlDispatcher, notificationListener
            )
        }
    }

    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Null until setMediaSessionToken; a post before that sets the MediaStyle without a session.
     */
    private var mediaSessionToken: MediaSessionCompat.Token? = null
    private var smallIcon = R.mipmap.ic_launcher
    private var useStopAction = false
    private var useFastForwardAction = false
    private var useRewindAction = false
    private var color = Color.TRANSPARENT
    private var visibility = NotificationCompat.VISIBILITY_PRIVATE
    /**
     * Set by a swipe (ACTION_DISMISS) or by setDismissedByUser, then read and cleared by the next
     * cancel.
     */
    private var dismissedByUser = false

    /** 0 while nothing shows, else PLAY_TYPE_EXO_PLAYER or PLAY_TYPE_SOUND_POOL. */
    private var playType = 0
    /**
     * Non-null only while the ExoPlayer kind is shown; actionReceiver and post() use its nullness
     * to choose between ExoPlayer and white-noise handling.
     */
    private var player: Player? = null
    private var soundPoolPlaying = false
    /**
     * Guards registerReceiver and cancel, so the receiver is registered at most once and
     * unregistered only while registered; unregistering an unknown receiver throws.
     */
    private var receiverRegistered = false

    /** A stopped player (for example at the end of the radio) takes its notification away. */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // STATE_IDLE follows a stop or a playback error; the listener is then removed and the
            // notification cancelled.
            if (playbackState == Player.STATE_IDLE) {
                hideExoPlayerNotification()
            }
        }
    }

    private val bitmapCallback = object : BitmapCallback {
        override fun onBitmap(bitmap: Bitmap?) {
            // A bitmap arriving after a cancel (playType 0) or while the adapter's
            // notificationStatus is false is dropped; otherwise post() rebuilds and asks the
            // adapter for the icon again.
            if (playType != 0 && mediaDescriptionAdapter.notificationStatus) {
                post()
            }
        }
    }

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Read once so the whole dispatch sees one value: a player set means the ExoPlayer
            // kind, none means white noise.
            val player = player
            when (intent.action) {
                ACTION_PLAY -> if (player != null) controlDispatcher.exoPlayerPlay() else controlDispatcher.soundPoolPlay()
                ACTION_PAUSE -> if (player != null) controlDispatcher.exoPlayerPause() else controlDispatcher.soundPoolPause()
                // Only the white-noise notification is hidden here; the ExoPlayer one stays until
                // playerListener sees STATE_IDLE or hideExoPlayerNotification runs.
                ACTION_STOP -> if (player != null) {
                    controlDispatcher.exoPlayerStop(player)
                } else {
                    controlDispatcher.soundPoolStop()
                    hideSoundPoolNotification()
                }
                // Seek buttons are only added while a player is set, so without one these do
                // nothing.
                ACTION_REWIND -> player?.seekBack()
                ACTION_FAST_FORWARD -> player?.seekForward()
                ACTION_DISMISS -> {
                    // Set before hiding so that cancel reports this removal as the user's.
                    dismissedByUser = true
                    if (player != null) hideExoPlayerNotification() else hideSoundPoolNotification()
                }
            }
        }
    }

    fun setMediaSessionToken(token: MediaSessionCompat.Token) {
        mediaSessionToken = token
    }

    fun setSmallIcon(resourceId: Int) {
        smallIcon = resourceId
    }

    fun setUseStopAction(useStopAction: Boolean) {
        this.useStopAction = useStopAction
    }

    fun setUseFastForwardAction(useFastForwardAction: Boolean) {
        this.useFastForwardAction = useFastForwardAction
    }

    fun setUseRewindAction(useRewindAction: Boolean) {
        this.useRewindAction = useRewindAction
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setVisibility(visibility: Int) {
        this.visibility = visibility
    }

    /** Whether the next cancel is reported as the user's. */
    fun setDismissedByUser(dismissedByUser: Boolean) {
        this.dismissedByUser = dismissedByUser
    }

    /** Shows (or refreshes) the notification of the player, which then follows its stop. */
    fun showExoPlayerNotification(player: Player) {
        // Identity check: showing the same player again only refreshes, without adding its
        // listener twice; a different player takes the listener over from the old one.
        if (this.player !== player) {
            this.player?.removeListener(playerListener)
            player.addListener(playerListener)
            this.player = player
        }
        playType = PLAY_TYPE_EXO_PLAYER
        post()
    }

    fun hideExoPlayerNotification() {
        // Returns at once while no player is set, so it never cancels a white-noise notification.
        val player = player ?: return
        player.removeListener(playerListener)
        this.player = null
        cancel(PLAY_TYPE_EXO_PLAYER)
    }

    /** Shows (or refreshes) the white-noise notification, playing or paused. */
    fun showSoundPoolNotification(isPlay: Boolean) {
        // Detaching the player first makes post() and actionReceiver treat this notification as
        // white noise.
        player?.removeListener(playerListener)
        player = null
        soundPoolPlaying = isPlay
        playType = PLAY_TYPE_SOUND_POOL
        post()
    }

    fun hideSoundPoolNotification() {
        // Skipped unless the white-noise kind is showing, so it cannot cancel an ExoPlayer
        // notification or report a second cancel.
        if (playType == PLAY_TYPE_SOUND_POOL) {
            cancel(PLAY_TYPE_SOUND_POOL)
        }
    }

    private fun post() {
        registerReceiver()
        val player = player
        val playing = if (player != null) {
            // Playing means the player wants to play and has neither ended nor gone idle;
            // buffering still counts, e.g. playWhenReady true in STATE_BUFFERING gives a pause
            // button and an ongoing notification.
            player.playWhenReady && player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_IDLE
        } else {
            soundPoolPlaying
        }
        // Ongoing only while playing, so a paused notification can be swiped away, which fires the
        // ACTION_DISMISS delete intent.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setColor(color)
            .setVisibility(visibility)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
            .setOngoing(playing)
            .setContentTitle(mediaDescriptionAdapter.currentContentTitle)
            .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent())
            .setDeleteIntent(broadcast(ACTION_DISMISS))
            .setLargeIcon(mediaDescriptionAdapter.getCurrentLargeIcon(bitmapCallback))
        // Text and subtext come from the player, so the white-noise kind shows a title only.
        if (player != null) {
            builder.setContentText(mediaDescriptionAdapter.getCurrentContentText(player))
                .setSubText(mediaDescriptionAdapter.getCurrentSubText(player))
        }
        // Buttons go in a fixed order: rewind, play or pause, fast forward, stop. A playing
        // ExoPlayer with every option on shows four; playing white noise with stop on shows pause,
        // stop.
        if (player != null && useRewindAction) {
            builder.addAction(android.R.drawable.ic_media_rew, "rewind", broadcast(ACTION_REWIND))
        }
        if (playing) {
            builder.addAction(R.drawable.custom_notification_pause, "pause", broadcast(ACTION_PAUSE))
        } else {
            builder.addAction(R.drawable.custom_notification_play, "play", broadcast(ACTION_PLAY))
        }
        if (player != null && useFastForwardAction) {
            builder.addAction(android.R.drawable.ic_media_ff, "fast forward", broadcast(ACTION_FAST_FORWARD))
        }
        if (useStopAction) {
            builder.addAction(R.drawable.custom_notification_stop, "stop", broadcast(ACTION_STOP))
        }
        builder.setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSessionToken))
        val notification = builder.build()
        notificationManager.notify(notificationId, notification)
        notificationListener?.onNotificationPosted(notificationId, notification, playing, playType)
    }

    private fun cancel(type: Int) {
        notificationManager.cancel(notificationId)
        if (receiverRegistered) {
            context.unregisterReceiver(actionReceiver)
            receiverRegistered = false
        }
        // Reset before the listener runs, so a late bitmap cannot re-post and a later
        // hideSoundPoolNotification does nothing; dismissedByUser is likewise reported once and
        // cleared.
        playType = 0
        val byUser = dismissedByUser
        dismissedByUser = false
        notificationListener?.onNotificationCancelled(notificationId, byUser, type)
    }

    private fun registerReceiver() {
        if (receiverRegistered) {
            return
        }
        val filter = IntentFilter()
        for (action in listOf(ACTION_PLAY, ACTION_PAUSE, ACTION_STOP, ACTION_REWIND, ACTION_FAST_FORWARD, ACTION_DISMISS)) {
            filter.addAction(action)
        }
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; the buttons' intents carry the app's package.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(actionReceiver, filter)
        }
        receiverRegistered = true
    }

    /**
     * One request code for all buttons still yields distinct PendingIntents because their actions
     * differ; FLAG_UPDATE_CURRENT reuses an existing one and FLAG_IMMUTABLE keeps its intent
     * unchangeable.
     */
    private fun broadcast(action: String): PendingIntent = PendingIntent.getBroadcast(
        context, notificationId, Intent(action).setPackage(context.packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    companion object {
        // Values of playType and of the listener's playType argument; 0 means nothing is shown.
        const val PLAY_TYPE_EXO_PLAYER = 1
        const val PLAY_TYPE_SOUND_POOL = 2

        private const val ACTION_PLAY = "com.zentaro.sleep.player.PLAY"
        private const val ACTION_PAUSE = "com.zentaro.sleep.player.PAUSE"
        private const val ACTION_STOP = "com.zentaro.sleep.player.STOP"
        private const val ACTION_REWIND = "com.zentaro.sleep.player.REWIND"
        private const val ACTION_FAST_FORWARD = "com.zentaro.sleep.player.FAST_FORWARD"
        private const val ACTION_DISMISS = "com.zentaro.sleep.player.DISMISS"
    }
}
