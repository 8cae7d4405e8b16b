/*
 * Produces HostVipListViewModel objects for Dagger: the stored provider supplies a
 * HostVipListRepository on each get, and newInstance passes it to the constructor.
 */
package com.zentaro.sleep.ui.mine.model;

import com.zentaro.sleep.repository.HostVipListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory creates instances of HostVipListViewModel by injecting its dependencies.
 */
public final class HostVipListViewModel_Factory implements Factory<HostVipListViewModel> {
  /**
   * Held but not resolved at construction, so a repository is obtained only when get is called.
   */
  private final Provider<HostVipListRepository> repositoryProvider;

  public HostVipListViewModel_Factory(Provider<HostVipListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HostVipListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static HostVipListViewModel_Factory create(
      Provider<HostVipListRepository> repositoryProvider) {
    return new HostVipListViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets code that already holds a repository build the view model without going through a
   * provider.
   */
  public static HostVipListViewModel newInstance(HostVipListRepository repository) {
    return new HostVipListViewModel(repository);
  }
}
