/*
 * Registers CommonAudioViewModel with Dagger by its fully qualified class name. BindsModule adds
 * the view model to a String-keyed ViewModel map, and KeyModule adds the same name to a string
 * set.
 */
package com.zentaro.sleep.ui.category.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommonAudioViewModel_HiltModules {
  private CommonAudioViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.sleep.ui.category.model.CommonAudioViewModel")
    public abstract ViewModel binds(CommonAudioViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey in BindsModule, so the set entry and the map key refer to one
      // view model.
      return "com.zentaro.sleep.ui.category.model.CommonAudioViewModel";
    }
  }
}
