/*
 * Creates VolumeViewModel objects for Dagger. get() pulls a VolumeRepository from the stored
 * provider and hands it to newInstance, which constructs a new view model on every call.
 */
package com.zentaro.sleep.ui.play.model;

import com.zentaro.sleep.repository.VolumeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolumeViewModel_Factory implements Factory<VolumeViewModel> {
  /**
   * Consulted at every get(). The repository's own binding decides whether successive view models
   * receive the same repository.
   */
  private final Provider<VolumeRepository> repositoryProvider;

  public VolumeViewModel_Factory(Provider<VolumeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VolumeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static VolumeViewModel_Factory create(Provider<VolumeRepository> repositoryProvider) {
    return new VolumeViewModel_Factory(repositoryProvider);
  }

  public static VolumeViewModel newInstance(VolumeRepository repository) {
    return new VolumeViewModel(repository);
  }
}
