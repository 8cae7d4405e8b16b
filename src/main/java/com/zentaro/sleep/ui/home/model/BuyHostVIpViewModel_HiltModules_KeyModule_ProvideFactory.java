/*
 * Hands the key string from KeyModule to Dagger through one shared factory, and fails through
 * Dagger's not-null check if that string is null.
 */
package com.zentaro.sleep.ui.home.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyHostVIpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyHostVIpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuyHostVIpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This is a lazy holder. The instance is built the first time create reaches this class, and
   * every later call gets that same object.
   */
  private static final class InstanceHolder {
    private static final BuyHostVIpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyHostVIpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
