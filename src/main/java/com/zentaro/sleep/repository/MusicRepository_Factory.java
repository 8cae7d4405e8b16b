/*
 * Builds MusicRepository instances from five providers: one for the API service and four for
 * database DAOs. The providers are stored once by the constructor. Each get() call asks every
 * provider for a value and hands the five values to newInstance, which calls the MusicRepository
 * constructor directly. create() is a static shortcut for the constructor, and newInstance can be
 * called on its own when the five dependencies are already at hand.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.api.ApiService;
import com.zentaro.sleep.db.dao.DBAudioVolumeDao;
import com.zentaro.sleep.db.dao.DBEndAudioDao;
import com.zentaro.sleep.db.dao.DBPlayHistoryDao;
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicRepository_Factory implements Factory<MusicRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DBAudioVolumeDao> audioVolumeDaoProvider;

  private final Provider<DBPlayHistoryDao> playHistoryDaoProvider;

  private final Provider<DBWhiteNoiseAudioDao> dbWhiteNoiseAudioDaoProvider;

  private final Provider<DBEndAudioDao> dbEndAudioDaoProvider;

  public MusicRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DBAudioVolumeDao> audioVolumeDaoProvider,
      Provider<DBPlayHistoryDao> playHistoryDaoProvider,
      Provider<DBWhiteNoiseAudioDao> dbWhiteNoiseAudioDaoProvider,
      Provider<DBEndAudioDao> dbEndAudioDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.audioVolumeDaoProvider = audioVolumeDaoProvider;
    this.playHistoryDaoProvider = playHistoryDaoProvider;
    this.dbWhiteNoiseAudioDaoProvider = dbWhiteNoiseAudioDaoProvider;
    this.dbEndAudioDaoProvider = dbEndAudioDaoProvider;
  }

  @Override
  public MusicRepository get() {
    // The providers are queried again on every call, so whether two repositories share a DAO or
    // API service depends on what each provider returns. The arguments keep the constructor's
    // order.
    return newInstance(apiServiceProvider.get(), audioVolumeDaoProvider.get(), playHistoryDaoProvider.get(), dbWhiteNoiseAudioDaoProvider.get(), dbEndAudioDaoProvider.get());
  }

  public static MusicRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DBAudioVolumeDao> audioVolumeDaoProvider,
      Provider<DBPlayHistoryDao> playHistoryDaoProvider,
      Provider<DBWhiteNoiseAudioDao> dbWhiteNoiseAudioDaoProvider,
      Provider<DBEndAudioDao> dbEndAudioDaoProvider) {
    return new MusicRepository_Factory(apiServiceProvider, audioVolumeDaoProvider, playHistoryDaoProvider, dbWhiteNoiseAudioDaoProvider, dbEndAudioDaoProvider);
  }

  // Performs no injection of its own: it passes the given instances straight to the constructor in
  // the same order as the parameters.
  public static MusicRepository newInstance(ApiService apiService,
      DBAudioVolumeDao audioVolumeDao, DBPlayHistoryDao playHistoryDao,
      DBWhiteNoiseAudioDao dbWhiteNoiseAudioDao, DBEndAudioDao dbEndAudioDao) {
    return new MusicRepository(apiService, audioVolumeDao, playHistoryDao, dbWhiteNoiseAudioDao, dbEndAudioDao);
  }
}
