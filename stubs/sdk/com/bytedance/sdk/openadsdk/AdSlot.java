// Stand-in for Pangle's ad request, which no registry serves. Plain holder of what the app sets.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * Builder copies the code id, image size and ad count (1 unless set) into an AdSlot, and discards
 * the mediation slot.
 */
public class AdSlot {
  private final String codeId;
  private final int width;
  private final int height;
  private final int adCount;

  private AdSlot(Builder builder) {
    codeId = builder.codeId;
    width = builder.width;
    height = builder.height;
    adCount = builder.adCount;
  }

  public static class Builder {
    private String codeId;
    private int width;
    private int height;
    private int adCount = 1;

    public Builder setCodeId(String codeId) {
      this.codeId = codeId;
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    public Builder setMediationAdSlot(MediationAdSlot slot) {
      return this;
    }

    public Builder setAdCount(int count) {
      adCount = count;
      return this;
    }

    public AdSlot build() {
      return new AdSlot(this);
    }
  }
}
