/*
 * Supplies HostDetailsVipListRepository objects assembled from AppExecutors and ApiService. create
 * keeps the providers. On each get() a value is drawn from each provider, executors first, and
 * both are handed to newInstance for the constructor call.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HostDetailsVipListRepository_Factory implements Factory<HostDetailsVipListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HostDetailsVipListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HostDetailsVipListRepository get() {
    // A separate repository is built per call. Any reuse of instances must come from a wrapper or
    // from scoping applied outside this class.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static HostDetailsVipListRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new HostDetailsVipListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Static path that constructs the repository from dependencies the caller already has.
   */
  public static HostDetailsVipListRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new HostDetailsVipListRepository(appExecutors, apiService);
  }
}
