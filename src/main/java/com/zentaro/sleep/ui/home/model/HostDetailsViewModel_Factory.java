/*
 * Makes HostDetailsViewModel objects for Dagger. The factory keeps a provider for
 * HostDetailsRepository, and on each get it takes a repository from that provider and passes it to
 * the constructor.
 */
package com.zentaro.sleep.ui.home.model;

import com.zentaro.sleep.repository.HostDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HostDetailsViewModel_Factory implements Factory<HostDetailsViewModel> {
  private final Provider<HostDetailsRepository> repositoryProvider;

  public HostDetailsViewModel_Factory(Provider<HostDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HostDetailsViewModel get() {
    // Each call asks the provider again and builds a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static HostDetailsViewModel_Factory create(
      Provider<HostDetailsRepository> repositoryProvider) {
    return new HostDetailsViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already holds.
   */
  public static HostDetailsViewModel newInstance(HostDetailsRepository repository) {
    return new HostDetailsViewModel(repository);
  }
}
