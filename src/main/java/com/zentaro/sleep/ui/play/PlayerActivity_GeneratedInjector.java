/*
 * Declares one method through which a component injects a PlayerActivity.
 */
package com.zentaro.sleep.ui.play;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
