// Stand-in for the Alipay SDK's PayTask (billing), which no registry serves. There is no Alipay
// app or server here, so every payment answers unpaid: resultStatus "6001" (cancelled), never
// "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
  private final Activity activity;

  public PayTask(Activity activity) {
    this.activity = activity;
  }

  /** Answers at once with an unpaid result in the keys the real SDK uses. */
  public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", "6001");
    result.put("result", "");
    result.put("memo", "Alipay is not available");
    return result;
  }
}
