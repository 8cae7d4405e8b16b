/*
 * Builds HostDetailsRepository instances from two providers, one for AppExecutors and one for
 * ApiService. They are stored once at construction. Each get() resolves both and forwards them to
 * newInstance, which calls the two-argument constructor.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HostDetailsRepository_Factory implements Factory<HostDetailsRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HostDetailsRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HostDetailsRepository get() {
    // No caching takes place, so every call returns a new repository. Both providers are consulted
    // on every call.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static HostDetailsRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new HostDetailsRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Lets code that already holds both dependencies construct the repository without providers.
   */
  public static HostDetailsRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new HostDetailsRepository(appExecutors, apiService);
  }
}
