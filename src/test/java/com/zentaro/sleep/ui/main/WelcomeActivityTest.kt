/*
 * Robolectric tests of the welcome screen's launch paths. With no consent stored, the screen shows
 * the privacy dialog, and either button goes on to the main screen, though only agreeing stores
 * the agree flag. With consent stored, it skips the dialog and reaches the main screen once,
 * through the splash-ad step. Each test builds the activity, runs the main looper, then reads the
 * started intent from the activity's shadow.
 */
package com.zentaro.sleep.ui.main

import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.zentaro.base.util.UtilSPutil
import com.zentaro.sleep.R
import com.zentaro.sleep.base.AppApplication
import com.zentaro.sleep.common.dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val app = RuntimeEnvironment.getApplication() as AppApplication

    /**
     * With activity checks on, starting an activity that the manifest does not declare fails, so
     * each started MainActivity must be a declared one.
     */
    @Before
    fun manifestChecked() = shadowOf(app).checkActivities(true)

    @Test
    fun aFirstLaunchAsksForConsentAndAgreeingOpensTheMainScreen() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Running the idle main looper executes posted work, so the dialog fragment can be found
        // by its tag on the next line.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = welcome.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialog
        // Nothing is started before a choice is made; peek leaves the queue intact for the read
        // after the click.
        assertNull(shadowOf(welcome).peekNextStartedActivity())

        dialog.requireDialog().findViewById<View>(R.id.tv_btn_agree).performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
        // The consent is persisted through UtilSPutil, which a later launch reads.
        assertTrue(UtilSPutil.getInstance(app).getBoolean("agree", false))
    }

    @Test
    fun refusingConsentStoresNothingAndStillOpensTheMainScreen() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = welcome.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialog

        dialog.requireDialog().findViewById<View>(R.id.tv_btn_refuse).performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertFalse(UtilSPutil.getInstance(app).getBoolean("agree", false))
    }

    @Test
    fun aLaunchWithConsentAsksForTheSplashAdAndOpensTheMainScreenOnce() {
        // Stored consent is what takes the activity past the dialog and into the splash step.
        UtilSPutil.getInstance(app).setBoolean("agree", true)
        // what AppApplication does at a start with consent stored
        app.initAdSdk()

        // Uptime is the clock the 2 s check below measures against.
        val start = SystemClock.uptimeMillis()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of wall-clock time, advancing the paused main looper by 1 ms each
        // round and sleeping 1 ms so that work on other threads also gets real time.
        while (shadowOf(welcome).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            Thread.sleep(1)
        }
        // the SDK was ready, so it went on without waiting out the 2 s it gives the SDK
        assertTrue(SystemClock.uptimeMillis() - start < 2000)
        // Running the looper 3 s past the 2 s wait means a late second start of the main screen
        // would be queued before the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertNull(welcome.supportFragmentManager.findFragmentByTag("PrivacyDialog"))
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        // A second queued intent would mean the main screen was opened twice.
        assertNull(shadowOf(welcome).nextStartedActivity)
        assertTrue(welcome.isFinishing)
    }
}
