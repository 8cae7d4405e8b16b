/*
 * Yields LoginRepository objects built from an AppExecutors and an ApiService. The providers are
 * stored at construction. Each get() pulls one value from each and delegates to newInstance, which
 * calls the constructor.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public LoginRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginRepository get() {
    // Every call constructs a new LoginRepository. Both providers are asked again each time.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static LoginRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new LoginRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static LoginRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new LoginRepository(appExecutors, apiService);
  }
}
