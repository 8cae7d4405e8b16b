/*
 * Serves the MineViewModel key string to Dagger; create returns the same holder-kept instance
 * every time, and get calls provide.
 */
package com.zentaro.sleep.ui.mine.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would make this throw, but the literal that method returns
    // never triggers it.
    return Preconditions.checkNotNullFromProvides(MineViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
