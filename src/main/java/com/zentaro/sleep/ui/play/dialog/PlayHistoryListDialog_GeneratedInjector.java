/*
 * Declares one method through which a component injects a PlayHistoryListDialog.
 */
package com.zentaro.sleep.ui.play.dialog;

public interface PlayHistoryListDialog_GeneratedInjector {
  void injectPlayHistoryListDialog(PlayHistoryListDialog playHistoryListDialog);
}
