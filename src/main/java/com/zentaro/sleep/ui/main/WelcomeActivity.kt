/*
 * Runs the launch screen, which either asks for privacy consent or waits for the ad SDK and shows
 * a splash ad, then moves on through onSplashDone. onSplashDone opens MainActivity and finishes
 * this activity. Without the stored agree flag, the privacy dialog is shown, and both agreeing and
 * refusing move on. Otherwise a background thread polls AppSetting.initAd and posts a message to
 * the main-thread handler, which either loads the ad or skips it. Load and render failures,
 * closing the ad, and resuming after an ad click all call onSplashDone, and the jumped flag keeps
 * the move to MainActivity from happening twice.
 */
package com.zentaro.sleep.ui.main

import com.zentaro.sleep.common.AppSetting
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.zentaro.sleep.util.UtilSleep
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.umeng.commonsdk.UMConfigure
import com.zentaro.sleep.R
import com.zentaro.sleep.common.dialog.PrivacyDialog
import dagger.hilt.android.AndroidEntryPoint
import com.zentaro.base.util.UtilIntent
import com.zentaro.base.util.UtilDisplay
import com.zentaro.base.util.UtilSPutil

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {
    // 0: go to the main screen, 1: load the splash ad
    private val handler =object :Handler(Looper.getMainLooper()){
        // This runs on the main looper, so the ad load and the screen change happen on the UI
        // thread even though waitForAd posts from a worker thread.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                0->{
                    onSplashDone()
                }
                1->{
                    startSplashAd()
                }
            }
        }
    }
    /**
     * Set by the first onSplashDone call, so later calls from ad close, load failure or onResume
     * do nothing.
     */
    private var jumped = false
    private lateinit var flLayout: FrameLayout
    /**
     * SplashAdCallback sets this when the ad is clicked, and onResume then leaves the screen when
     * the activity comes back to the front.
     */
    private var adClicked = false
    private var privacyShown = false

    fun onSplashDone() {
        if(!jumped) {
            jumped=true
            Log.d("aaa","跳转过去了")
            UtilIntent.intentDIYLeftToRight(this, MainActivity::class.java)
            finish()
        }
    }

    override fun setTitle(): String? {
        return null
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun initView() {
        flLayout = findViewById(R.id.fl_layout)
        // The agree flag is stored only when the user accepts, so after a refusal the dialog
        // appears again on the next launch.
        if(!UtilSPutil.getInstance(this).getBoolean("agree", false)){
            showPrivacyDialog()
        }
        else {
            // The wait runs off the main thread so that its busy loop does not block the UI.
            Thread {
                waitForAd()
            }.start()
        }
    }

    override fun initData() {

    }

    override fun getIntentData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置布局
        setContentView(R.layout.activity_welcome)
    }

    override fun onResume() {
        super.onResume()
        if (adClicked) onSplashDone()
    }

    fun setAdClicked(clicked: Boolean) {
        adClicked = clicked
    }

    private fun waitForAd() {
        // Poll for up to 2 seconds until the ad SDK is ready
        val time = SystemClock.uptimeMillis() + 2000
        // The loop has no sleep and checks the flag continuously. For example, if initAd turns
        // true after 500 ms, message 1 is sent at that point; if it never turns true, message 0 is
        // sent after 2000 ms.
        while (SystemClock.uptimeMillis() <= time) {
            if (AppSetting.initAd) {
                handler.sendEmptyMessage(1)
                return
            }
        }
        handler.sendEmptyMessage(0)
    }

    private fun startSplashAd() {
        val requestInfo = SplashRequestInfo()
        // The trailing 3000 is passed as the timeout argument of loadSplashAd.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(
            AdSlot.Builder().setCodeId("YOUR_SPLASH_CODE_ID").run {
                // Requests an image the size of the screen as reported by UtilDisplay.
                setImageAcceptedSize(UtilDisplay.getScreenWidth(this@WelcomeActivity), UtilDisplay.getScreenHeight(this@WelcomeActivity))
                setMediationAdSlot(
                    MediationAdSlot.Builder().setMediationSplashRequestInfo(requestInfo).build()
                )
                setAdCount(1)
            }.build(), object : TTAdNative.CSJSplashAdListener {
                // Nothing happens here, because the ad is shown only after rendering succeeds.
                override fun onSplashLoadSuccess() {
                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    Log.d("aaa","广告加载失败======"+error?.code+"======"+error?.msg)
                    onSplashDone()
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    // A null ad leaves the screen at once rather than waiting for a close event
                    // that can never arrive.
                    ad?.run {
                        // The listener is attached before the ad is shown, so a click or close
                        // while it is on screen reaches this activity.
                        setSplashAdListener(SplashAdCallback(this@WelcomeActivity))
                        showSplashView(flLayout)
                    } ?: onSplashDone()
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    onSplashDone()
                }
            }, 3000
        )
    }

    private fun showPrivacyDialog() {
        privacyShown=true
        val dialog = PrivacyDialog().apply {
            setListener(object : PrivacyDialog.PrivacyDialogListener {
                override fun onAgree() {
                    // onSplashDone only requests finish, so the flag is still saved and analytics
                    // still start in the lines after it.
                    onSplashDone()
                    UtilSPutil.getInstance(this@WelcomeActivity).setBoolean("agree", true)
                    UMConfigure.init(
                        this@WelcomeActivity,
                        "YOUR_UMENG_APP_KEY",
                        UtilSleep.getChannel(this@WelcomeActivity),
                        UMConfigure.DEVICE_TYPE_PHONE,
                        null
                    )
                }

                override fun click() {
                }

                // Refusing also moves on to MainActivity, but it stores nothing and starts no
                // analytics.
                override fun onRefuse() {
                    onSplashDone()
                }
            })
        }
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
        dialog.show(supportFragmentManager, "PrivacyDialog")
    }
}
