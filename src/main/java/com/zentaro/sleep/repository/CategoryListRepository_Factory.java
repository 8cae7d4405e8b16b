/*
 * Builds CategoryListRepository instances from two providers, one for AppExecutors and one for
 * ApiService. create stores both providers. Each get() then pulls one value from each and passes
 * them to newInstance, which calls the two-argument constructor.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryListRepository_Factory implements Factory<CategoryListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public CategoryListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CategoryListRepository get() {
    // Nothing is cached here, so every call constructs a new repository. Any sharing of instances
    // has to come from the providers or from a wrapper around this factory.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static CategoryListRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new CategoryListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the repository without going through
   * providers.
   */
  public static CategoryListRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new CategoryListRepository(appExecutors, apiService);
  }
}
