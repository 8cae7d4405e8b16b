/*
 * Supplies fixed mediation splash request details that startSplashAd attaches to its ad slot.
 */
package com.zentaro.sleep.ui.main

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo

class SplashRequestInfo : MediationSplashRequestInfo("pangle", "YOUR_PANGLE_SPLASH_CODE_ID", "YOUR_PANGLE_APP_ID", "")
