/*
 * Registers RelaxAudioListViewModel with Hilt. BindsModule adds the view model to a ViewModel map
 * under a string key, and KeyModule puts the same string into a set.
 */
package com.zentaro.sleep.ui.home.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RelaxAudioListViewModel_HiltModules {
  private RelaxAudioListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key is the same text that KeyModule returns, so the set entry and this map entry refer
     * to this view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentaro.sleep.ui.home.model.RelaxAudioListViewModel")
    public abstract ViewModel binds(RelaxAudioListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.sleep.ui.home.model.RelaxAudioListViewModel";
    }
  }
}
