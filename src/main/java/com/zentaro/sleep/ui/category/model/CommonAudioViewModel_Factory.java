/*
 * Builds CommonAudioViewModel objects for Dagger. get takes a CommonAudioRepository from the
 * stored provider and passes it to newInstance, so each call yields a new view model.
 */
package com.zentaro.sleep.ui.category.model;

import com.zentaro.sleep.repository.CommonAudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonAudioViewModel_Factory implements Factory<CommonAudioViewModel> {
  /**
   * Resolved on each get call, not when the factory is constructed.
   */
  private final Provider<CommonAudioRepository> repositoryProvider;

  public CommonAudioViewModel_Factory(Provider<CommonAudioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommonAudioViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CommonAudioViewModel_Factory create(
      Provider<CommonAudioRepository> repositoryProvider) {
    return new CommonAudioViewModel_Factory(repositoryProvider);
  }

  /**
   * Static so that callers holding a repository can construct the view model without going through
   * a provider.
   */
  public static CommonAudioViewModel newInstance(CommonAudioRepository repository) {
    return new CommonAudioViewModel(repository);
  }
}
