/*
 * Creates FeedbackViewModel instances: get asks the FeedbackRepository provider for a repository
 * and hands it to newInstance, which calls the constructor directly.
 */
package com.zentaro.sleep.ui.mine.model;

import com.zentaro.sleep.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory creates instances of FeedbackViewModel by injecting its dependencies.
 */
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackViewModel_Factory(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * create only wraps the provider and resolves nothing, so a provider that fails does so when get
   * runs, not here.
   */
  public static FeedbackViewModel_Factory create(Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackViewModel_Factory(repositoryProvider);
  }

  public static FeedbackViewModel newInstance(FeedbackRepository repository) {
    return new FeedbackViewModel(repository);
  }
}
