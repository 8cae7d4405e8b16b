/*
 * Builds WhiteNoiseViewModel objects for Dagger. get obtains a WhiteNoiseRepository from the
 * stored provider and passes it to newInstance, so each call produces a new view model.
 */
package com.zentaro.sleep.ui.category.model;

import com.zentaro.sleep.repository.WhiteNoiseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhiteNoiseViewModel_Factory implements Factory<WhiteNoiseViewModel> {
  /**
   * Consulted on every get call rather than once in the constructor.
   */
  private final Provider<WhiteNoiseRepository> repositoryProvider;

  public WhiteNoiseViewModel_Factory(Provider<WhiteNoiseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WhiteNoiseViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WhiteNoiseViewModel_Factory create(
      Provider<WhiteNoiseRepository> repositoryProvider) {
    return new WhiteNoiseViewModel_Factory(repositoryProvider);
  }

  /**
   * Static so that callers with a repository in hand can build the view model without a provider.
   */
  public static WhiteNoiseViewModel newInstance(WhiteNoiseRepository repository) {
    return new WhiteNoiseViewModel(repository);
  }
}
