/*
 * Declares the one method through which a Hilt component injects a
 * HomeActivityMoreAudioListActivity.
 */
package com.zentaro.sleep.ui.home;

public interface HomeActivityMoreAudioListActivity_GeneratedInjector {
  void injectHomeActivityMoreAudioListActivity(
      HomeActivityMoreAudioListActivity homeActivityMoreAudioListActivity);
}
