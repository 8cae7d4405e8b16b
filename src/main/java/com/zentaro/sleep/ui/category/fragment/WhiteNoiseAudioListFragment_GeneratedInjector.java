/*
 * Declares one method that injects the dependencies of a WhiteNoiseAudioListFragment.
 */
package com.zentaro.sleep.ui.category.fragment;

public interface WhiteNoiseAudioListFragment_GeneratedInjector {
  void injectWhiteNoiseAudioListFragment(WhiteNoiseAudioListFragment whiteNoiseAudioListFragment);
}
