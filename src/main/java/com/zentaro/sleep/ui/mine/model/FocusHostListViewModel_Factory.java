/*
 * Turns a FocusHostListRepository provider into FocusHostListViewModel objects: get resolves the
 * repository, then newInstance constructs the view model with it.
 */
package com.zentaro.sleep.ui.mine.model;

import com.zentaro.sleep.repository.FocusHostListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory creates instances of FocusHostListViewModel by injecting its dependencies.
 */
public final class FocusHostListViewModel_Factory implements Factory<FocusHostListViewModel> {
  private final Provider<FocusHostListRepository> repositoryProvider;

  public FocusHostListViewModel_Factory(Provider<FocusHostListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FocusHostListViewModel get() {
    // Nothing is cached here, so two get calls yield two distinct view models, which may share one
    // repository if the provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static FocusHostListViewModel_Factory create(
      Provider<FocusHostListRepository> repositoryProvider) {
    return new FocusHostListViewModel_Factory(repositoryProvider);
  }

  public static FocusHostListViewModel newInstance(FocusHostListRepository repository) {
    return new FocusHostListViewModel(repository);
  }
}
