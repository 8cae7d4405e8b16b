/*
 * Supplies a Retrofit instance to the dependency graph by delegating to ApiModule.provideRetrofit.
 * It passes an OkHttpClient and a base-URL string taken from two providers. get reads both
 * providers on each call and forwards them to the static provideRetrofit, so ApiModule's method
 * runs on every get.
 */
package com.zentaro.sleep.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> BASE_URLProvider;

  public ApiModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> BASE_URLProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.BASE_URLProvider = BASE_URLProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(okHttpClientProvider.get(), BASE_URLProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> BASE_URLProvider) {
    return new ApiModule_ProvideRetrofitFactory(okHttpClientProvider, BASE_URLProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, String BASE_URL) {
    // A null result from ApiModule is rejected here with an exception rather than passed into the
    // graph.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRetrofit(okHttpClient, BASE_URL));
  }
}
