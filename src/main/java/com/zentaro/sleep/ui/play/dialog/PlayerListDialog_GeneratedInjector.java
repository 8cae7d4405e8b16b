/*
 * Declares one method through which a component injects a PlayerListDialog.
 */
package com.zentaro.sleep.ui.play.dialog;

public interface PlayerListDialog_GeneratedInjector {
  void injectPlayerListDialog(PlayerListDialog playerListDialog);
}
