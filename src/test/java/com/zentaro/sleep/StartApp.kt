package com.zentaro.sleep

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zentaro.sleep.player.MediaHost
import com.zentaro.sleep.player.ShadowSessionController
import com.zentaro.sleep.player.ShadowSessionExtras
import com.zentaro.sleep.player.ShadowTransportControls
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command: `mvn -B -ntp test -Dtest=StartApp`. The app's host here is
 * Robolectric, and this runner does the host's part: it starts the backend replacement and binds
 * MusicService for the app's media browser (MediaHost), boots AppApplication (the manifest's) and
 * the launcher activity, follows the launch path to the main screen (the user agrees to the privacy
 * terms when asked), and prints each screen it reaches, writing a PNG of it to target/screens/.
 * Its name does not end in Test, so the test run leaves it out: it takes WelcomeActivityTest's path.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowTransportControls::class, ShadowSessionController::class, ShadowSessionExtras::class])
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        MediaHost.start(app)
        try {
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screen = 0
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                MediaHost.idleUntil(3000) { false }
                snap(activity, ++screen)
                (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("PrivacyDialog")
                    ?.let { (it as DialogFragment).requireDialog().findViewById<View>(R.id.tv_btn_agree).performClick() }
                MediaHost.idleUntil(3000) { shadowOf(activity).peekNextStartedActivity() != null }
                intent = shadowOf(activity).nextStartedActivity
            }
        } finally {
            MediaHost.stop()
        }
    }

    /** Draws the activity's window, and each dialog it shows over a dimmed screen, into a PNG. */
    private fun snap(activity: Activity, number: Int) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing && it.window!!.decorView.width > 0 }
        for (dialog in dialogs) {
            val view = dialog.window!!.decorView
            canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screens", "%02d-%s.png".format(number, activity.javaClass.simpleName))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        val names = dialogs.map { d -> (fragments.find { (it as? DialogFragment)?.dialog === d } ?: d).javaClass.simpleName }
        val shown = if (names.isEmpty()) "" else " with " + names.joinToString()
        println("Screen ${number}: ${activity.javaClass.name}$shown -> ${file.path}")
    }
}
