/*
 * Creates HomeSpecialAudioListRepository instances from providers of AppExecutors and ApiService.
 * The providers are fixed when the factory is created. Each get() resolves both of them and hands
 * the results to newInstance, which calls the constructor in the same parameter order.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSpecialAudioListRepository_Factory implements Factory<HomeSpecialAudioListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HomeSpecialAudioListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomeSpecialAudioListRepository get() {
    // Nothing is memoised here, so two calls give two distinct repositories. Instance sharing must
    // be arranged outside this factory.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static HomeSpecialAudioListRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new HomeSpecialAudioListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Entry point for callers that already hold both dependencies and want no provider lookup.
   */
  public static HomeSpecialAudioListRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new HomeSpecialAudioListRepository(appExecutors, apiService);
  }
}
