/*
 * Assembles a MainRepository from four dependencies: AppExecutors, ApiService, and two database
 * access objects for play history and white noise audio. create stores the four providers. Every
 * get() asks each one for a value in declaration order and passes the values to newInstance, which
 * calls the four-argument constructor in that same order.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.api.AppExecutors;
import com.zentaro.sleep.db.dao.DBPlayHistoryDao;
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DBPlayHistoryDao> playHistoryDaoProvider;

  private final Provider<DBWhiteNoiseAudioDao> whiteNoiseAudioDaoProvider;

  public MainRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DBPlayHistoryDao> playHistoryDaoProvider,
      Provider<DBWhiteNoiseAudioDao> whiteNoiseAudioDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.playHistoryDaoProvider = playHistoryDaoProvider;
    this.whiteNoiseAudioDaoProvider = whiteNoiseAudioDaoProvider;
  }

  @Override
  public MainRepository get() {
    // Each call builds a fresh repository and queries all four providers again. Nothing here
    // caches the result, so sharing depends on the providers or on a wrapper around this factory.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), playHistoryDaoProvider.get(), whiteNoiseAudioDaoProvider.get());
  }

  public static MainRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DBPlayHistoryDao> playHistoryDaoProvider,
      Provider<DBWhiteNoiseAudioDao> whiteNoiseAudioDaoProvider) {
    return new MainRepository_Factory(appExecutorsProvider, apiServiceProvider, playHistoryDaoProvider, whiteNoiseAudioDaoProvider);
  }

  /**
   * Static entry that skips the providers, for callers that already hold all four dependencies.
   */
  public static MainRepository newInstance(AppExecutors appExecutors, ApiService apiService,
      DBPlayHistoryDao playHistoryDao, DBWhiteNoiseAudioDao whiteNoiseAudioDao) {
    return new MainRepository(appExecutors, apiService, playHistoryDao, whiteNoiseAudioDao);
  }
}
