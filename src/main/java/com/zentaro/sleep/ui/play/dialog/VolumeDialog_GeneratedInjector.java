/*
 * Declares one method through which a component injects a VolumeDialog.
 */
package com.zentaro.sleep.ui.play.dialog;

public interface VolumeDialog_GeneratedInjector {
  void injectVolumeDialog(VolumeDialog volumeDialog);
}
