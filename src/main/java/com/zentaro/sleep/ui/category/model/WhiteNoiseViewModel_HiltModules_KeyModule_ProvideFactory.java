/*
 * Supplies KeyModule's class-name string as a Dagger Factory. create returns the single shared
 * instance kept in InstanceHolder.
 */
package com.zentaro.sleep.ui.category.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails on null, and the constant string from KeyModule.provide
    // passes the check.
    return Preconditions.checkNotNullFromProvides(WhiteNoiseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this class on the first call to create, so the shared factory is built
   * lazily, once.
   */
  private static final class InstanceHolder {
    private static final WhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
