// Stand-in for Pangle mediation's ad-request part, which no registry serves. Plain holder.
package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Builder keeps the splash request info, and build hands it on.
 */
public class MediationAdSlot {
  private final MediationSplashRequestInfo splashRequestInfo;

  private MediationAdSlot(MediationSplashRequestInfo splashRequestInfo) {
    this.splashRequestInfo = splashRequestInfo;
  }

  public static class Builder {
    private MediationSplashRequestInfo splashRequestInfo;

    public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
      splashRequestInfo = info;
      return this;
    }

    public MediationAdSlot build() {
      return new MediationAdSlot(splashRequestInfo);
    }
  }
}
