/*
 * Builds PlayHistoryListViewModel objects for Dagger. Each get() asks the held provider for a
 * PlayHistoryListRepository and passes it to newInstance, so every call constructs a fresh view
 * model.
 */
package com.zentaro.sleep.ui.play.model;

import com.zentaro.sleep.repository.PlayHistoryListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayHistoryListViewModel_Factory implements Factory<PlayHistoryListViewModel> {
  /**
   * The provider is read on each get(), not at construction. Whether view models share one
   * repository therefore depends on how that repository is scoped.
   */
  private final Provider<PlayHistoryListRepository> repositoryProvider;

  public PlayHistoryListViewModel_Factory(Provider<PlayHistoryListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlayHistoryListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PlayHistoryListViewModel_Factory create(
      Provider<PlayHistoryListRepository> repositoryProvider) {
    return new PlayHistoryListViewModel_Factory(repositoryProvider);
  }

  public static PlayHistoryListViewModel newInstance(PlayHistoryListRepository repository) {
    return new PlayHistoryListViewModel(repository);
  }
}
