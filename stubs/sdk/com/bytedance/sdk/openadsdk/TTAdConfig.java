// Stand-in for Pangle's SDK settings, which no registry serves. Plain holder of what the app sets.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public class TTAdConfig {
  private final String appId;
  private final String appName;

  private TTAdConfig(Builder builder) {
    appId = builder.appId;
    appName = builder.appName;
  }

  public static class Builder {
    private String appId;
    private String appName;

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    /**
     * This setter and the later ones except appName ignore their argument here, while Pangle's
     * builder keeps each setting.
     */
    public Builder useTextureView(boolean use) {
      return this;
    }

    public Builder appName(String appName) {
      this.appName = appName;
      return this;
    }

    public Builder supportMultiProcess(boolean support) {
      return this;
    }

    public Builder debug(boolean debug) {
      return this;
    }

    public Builder useMediation(boolean use) {
      return this;
    }

    public Builder setMediationConfig(MediationConfig config) {
      return this;
    }

    public TTAdConfig build() {
      return new TTAdConfig(this);
    }
  }
}
