/*
 * Makes HomeWhiteNoiseViewModel objects for Dagger. It holds a provider for
 * HomeWhiteNoiseRepository, and on each get it takes a repository from that provider and passes it
 * to the constructor through newInstance.
 */
package com.zentaro.sleep.ui.home.model;

import com.zentaro.sleep.repository.HomeWhiteNoiseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWhiteNoiseViewModel_Factory implements Factory<HomeWhiteNoiseViewModel> {
  private final Provider<HomeWhiteNoiseRepository> repositoryProvider;

  public HomeWhiteNoiseViewModel_Factory(Provider<HomeWhiteNoiseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeWhiteNoiseViewModel get() {
    // The provider is called again each time and a new view model is returned.
    return newInstance(repositoryProvider.get());
  }

  public static HomeWhiteNoiseViewModel_Factory create(
      Provider<HomeWhiteNoiseRepository> repositoryProvider) {
    return new HomeWhiteNoiseViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already has.
   */
  public static HomeWhiteNoiseViewModel newInstance(HomeWhiteNoiseRepository repository) {
    return new HomeWhiteNoiseViewModel(repository);
  }
}
