/*
 * Declares one method through which a component injects a TimerDialog.
 */
package com.zentaro.sleep.ui.play.dialog;

public interface TimerDialog_GeneratedInjector {
  void injectTimerDialog(TimerDialog timerDialog);
}
