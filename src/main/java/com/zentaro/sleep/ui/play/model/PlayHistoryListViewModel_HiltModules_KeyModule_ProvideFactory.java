/*
 * Exposes PlayHistoryListViewModel's key string as a Dagger Factory. Both get() and the static
 * provide() return KeyModule.provide(), passed through a non-null check. create() hands out one
 * shared instance.
 */
package com.zentaro.sleep.ui.play.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayHistoryListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlayHistoryListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlayHistoryListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PlayHistoryListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayHistoryListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
