/*
 * Makes RelaxAudioListViewModel objects for Dagger. It holds a provider for
 * RelaxAudioListRepository, and on each get it pulls a repository from that provider and hands it
 * to the constructor through newInstance.
 */
package com.zentaro.sleep.ui.home.model;

import com.zentaro.sleep.repository.RelaxAudioListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelaxAudioListViewModel_Factory implements Factory<RelaxAudioListViewModel> {
  private final Provider<RelaxAudioListRepository> repositoryProvider;

  public RelaxAudioListViewModel_Factory(Provider<RelaxAudioListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RelaxAudioListViewModel get() {
    // The provider is consulted again on each call and a new view model is built each time.
    return newInstance(repositoryProvider.get());
  }

  public static RelaxAudioListViewModel_Factory create(
      Provider<RelaxAudioListRepository> repositoryProvider) {
    return new RelaxAudioListViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already has.
   */
  public static RelaxAudioListViewModel newInstance(RelaxAudioListRepository repository) {
    return new RelaxAudioListViewModel(repository);
  }
}
