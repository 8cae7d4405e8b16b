/*
 * Creates HostVipListRepository instances from an AppExecutors provider and an ApiService
 * provider. Both are captured by create. Every get() fetches a value from each and passes the pair
 * to newInstance, which invokes the constructor.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HostVipListRepository_Factory implements Factory<HostVipListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HostVipListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HostVipListRepository get() {
    // This class keeps no instance, so repeated calls produce distinct repositories. Whether
    // dependencies are shared is decided by the providers.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static HostVipListRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new HostVipListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Builds the repository from already-resolved values, skipping the providers.
   */
  public static HostVipListRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new HostVipListRepository(appExecutors, apiService);
  }
}
