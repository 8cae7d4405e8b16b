/*
 * Declares the one method through which a Hilt component injects a SearchActivity.
 */
package com.zentaro.sleep.ui.home;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
