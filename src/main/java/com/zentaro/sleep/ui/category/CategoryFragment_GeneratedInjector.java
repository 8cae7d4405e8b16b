/*
 * Declares one method that injects the dependencies of a CategoryFragment.
 */
package com.zentaro.sleep.ui.category;

public interface CategoryFragment_GeneratedInjector {
  void injectCategoryFragment(CategoryFragment categoryFragment);
}
