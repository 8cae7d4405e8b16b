// Stand-in for Pangle's ad loader, which no registry serves. There is no ad server here, so a
// splash request always reports "no ad" through onSplashLoadFail and the app goes on.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
  /** Pangle's "no ad filled" error code. */
  private static final int NO_AD = 20001;

  public interface CSJSplashAdListener {
    void onSplashLoadSuccess();

    void onSplashLoadFail(CSJAdError error);

    void onSplashRenderSuccess(CSJSplashAd ad);

    void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
  }

  public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
    listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad"));
  }
}
