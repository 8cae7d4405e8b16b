/*
 * Registers PlayerViewModel with Dagger multibindings. KeyModule contributes its class-name string
 * to a set. BindsModule binds the view model into a ViewModel map keyed by that identical string.
 */
package com.zentaro.sleep.ui.play.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
  	  return "com.zentaro.sleep.ui.play.model.PlayerViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.sleep.ui.play.model.PlayerViewModel")
    public abstract ViewModel binds(PlayerViewModel vm);
  }
}
