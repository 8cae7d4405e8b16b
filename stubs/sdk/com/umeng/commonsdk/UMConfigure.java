// Stand-in for the Umeng common SDK (analytics set-up), which no registry serves. Plain: it only
// records the settings; nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
  public static final int DEVICE_TYPE_PHONE = 1;

  private static String appKey;
  private static String channel;
  private static boolean initialized;

  public static void preInit(Context context, String key, String channelName) {
    appKey = key;
    channel = channelName;
  }

  public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    appKey = key;
    channel = channelName;
    initialized = true;
  }
}
