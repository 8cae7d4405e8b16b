/*
 * Declares one method that injects the dependencies of a WhiteNoiseFragment.
 */
package com.zentaro.sleep.ui.category.fragment;

public interface WhiteNoiseFragment_GeneratedInjector {
  void injectWhiteNoiseFragment(WhiteNoiseFragment whiteNoiseFragment);
}
