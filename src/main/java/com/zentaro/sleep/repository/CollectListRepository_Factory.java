/*
 * Supplies CollectListRepository objects by combining an AppExecutors and an ApiService. The two
 * providers are held from construction onward. get() asks each provider for a value in turn and
 * forwards both to newInstance, which invokes the repository constructor.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectListRepository_Factory implements Factory<CollectListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public CollectListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CollectListRepository get() {
    // A fresh repository is built per call. Both providers are queried again each time, so their
    // own scoping decides whether the dependencies are shared.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static CollectListRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new CollectListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Static path for building the repository directly from values the caller already has.
   */
  public static CollectListRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new CollectListRepository(appExecutors, apiService);
  }
}
