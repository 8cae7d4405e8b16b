/*
 * Registers CategoryListViewModel with Dagger under its fully qualified class name. BindsModule
 * puts the view model into a map of ViewModel keyed by that string, and KeyModule adds the same
 * string to a set of strings.
 */
package com.zentaro.sleep.ui.category.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryListViewModel_HiltModules {
  private CategoryListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.sleep.ui.category.model.CategoryListViewModel")
    public abstract ViewModel binds(CategoryListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey in BindsModule, so the set entry and the map key name the same view
      // model.
      return "com.zentaro.sleep.ui.category.model.CategoryListViewModel";
    }
  }
}
