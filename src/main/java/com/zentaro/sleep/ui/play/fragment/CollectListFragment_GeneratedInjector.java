/*
 * Declares one method through which a component injects a CollectListFragment.
 */
package com.zentaro.sleep.ui.play.fragment;

public interface CollectListFragment_GeneratedInjector {
  void injectCollectListFragment(CollectListFragment collectListFragment);
}
