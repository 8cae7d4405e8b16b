/*
 * Declares the one method through which a Hilt component injects a HomeFragment.
 */
package com.zentaro.sleep.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
