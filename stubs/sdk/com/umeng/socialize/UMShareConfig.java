// Stand-in for Umeng share's UMShareConfig, which no registry serves. Plain settings holder.
package com.umeng.socialize;

public class UMShareConfig {
  private boolean needAuthOnGetUserInfo;

  public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
    needAuthOnGetUserInfo = need;
    return this;
  }
}
