/*
 * Creates SettingViewModel objects: get pulls a SettingRepository from the provider on each call
 * and builds the view model through newInstance.
 */
package com.zentaro.sleep.ui.mine.model;

import com.zentaro.sleep.repository.SettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory creates instances of SettingViewModel by injecting its dependencies.
 */
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<SettingRepository> repositoryProvider;

  /**
   * Only stores the provider; no repository is requested until get runs.
   */
  public SettingViewModel_Factory(Provider<SettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<SettingRepository> repositoryProvider) {
    return new SettingViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model directly from an existing repository, without going through the
   * provider.
   */
  public static SettingViewModel newInstance(SettingRepository repository) {
    return new SettingViewModel(repository);
  }
}
