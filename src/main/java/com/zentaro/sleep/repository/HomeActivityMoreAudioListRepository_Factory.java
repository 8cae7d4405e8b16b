/*
 * Builds HomeActivityMoreAudioListRepository instances on request. The constructor stores
 * providers for AppExecutors and ApiService. Each get() takes a current value from both providers
 * and passes them to newInstance, where the two-argument repository constructor is called.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityMoreAudioListRepository_Factory implements Factory<HomeActivityMoreAudioListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HomeActivityMoreAudioListRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomeActivityMoreAudioListRepository get() {
    // No instance is retained between calls, so every call returns a different repository. Any
    // singleton behaviour would have to be added by whatever wraps this factory.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static HomeActivityMoreAudioListRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new HomeActivityMoreAudioListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Static constructor path that takes dependencies the caller has already resolved.
   */
  public static HomeActivityMoreAudioListRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new HomeActivityMoreAudioListRepository(appExecutors, apiService);
  }
}
