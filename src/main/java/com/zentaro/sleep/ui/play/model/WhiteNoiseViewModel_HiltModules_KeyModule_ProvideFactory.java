/*
 * Supplies WhiteNoiseViewModel's key string as a Dagger Factory. get() calls provide(), which
 * returns KeyModule.provide() and throws if that value is null. create() reuses a single instance.
 */
package com.zentaro.sleep.ui.play.model;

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
    return Preconditions.checkNotNullFromProvides(WhiteNoiseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Nesting INSTANCE in a holder class postpones its creation until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final WhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhiteNoiseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
