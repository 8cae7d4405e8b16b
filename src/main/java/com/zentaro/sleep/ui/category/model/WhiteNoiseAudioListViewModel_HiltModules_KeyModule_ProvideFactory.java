/*
 * Presents KeyModule's class-name string as a Dagger Factory. create returns the one shared
 * instance stored in InstanceHolder.
 */
package com.zentaro.sleep.ui.category.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhiteNoiseAudioListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WhiteNoiseAudioListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result, and the literal from KeyModule.provide
    // passes the check.
    return Preconditions.checkNotNullFromProvides(WhiteNoiseAudioListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on the first call to create, so the single instance is made
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final WhiteNoiseAudioListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhiteNoiseAudioListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
