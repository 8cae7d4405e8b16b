/*
 * Forwards splash ad events to WelcomeActivity: a click sets its clicked flag, and closing the ad
 * leaves the welcome screen.
 */
package com.zentaro.sleep.ui.main

import com.bytedance.sdk.openadsdk.CSJSplashAd

class SplashAdCallback(private val activity: WelcomeActivity) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(ad: CSJSplashAd?) {
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        activity.setAdClicked(true)
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        activity.onSplashDone()
    }
}
