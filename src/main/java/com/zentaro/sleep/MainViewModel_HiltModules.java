/*
 * Registers MainViewModel with the view-model machinery in two halves. KeyModule adds the
 * class-name string to a set of known keys, and BindsModule maps that same literal key to the
 * MainViewModel binding. The two strings are identical, which lets the key in the set and the map
 * entry line up.
 */
package com.zentaro.sleep;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.sleep.MainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.sleep.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }
}
