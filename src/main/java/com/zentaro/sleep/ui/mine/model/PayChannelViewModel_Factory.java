/*
 * Builds PayChannelViewModel instances: get obtains a PayChannelRepository from the provider and
 * passes it to newInstance, so each call returns a fresh view model.
 */
package com.zentaro.sleep.ui.mine.model;

import com.zentaro.sleep.repository.PayChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory creates instances of PayChannelViewModel by injecting its dependencies.
 */
public final class PayChannelViewModel_Factory implements Factory<PayChannelViewModel> {
  /**
   * Stored unresolved, so how long the repository lives and whether it is shared follow the scope
   * of the provider.
   */
  private final Provider<PayChannelRepository> repositoryProvider;

  public PayChannelViewModel_Factory(Provider<PayChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayChannelViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PayChannelViewModel_Factory create(
      Provider<PayChannelRepository> repositoryProvider) {
    return new PayChannelViewModel_Factory(repositoryProvider);
  }

  public static PayChannelViewModel newInstance(PayChannelRepository repository) {
    return new PayChannelViewModel(repository);
  }
}
