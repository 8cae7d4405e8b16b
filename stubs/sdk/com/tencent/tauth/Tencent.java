// Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves. Only the
// call the app makes; QQ sign-in itself goes through the Umeng stand-in.
package com.tencent.tauth;

public class Tencent {
  private static boolean permissionGranted;

  /** Records that the user has agreed to the privacy terms, as the real SDK requires. */
  public static void setIsPermissionGranted(boolean granted) {
    permissionGranted = granted;
  }
}
