/*
 * Builds BuyHostVIpViewModel objects for Dagger. The create method stores a repository provider,
 * and get asks that provider for a HostDetailsVipListRepository and passes it to the constructor.
 */
package com.zentaro.sleep.ui.home.model;

import com.zentaro.sleep.repository.HostDetailsVipListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyHostVIpViewModel_Factory implements Factory<BuyHostVIpViewModel> {
  private final Provider<HostDetailsVipListRepository> repositoryProvider;

  public BuyHostVIpViewModel_Factory(Provider<HostDetailsVipListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BuyHostVIpViewModel get() {
    // Each call asks the provider again and returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static BuyHostVIpViewModel_Factory create(
      Provider<HostDetailsVipListRepository> repositoryProvider) {
    return new BuyHostVIpViewModel_Factory(repositoryProvider);
  }

  /**
   * A static path for callers that already hold a repository.
   */
  public static BuyHostVIpViewModel newInstance(HostDetailsVipListRepository repository) {
    return new BuyHostVIpViewModel(repository);
  }
}
