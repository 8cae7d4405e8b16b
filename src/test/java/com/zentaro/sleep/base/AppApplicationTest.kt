/*
 * Checks that startup always sets the white-noise download folder but starts ads, Umeng and Bugly
 * only after consent is stored under "agree". start() runs FreshProcess to reset process state,
 * then builds a new AppApplication, attaches it to the Robolectric app's base context by
 * reflection and calls onCreate. The test runs start() once without consent and once with it. It
 * resets the static flags it asserts beforehand and restores the default uncaught-exception
 * handler afterwards.
 */
package com.zentaro.sleep.base

import android.app.Application
import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.zentaro.base.util.UtilSPutil
import com.zentaro.sleep.FreshProcess
import com.zentaro.sleep.common.AppSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {

    private val app = RuntimeEnvironment.getApplication() as AppApplication

    /** A new start of the application (its Hilt component included) in a fresh process, as the system makes it. */
    private fun start() {
        FreshProcess().onSetupApplicationState()
        val started = AppApplication()
        // Application.attach is not public, hence reflection; without it onCreate would run with
        // no base context.
        ReflectionHelpers.callInstanceMethod<Any>(Application::class.java, started, "attach", from(Context::class.java, app.baseContext))
        started.onCreate()
    }

    /**
     * Umeng's private static flag is the only sign read here that UMConfigure ran.
     */
    private fun umengStarted() = ReflectionHelpers.getStaticField<Boolean>(UMConfigure::class.java, "initialized")

    @Test
    fun theSdksStartOnlyWithStoredConsent() {
        // Clearing these first means the assertions see what this start sets, not what an earlier
        // test left.
        AppSetting.initAd = false
        AppSetting.WHITE_NOISE_DOWNLOAD_PATH = ""
        ReflectionHelpers.setStaticField(UMConfigure::class.java, "initialized", false)
        // Kept so the handler Bugly installs on the consented start can be undone in finally.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        try {
            start()
            assertTrue(AppSetting.WHITE_NOISE_DOWNLOAD_PATH.endsWith("/Download/white/"))
            assertFalse(AppSetting.initAd)
            assertFalse(umengStarted())
            // Before consent Bugly holds no app ID, which CrashReport reports as "unknown".
            assertEquals("unknown", CrashReport.getAppID())

            // Stored through the same app, so the second start() reads consent as given.
            UtilSPutil.getInstance(app).setBoolean("agree", true)
            start()
            assertTrue(AppSetting.initAd)
            assertTrue(umengStarted())
            assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
        } finally {
            // Bugly's crash handler must not outlive this test's process
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
