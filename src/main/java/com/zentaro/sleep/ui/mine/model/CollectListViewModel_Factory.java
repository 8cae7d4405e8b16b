/*
 * Builds a CollectListViewModel from a provided CollectListRepository: get pulls a repository from
 * the provider and passes it to newInstance, so each get call creates a new view model.
 */
package com.zentaro.sleep.ui.mine.model;

import com.zentaro.sleep.repository.CollectListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory creates instances of CollectListViewModel by injecting its dependencies.
 */
public final class CollectListViewModel_Factory implements Factory<CollectListViewModel> {
  private final Provider<CollectListRepository> repositoryProvider;

  public CollectListViewModel_Factory(Provider<CollectListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CollectListViewModel get() {
    // The repository is fetched on every call, so whether view models share one depends on the
    // scope of the provider.
    return newInstance(repositoryProvider.get());
  }

  public static CollectListViewModel_Factory create(
      Provider<CollectListRepository> repositoryProvider) {
    return new CollectListViewModel_Factory(repositoryProvider);
  }

  public static CollectListViewModel newInstance(CollectListRepository repository) {
    return new CollectListViewModel(repository);
  }
}
