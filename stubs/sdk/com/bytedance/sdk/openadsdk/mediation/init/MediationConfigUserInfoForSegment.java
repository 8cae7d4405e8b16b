// Stand-in for Pangle mediation's user segment info, which no registry serves; the app overrides
// getUserId.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
  public String getUserId() {
    return null;
  }
}
