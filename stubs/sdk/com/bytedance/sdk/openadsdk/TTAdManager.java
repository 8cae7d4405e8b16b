// Stand-in for the Pangle ad manager, which no registry serves.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTAdManager {
  public TTAdNative createAdNative(Activity activity) {
    return new TTAdNative();
  }
}
