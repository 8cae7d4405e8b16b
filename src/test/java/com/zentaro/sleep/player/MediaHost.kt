package com.zentaro.sleep.player

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.media.MediaBrowserServiceCompat
import com.zentaro.sleep.common.AppSetting
import com.zentaro.sleep.testing.TestBackend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * Test-side host for media under Robolectric. It does what the system
 * does on a device and Robolectric does not: it binds MusicService for the app's MediaBrowser, and,
 * through [ShadowTransportControls], stands in for the system's media session service, handing the
 * app's controller calls to the service's session, and, through [ShadowSessionExtras], the session's
 * extras to its controllers. The app's sender and receiver run unchanged.
 * It also starts the backend replacement and points the app at it and at a download folder.
 */
object MediaHost {

    lateinit var service: MusicService

    /** The app's framework MediaControllers, as the system's session service knows them. */
    val controllers = ArrayList<ShadowSessionController>()

    private lateinit var controller: ServiceController<MusicService>

    /** Starts the backend, then creates MusicService and registers it for binding; returns it. */
    fun start(app: Application): MusicService {
        controllers.clear()
        // As on a device, starting an activity that the manifest does not declare throws.
        shadowOf(app).checkActivities(true)
        TestBackend.start()
        AppSetting.WHITE_NOISE_DOWNLOAD_PATH = Files.createTempDirectory("white").toString() + File.separator
        controller = Robolectric.buildService(MusicService::class.java).create()
        service = controller.get()
        val binder = service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), binder)
        return service
    }

    fun stop() {
        controller.destroy()
        TestBackend.stop()
    }

    /** Runs the main looper, with the clock and real time moving, until [done] or a timeout. */
    fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(1)
        }
        return true
    }
}

/**
 * Stands in for the system's media session service: Robolectric's drops what a MediaController
 * sends. This hands a custom action to the session of MusicService the way the system does, through
 * the framework session's binder stub.
 */
@Implements(MediaController.TransportControls::class)
class ShadowTransportControls {

    @Implementation
    fun sendCustomAction(action: String, args: Bundle?) {
        val session = MediaHost.service.mSessionCompat.mediaSession as MediaSession
        ReflectionHelpers.callInstanceMethod<Any>(
            ReflectionHelpers.getField<Any>(session, "mCbStub"), "onCustomAction",
            from(String::class.java, MediaHost.service.packageName), from(Int::class.java, Process.myPid()),
            from(Int::class.java, Process.myUid()), from(String::class.java, action), from(Bundle::class.java, args)
        )
    }
}

/** Keeps each MediaController with its session's token, so the session's extras can reach it. */
@Implements(MediaController::class)
class ShadowSessionController : ShadowMediaController() {
    var token: MediaSession.Token? = null

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token?) {
        super.__constructor__(context, token)
        this.token = token
        MediaHost.controllers.add(this)
    }
}

/**
 * Stands in for the system's media session service delivering session extras: each controller of
 * the session hears them on the main thread, as the system posts them.
 */
@Implements(MediaSession::class)
class ShadowSessionExtras : ShadowMediaSession() {
    @field:RealObject
    private lateinit var session: MediaSession

    @Implementation
    fun setExtras(extras: Bundle?) {
        val main = Handler(Looper.getMainLooper())
        for (controller in MediaHost.controllers.filter { it.token == session.sessionToken }) {
            for (callback in controller.callbacks.toList()) {
                main.post { callback.onExtrasChanged(extras) }
            }
        }
    }
}
