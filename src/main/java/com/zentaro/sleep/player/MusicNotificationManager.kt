/*
 * Wraps a CustomNotificationManager that shows one media notification, either for an ExoPlayer
 * track or for SoundPool playback. The show and hide methods store a title, an image URL and a
 * visibility flag in this object and then call the matching method on the wrapped manager. The
 * inner DescriptionAdapter reads those same fields back when the notification content is built.
 * The wrapped manager is built and configured once in init, from the session token, the listener
 * and the dispatcher, so it is ready before any show call. Large icons come either from a URL,
 * loaded asynchronously by Glide and cached per URL, or from a bundled logo when no URL is set.
 */
package com.zentaro.sleep.player

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.zentaro.sleep.R

private const val MODE_READ_ONLY = "r"

class MusicNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: CustomNotificationManager.NotificationListener,
    controlDispatcher: MusicControlDispatcher
) {
    companion object {
        const val NOW_PLAYING_CHANNEL_ID: String = "com.zentaro.sleep.MUSIC_CHANNEL_ID"
        const val NOW_PLAYING_NOTIFICATION_ID: Int = 120120120
    }

    /**
     * Reads the outer object's title, image and visibility fields on every call, so a change made
     * by a show method takes effect at the next query; the content intent is the activity
     * registered on the media session.
     */
    inner class DescriptionAdapter(private val controller: MediaControllerCompat) :
        MediaDescriptionAdapter() {

        /**
         * URL of the image last requested; together with currentBitmap it forms a one-entry cache.
         */
        var currentIcon: String? = null
        var currentBitmap: Bitmap? = null

        override fun getCurrentContentTitle(): String {
            return notificationTitle
        }

        override fun createCurrentContentIntent(): PendingIntent? = controller.sessionActivity

        override fun getNotificationStatus(): Boolean = isShowNotification

        /**
         * Returns a bitmap now, or returns null and delivers the bitmap later through callback. A
         * new non-null URL starts a Glide load with rounded corners and returns null. A null URL
         * decodes the bundled logo on every call. A URL equal to currentIcon returns the cached
         * currentBitmap. Example: showNotification with "a", then a sound-pool notification (image
         * null), then "a" again; currentIcon is still "a", so the cached bitmap is returned
         * without a reload.
         */
        override fun getCurrentLargeIcon(callback: CustomNotificationManager.BitmapCallback): Bitmap? {
            if (currentIcon != notificationImage || notificationImage == null) {
                if (notificationImage != null) {
                    Log.d("aaa", "Notification加载网络图片")
                    currentIcon = notificationImage
                    val icon = currentIcon
                    // The bitmap is delivered asynchronously through the callback; a load that an
                    // image change has overtaken is dropped.
                    Glide.with(context)
                        .asBitmap()
                        .load(notificationImage)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                if (currentIcon != icon) return
                                // Clearing currentIcon makes the next call retry the same URL
                                // instead of returning the cache.
                                currentIcon = null
                                currentBitmap = null
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                if (currentIcon != icon) return
                                currentBitmap = resource
                                callback.onBitmap(currentBitmap)
                            }
                        })
                } else {
                    Log.d("aaa", "Notification加载本地图片")
                    return BitmapFactory.decodeResource(context.resources, R.mipmap.notification_logo)
                }
                // The load has only been started here; the bitmap arrives later through
                // callback.onBitmap.
                return null
            }
            return currentBitmap
        }
    }

    private var notificationTitle = "经典助睡音"

    /**
     * Read by the adapter's getNotificationStatus; the show methods set it to true and the hide
     * methods set it to false.
     */
    private var isShowNotification = false

    /**
     * Null selects the bundled logo in getCurrentLargeIcon; showNotification sets a URL and
     * showSoundPoolNotification clears it.
     */
    private var notificationImage: String? = null
    /**
     * Declared as a val without an initializer, so it must be assigned in init; init runs after
     * the fields above, in declaration order.
     */
    private val notificationManager: CustomNotificationManager


    fun hideNotification() {
        Log.d("aaa", "普通音频的播放通知栏关闭")
        isShowNotification = false
        notificationManager.hideExoPlayerNotification()
    }

    fun showNotification(
        notificationTitle: String,
        notificationImage: String,
        player: Player
    ) {
        Log.d("aaa", "普通音频的播放通知栏开启")
        isShowNotification = true
        // These fields are set before the wrapped manager is called, so any adapter query made
        // during that call reads the new title and image.
        this.notificationTitle = notificationTitle
        this.notificationImage = notificationImage
        notificationManager.showExoPlayerNotification(player)
    }

    fun showSoundPoolNotification(notificationTitle: String, isPlay: Boolean) {
        Log.d("aaa", "白噪音的播放通知栏开启=====" + isPlay)
        isShowNotification = true
        this.notificationTitle = notificationTitle
        // With no image, the adapter falls back to the bundled logo.
        this.notificationImage = null
        notificationManager.showSoundPoolNotification(isPlay)
    }

    fun hideSoundPoolNotification() {
        Log.d("aaa", "白噪音的播放通知栏关闭")
        isShowNotification = false
        notificationManager.hideSoundPoolNotification()
    }



    fun setDismissedByUser(dismissedByUser: Boolean) =
        notificationManager.setDismissedByUser(dismissedByUser)


    init {

        // The controller is used only by the adapter, to supply the session activity as the
        // content intent.
        val mediaController = MediaControllerCompat(context, sessionToken)

        val builder = CustomNotificationManager.Builder(
            context,
            NOW_PLAYING_NOTIFICATION_ID,
            NOW_PLAYING_CHANNEL_ID,
            DescriptionAdapter(mediaController),
            controlDispatcher
        )
            .setChannelNameResourceId(R.string.notification_channel_name)
            .setChannelDescriptionResourceId(R.string.notification_channel_description)
            .setNotificationListener(notificationListener)

        notificationManager = builder.build()

        notificationManager.apply {

            setMediaSessionToken(sessionToken)
            setSmallIcon(R.mipmap.ic_launcher)
            setUseStopAction(true)
            setUseFastForwardAction(false)
            setUseRewindAction(false)
            setColor(Color.parseColor("#0F1D34"))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        }
    }
}
