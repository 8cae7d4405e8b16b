// Stand-in for Umeng share's PlatformConfig, which no registry serves. Plain: it keeps the
// platform keys the app sets.
package com.umeng.socialize;

public class PlatformConfig {
  private static String weixinId;
  private static String qqZoneId;
  private static String wxFileProvider;
  private static String qqFileProvider;

  public static void setWeixin(String appId, String appSecret) {
    weixinId = appId;
  }

  public static void setWXFileProvider(String authority) {
    wxFileProvider = authority;
  }

  public static void setQQZone(String appId, String appKey) {
    qqZoneId = appId;
  }

  public static void setQQFileProvider(String authority) {
    qqFileProvider = authority;
  }
}
