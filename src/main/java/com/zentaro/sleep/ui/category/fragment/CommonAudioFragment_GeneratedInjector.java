/*
 * Declares one method that injects the dependencies of a CommonAudioFragment.
 */
package com.zentaro.sleep.ui.category.fragment;

public interface CommonAudioFragment_GeneratedInjector {
  void injectCommonAudioFragment(CommonAudioFragment commonAudioFragment);
}
