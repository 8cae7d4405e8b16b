// Stand-in for Pangle mediation's splash fallback info, which no registry serves; the app
// subclasses it.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationSplashRequestInfo {
  private final String adnName;
  private final String adnSlotId;
  private final String appId;
  private final String appKey;

  public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    this.adnName = adnName;
    this.adnSlotId = adnSlotId;
    this.appId = appId;
    this.appKey = appKey;
  }
}
