package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields FeedbackRepository instances built from an AppExecutors and an ApiService. The providers
 * are fixed at construction. Each get() fetches one value from each provider and delegates to
 * newInstance, which calls the constructor with them.
 */
public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public FeedbackRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FeedbackRepository get() {
    // Repeated calls build separate repositories, since nothing is stored. Both providers are
    // consulted anew every time.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static FeedbackRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new FeedbackRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static FeedbackRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new FeedbackRepository(appExecutors, apiService);
  }
}
