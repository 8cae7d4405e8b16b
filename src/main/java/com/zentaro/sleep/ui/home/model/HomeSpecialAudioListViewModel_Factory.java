/*
 * Makes HomeSpecialAudioListViewModel objects for Dagger. It keeps a provider for
 * HomeSpecialAudioListRepository, and on each get it pulls a repository from that provider and
 * passes it to the view model constructor.
 */
package com.zentaro.sleep.ui.home.model;

import com.zentaro.sleep.repository.HomeSpecialAudioListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSpecialAudioListViewModel_Factory implements Factory<HomeSpecialAudioListViewModel> {
  private final Provider<HomeSpecialAudioListRepository> repositoryProvider;

  public HomeSpecialAudioListViewModel_Factory(
      Provider<HomeSpecialAudioListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeSpecialAudioListViewModel get() {
    // Each call asks the provider again and returns a new view model. The provider decides whether
    // the repository is reused.
    return newInstance(repositoryProvider.get());
  }

  public static HomeSpecialAudioListViewModel_Factory create(
      Provider<HomeSpecialAudioListRepository> repositoryProvider) {
    return new HomeSpecialAudioListViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds.
   */
  public static HomeSpecialAudioListViewModel newInstance(HomeSpecialAudioListRepository repository) {
    return new HomeSpecialAudioListViewModel(repository);
  }
}
