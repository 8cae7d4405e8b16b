/*
 * Offers KeyModule's class-name string as a Dagger Factory. create hands back a single shared
 * instance kept in InstanceHolder.
 */
package com.zentaro.sleep.ui.category.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonAudioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommonAudioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null result, and the constant string returned here passes
    // it.
    return Preconditions.checkNotNullFromProvides(CommonAudioViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this class only when create first reads INSTANCE, so the factory is
   * created lazily, once.
   */
  private static final class InstanceHolder {
    private static final CommonAudioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonAudioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
