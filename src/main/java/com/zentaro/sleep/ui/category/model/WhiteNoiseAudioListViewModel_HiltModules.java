/*
 * Registers WhiteNoiseAudioListViewModel with Dagger under its fully qualified class name.
 * BindsModule contributes the view model to a String-keyed ViewModel map, and KeyModule
 * contributes that same name to a set of strings.
 */
package com.zentaro.sleep.ui.category.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WhiteNoiseAudioListViewModel_HiltModules {
  private WhiteNoiseAudioListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.sleep.ui.category.model.WhiteNoiseAudioListViewModel")
    public abstract ViewModel binds(WhiteNoiseAudioListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equal to the StringKey in BindsModule, so the set entry and the map key identify the same
      // view model.
      return "com.zentaro.sleep.ui.category.model.WhiteNoiseAudioListViewModel";
    }
  }
}
