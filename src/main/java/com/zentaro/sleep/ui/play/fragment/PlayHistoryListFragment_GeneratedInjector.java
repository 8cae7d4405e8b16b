/*
 * Declares one method through which a component injects a PlayHistoryListFragment.
 */
package com.zentaro.sleep.ui.play.fragment;

public interface PlayHistoryListFragment_GeneratedInjector {
  void injectPlayHistoryListFragment(PlayHistoryListFragment playHistoryListFragment);
}
