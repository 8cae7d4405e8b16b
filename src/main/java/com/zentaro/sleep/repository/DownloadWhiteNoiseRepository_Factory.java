/*
 * Produces a DownloadWhiteNoiseRepository backed by a single DBWhiteNoiseAudioDao. create wraps
 * the DAO provider. Each get() requests a DAO from it and hands that DAO to newInstance, which
 * calls the constructor.
 */
package com.zentaro.sleep.repository;

import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadWhiteNoiseRepository_Factory implements Factory<DownloadWhiteNoiseRepository> {
  private final Provider<DBWhiteNoiseAudioDao> dbWhiteNoiseAudioDaoProvider;

  public DownloadWhiteNoiseRepository_Factory(
      Provider<DBWhiteNoiseAudioDao> dbWhiteNoiseAudioDaoProvider) {
    this.dbWhiteNoiseAudioDaoProvider = dbWhiteNoiseAudioDaoProvider;
  }

  @Override
  public DownloadWhiteNoiseRepository get() {
    // A new repository is made on every call. Whether the DAO instance is shared depends on the
    // provider passed in.
    return newInstance(dbWhiteNoiseAudioDaoProvider.get());
  }

  public static DownloadWhiteNoiseRepository_Factory create(
      Provider<DBWhiteNoiseAudioDao> dbWhiteNoiseAudioDaoProvider) {
    return new DownloadWhiteNoiseRepository_Factory(dbWhiteNoiseAudioDaoProvider);
  }

  public static DownloadWhiteNoiseRepository newInstance(
      DBWhiteNoiseAudioDao dbWhiteNoiseAudioDao) {
    return new DownloadWhiteNoiseRepository(dbWhiteNoiseAudioDao);
  }
}
