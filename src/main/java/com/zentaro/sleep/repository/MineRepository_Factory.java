/*
 * Supplies MineRepository instances from providers of AppExecutors and ApiService. create captures
 * both. Each get() resolves them and hands the values to newInstance, which calls the two-argument
 * constructor.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineRepository_Factory implements Factory<MineRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MineRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MineRepository get() {
    // No instance is kept between calls, so each call returns a new repository. The providers' own
    // scoping decides whether dependencies are shared.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static MineRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MineRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Builds the repository directly from values the caller already holds.
   */
  public static MineRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new MineRepository(appExecutors, apiService);
  }
}
