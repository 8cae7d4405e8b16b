/*
 * Creates WhiteNoiseAudioListViewModel objects for Dagger. get fetches a
 * WhiteNoiseAudioListRepository from the stored provider and passes it to newInstance, so every
 * call returns a separate view model built around whatever repository the provider yields.
 */
package com.zentaro.sleep.ui.category.model;

import com.zentaro.sleep.repository.WhiteNoiseAudioListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhiteNoiseAudioListViewModel_Factory implements Factory<WhiteNoiseAudioListViewModel> {
  /**
   * Asked for a repository on every get call instead of once at construction.
   */
  private final Provider<WhiteNoiseAudioListRepository> repositoryProvider;

  public WhiteNoiseAudioListViewModel_Factory(
      Provider<WhiteNoiseAudioListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WhiteNoiseAudioListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WhiteNoiseAudioListViewModel_Factory create(
      Provider<WhiteNoiseAudioListRepository> repositoryProvider) {
    return new WhiteNoiseAudioListViewModel_Factory(repositoryProvider);
  }

  /**
   * Static so that code already holding a repository can construct the view model directly,
   * bypassing any provider.
   */
  public static WhiteNoiseAudioListViewModel newInstance(WhiteNoiseAudioListRepository repository) {
    return new WhiteNoiseAudioListViewModel(repository);
  }
}
