/*
 * Supplies HomeRepository objects assembled from an AppExecutors and an ApiService. create
 * captures both providers. Every get() pulls one value from each and forwards them to newInstance,
 * which performs the construction.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HomeRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomeRepository get() {
    // A new HomeRepository is created per call. The providers are asked again each time, so their
    // scoping governs what is shared.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static HomeRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new HomeRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Builds the repository from values in hand, without providers.
   */
  public static HomeRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new HomeRepository(appExecutors, apiService);
  }
}
