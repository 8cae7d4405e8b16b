/*
 * Registers BuyHostVIpViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into a ViewModel map keyed by a string, and KeyModule adds that same string to a set.
 */
package com.zentaro.sleep.ui.home.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyHostVIpViewModel_HiltModules {
  private BuyHostVIpViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key is the same text that KeyModule returns, so the set entry and this map entry name
     * the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentaro.sleep.ui.home.model.BuyHostVIpViewModel")
    public abstract ViewModel binds(BuyHostVIpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.sleep.ui.home.model.BuyHostVIpViewModel";
    }
  }
}
