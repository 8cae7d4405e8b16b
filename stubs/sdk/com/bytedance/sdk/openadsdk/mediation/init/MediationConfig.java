// Stand-in for Pangle mediation settings, which no registry serves. Plain holder.
package com.bytedance.sdk.openadsdk.mediation.init;

/**
 * Builder keeps the user segment info, and build hands it on.
 */
public class MediationConfig {
  private final MediationConfigUserInfoForSegment userInfo;

  private MediationConfig(MediationConfigUserInfoForSegment userInfo) {
    this.userInfo = userInfo;
  }

  public static class Builder {
    private MediationConfigUserInfoForSegment userInfo;

    public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    public MediationConfig build() {
      return new MediationConfig(userInfo);
    }
  }
}
