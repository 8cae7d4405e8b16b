// Stand-in for the ByteDance Pangle ad SDK (TTAdSdk), which no registry serves. Init succeeds;
// no ad is ever served (see TTAdNative).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
  private static final TTAdManager AD_MANAGER = new TTAdManager();

  public interface InitCallback {
    void success();

    void fail(int code, String msg);
  }

  public static void init(Context context, TTAdConfig config, InitCallback callback) {
    callback.success();
  }

  public static TTAdManager getAdManager() {
    return AD_MANAGER;
  }
}
