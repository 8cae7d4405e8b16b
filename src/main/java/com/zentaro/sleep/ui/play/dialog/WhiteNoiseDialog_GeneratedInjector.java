/*
 * Declares one method through which a component injects a WhiteNoiseDialog.
 */
package com.zentaro.sleep.ui.play.dialog;

public interface WhiteNoiseDialog_GeneratedInjector {
  void injectWhiteNoiseDialog(WhiteNoiseDialog whiteNoiseDialog);
}
