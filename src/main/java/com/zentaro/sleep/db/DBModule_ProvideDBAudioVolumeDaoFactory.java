/*
 * Dagger factory that supplies a DBAudioVolumeDao by asking DBModule for one, built from a
 * database taken from the injected provider on each get call.
 */
package com.zentaro.sleep.db;

import com.zentaro.sleep.db.dao.DBAudioVolumeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DBModule_ProvideDBAudioVolumeDaoFactory implements Factory<DBAudioVolumeDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDBAudioVolumeDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DBAudioVolumeDao get() {
    return provideDBAudioVolumeDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDBAudioVolumeDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideDBAudioVolumeDaoFactory(module, dbProvider);
  }

  public static DBAudioVolumeDao provideDBAudioVolumeDao(DBModule instance, AppRoomDataBase db) {
    // Throws a NullPointerException if the module method returns null, since Dagger forbids null
    // from a non-nullable provides method.
    return Preconditions.checkNotNullFromProvides(instance.provideDBAudioVolumeDao(db));
  }
}
