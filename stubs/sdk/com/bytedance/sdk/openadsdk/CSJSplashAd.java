// Stand-in for Pangle's splash ad, which no registry serves. The stand-in loader never makes one.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public interface CSJSplashAd {
  interface SplashAdListener {
    void onSplashAdShow(CSJSplashAd ad);

    void onSplashAdClick(CSJSplashAd ad);

    void onSplashAdClose(CSJSplashAd ad, int closeType);
  }

  void setSplashAdListener(SplashAdListener listener);

  void showSplashView(ViewGroup container);
}
