/*
 * Produces HomeWhiteNoiseRepository objects using an AppExecutors and an ApiService. create wraps
 * the two providers. get() queries each of them on every call and passes the values to
 * newInstance, which invokes the repository constructor.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWhiteNoiseRepository_Factory implements Factory<HomeWhiteNoiseRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HomeWhiteNoiseRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomeWhiteNoiseRepository get() {
    // Each call yields a freshly constructed repository. Whether its dependencies are shared
    // depends on the providers supplied to create.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static HomeWhiteNoiseRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new HomeWhiteNoiseRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Builds the repository directly from already-resolved dependencies.
   */
  public static HomeWhiteNoiseRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new HomeWhiteNoiseRepository(appExecutors, apiService);
  }
}
