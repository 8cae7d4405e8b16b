/*
 * Registers WhiteNoiseViewModel with Dagger under its fully qualified class name. BindsModule
 * places the view model in a String-keyed ViewModel map, and KeyModule adds the same name to a
 * string set.
 */
package com.zentaro.sleep.ui.category.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WhiteNoiseViewModel_HiltModules {
  private WhiteNoiseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.sleep.ui.category.model.WhiteNoiseViewModel")
    public abstract ViewModel binds(WhiteNoiseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey in BindsModule, so the set entry and the map key point at one
      // view model.
      return "com.zentaro.sleep.ui.category.model.WhiteNoiseViewModel";
    }
  }
}
