/*
 * Produces a DBWhiteNoiseAudioDao for Dagger. get() resolves the AppRoomDataBase from its provider
 * at call time, not at construction time. It then delegates to the static
 * provideDBWhiteNoiseAudioDao, which calls the module and null-checks what comes back.
 */
package com.zentaro.sleep.db;

import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDBWhiteNoiseAudioDaoFactory implements Factory<DBWhiteNoiseAudioDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDBWhiteNoiseAudioDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DBWhiteNoiseAudioDao get() {
    return provideDBWhiteNoiseAudioDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDBWhiteNoiseAudioDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideDBWhiteNoiseAudioDaoFactory(module, dbProvider);
  }

  public static DBWhiteNoiseAudioDao provideDBWhiteNoiseAudioDao(DBModule instance,
      AppRoomDataBase db) {
    // If DBModule.provideDBWhiteNoiseAudioDao returns null, this throws, so injection fails at the
    // point of creation.
    return Preconditions.checkNotNullFromProvides(instance.provideDBWhiteNoiseAudioDao(db));
  }
}
