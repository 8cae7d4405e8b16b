/*
 * Constructs FocusHostListRepository objects from two injected sources, AppExecutors and
 * ApiService. create keeps the providers. get() resolves them in declaration order and hands the
 * pair to newInstance, which invokes the repository constructor.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FocusHostListRepository_Factory implements Factory<FocusHostListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public FocusHostListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FocusHostListRepository get() {
    // Each invocation yields a new repository. Whether the executors and API service are shared
    // comes from the providers, not from this class.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static FocusHostListRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new FocusHostListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Allows building the repository straight from existing dependencies, bypassing providers.
   */
  public static FocusHostListRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new FocusHostListRepository(appExecutors, apiService);
  }
}
