/*
 * Creates a MineViewModel on each get by resolving a MineRepository from the stored provider and
 * passing it to newInstance.
 */
package com.zentaro.sleep.ui.mine.model;

import com.zentaro.sleep.repository.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory creates instances of MineViewModel by injecting its dependencies.
 */
public final class MineViewModel_Factory implements Factory<MineViewModel> {
  private final Provider<MineRepository> repositoryProvider;

  public MineViewModel_Factory(Provider<MineRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MineViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create just stores the provider and defers resolution to get, so provider errors appear only
   * when get runs.
   */
  public static MineViewModel_Factory create(Provider<MineRepository> repositoryProvider) {
    return new MineViewModel_Factory(repositoryProvider);
  }

  public static MineViewModel newInstance(MineRepository repository) {
    return new MineViewModel(repository);
  }
}
