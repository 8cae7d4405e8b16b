/*
 * Declares the one method through which a Hilt component injects a BuyHostVipDialog.
 */
package com.zentaro.sleep.ui.home.dialog;

public interface BuyHostVipDialog_GeneratedInjector {
  void injectBuyHostVipDialog(BuyHostVipDialog buyHostVipDialog);
}
