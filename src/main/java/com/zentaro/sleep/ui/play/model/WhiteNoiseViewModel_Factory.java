/*
 * Produces WhiteNoiseViewModel objects for Dagger. Each get() obtains a HomeWhiteNoiseRepository
 * from the stored provider and passes it to newInstance, so a new view model results every time.
 */
package com.zentaro.sleep.ui.play.model;

import com.zentaro.sleep.repository.HomeWhiteNoiseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhiteNoiseViewModel_Factory implements Factory<WhiteNoiseViewModel> {
  /**
   * Queried on each get() rather than once. Repository sharing between view models is governed by
   * the HomeWhiteNoiseRepository binding's scope.
   */
  private final Provider<HomeWhiteNoiseRepository> repositoryProvider;

  public WhiteNoiseViewModel_Factory(Provider<HomeWhiteNoiseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WhiteNoiseViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WhiteNoiseViewModel_Factory create(
      Provider<HomeWhiteNoiseRepository> repositoryProvider) {
    return new WhiteNoiseViewModel_Factory(repositoryProvider);
  }

  public static WhiteNoiseViewModel newInstance(HomeWhiteNoiseRepository repository) {
    return new WhiteNoiseViewModel(repository);
  }
}
