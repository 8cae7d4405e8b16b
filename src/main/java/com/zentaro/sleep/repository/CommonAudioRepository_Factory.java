/*
 * Creates CommonAudioRepository instances on demand. create captures providers for AppExecutors
 * and ApiService. Every get() resolves both providers and passes the results, executors first, to
 * newInstance, which performs the constructor call.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonAudioRepository_Factory implements Factory<CommonAudioRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public CommonAudioRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommonAudioRepository get() {
    // This factory keeps no instance, so repeated calls yield distinct repositories. Reuse of
    // instances depends on how this factory is wrapped or scoped elsewhere.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static CommonAudioRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new CommonAudioRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Builds the repository from ready values, skipping the providers entirely.
   */
  public static CommonAudioRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new CommonAudioRepository(appExecutors, apiService);
  }
}
