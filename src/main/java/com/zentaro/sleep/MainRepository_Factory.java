/*
 * Builds MainRepository objects for the dependency graph from providers of the four DAOs it needs.
 * The graph makes the factory once through create and then calls get whenever a repository is
 * required. get pulls one DAO from each provider and hands them to newInstance, which calls the
 * constructor. The factory keeps only the providers, so whether a repository is shared depends on
 * how the graph scopes it.
 */
package com.zentaro.sleep;

import com.zentaro.sleep.db.dao.DBAudioVolumeDao;
import com.zentaro.sleep.db.dao.DBPlayHistoryDao;
import com.zentaro.sleep.db.dao.DBSearchHistoryDao;
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<DBWhiteNoiseAudioDao> whiteNoiseAudioDaoProvider;

  private final Provider<DBPlayHistoryDao> playHistoryDaoProvider;

  private final Provider<DBAudioVolumeDao> audioVolumeDaoProvider;

  private final Provider<DBSearchHistoryDao> searchHistoryDaoProvider;

  public MainRepository_Factory(Provider<DBWhiteNoiseAudioDao> whiteNoiseAudioDaoProvider,
      Provider<DBPlayHistoryDao> playHistoryDaoProvider,
      Provider<DBAudioVolumeDao> audioVolumeDaoProvider,
      Provider<DBSearchHistoryDao> searchHistoryDaoProvider) {
    this.whiteNoiseAudioDaoProvider = whiteNoiseAudioDaoProvider;
    this.playHistoryDaoProvider = playHistoryDaoProvider;
    this.audioVolumeDaoProvider = audioVolumeDaoProvider;
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
  }

  @Override
  public MainRepository get() {
    // Every call constructs a new MainRepository. The providers are read in the constructor's
    // parameter order: white-noise audio, play history, audio volume, search history.
    return newInstance(whiteNoiseAudioDaoProvider.get(), playHistoryDaoProvider.get(), audioVolumeDaoProvider.get(), searchHistoryDaoProvider.get());
  }

  public static MainRepository_Factory create(
      Provider<DBWhiteNoiseAudioDao> whiteNoiseAudioDaoProvider,
      Provider<DBPlayHistoryDao> playHistoryDaoProvider,
      Provider<DBAudioVolumeDao> audioVolumeDaoProvider,
      Provider<DBSearchHistoryDao> searchHistoryDaoProvider) {
    return new MainRepository_Factory(whiteNoiseAudioDaoProvider, playHistoryDaoProvider, audioVolumeDaoProvider, searchHistoryDaoProvider);
  }

  public static MainRepository newInstance(DBWhiteNoiseAudioDao whiteNoiseAudioDao,
      DBPlayHistoryDao playHistoryDao, DBAudioVolumeDao audioVolumeDao,
      DBSearchHistoryDao searchHistoryDao) {
    return new MainRepository(whiteNoiseAudioDao, playHistoryDao, audioVolumeDao, searchHistoryDao);
  }
}
