/*
 * Registers PlayHistoryListViewModel with Dagger multibindings. KeyModule adds the class-name
 * string to a set of keys. BindsModule puts the view model into a map of ViewModel under that same
 * string.
 */
package com.zentaro.sleep.ui.play.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayHistoryListViewModel_HiltModules {
  private PlayHistoryListViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
  	  return "com.zentaro.sleep.ui.play.model.PlayHistoryListViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.sleep.ui.play.model.PlayHistoryListViewModel")
    public abstract ViewModel binds(PlayHistoryListViewModel vm);
  }
}
