/*
 * Exposes KeyModule's class-name string as a Dagger Factory. create returns one shared instance
 * held in InstanceHolder.
 */
package com.zentaro.sleep.ui.category.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails on a null result, and the literal returned by
    // KeyModule.provide passes that check.
    return Preconditions.checkNotNullFromProvides(CategoryListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on the first call to create, so the shared instance is
   * built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CategoryListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
