/*
 * Supplies the CollectListViewModel key string to Dagger through one shared factory instance that
 * delegates to KeyModule.provide.
 */
package com.zentaro.sleep.ui.mine.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider returns null; here the provider returns a
    // constant literal, so the check passes.
    return Preconditions.checkNotNullFromProvides(CollectListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CollectListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
