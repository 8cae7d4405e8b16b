/*
 * Makes HomeActivityMoreAudioListViewModel objects for Dagger. The factory holds a provider for
 * HomeActivityMoreAudioListRepository, and on each get it takes a repository from that provider
 * and hands it to the view model constructor through newInstance.
 */
package com.zentaro.sleep.ui.home.model;

import com.zentaro.sleep.repository.HomeActivityMoreAudioListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityMoreAudioListViewModel_Factory implements Factory<HomeActivityMoreAudioListViewModel> {
  private final Provider<HomeActivityMoreAudioListRepository> repositoryProvider;

  public HomeActivityMoreAudioListViewModel_Factory(
      Provider<HomeActivityMoreAudioListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeActivityMoreAudioListViewModel get() {
    // The provider is consulted on every call and a new view model is built each time. Whether the
    // repository is shared depends on how that repository is bound.
    return newInstance(repositoryProvider.get());
  }

  public static HomeActivityMoreAudioListViewModel_Factory create(
      Provider<HomeActivityMoreAudioListRepository> repositoryProvider) {
    return new HomeActivityMoreAudioListViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository that is already in hand, with no provider.
   */
  public static HomeActivityMoreAudioListViewModel newInstance(
      HomeActivityMoreAudioListRepository repository) {
    return new HomeActivityMoreAudioListViewModel(repository);
  }
}
