/*
 * Supplies a DBEndAudioDao to Dagger. Each get() asks the database provider for an AppRoomDataBase
 * and passes it, with the stored DBModule, to the static provideDBEndAudioDao. Callers that
 * already hold both objects can call that static method directly.
 */
package com.zentaro.sleep.db;

import com.zentaro.sleep.db.dao.DBEndAudioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDBEndAudioDaoFactory implements Factory<DBEndAudioDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDBEndAudioDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DBEndAudioDao get() {
    return provideDBEndAudioDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDBEndAudioDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideDBEndAudioDaoFactory(module, dbProvider);
  }

  public static DBEndAudioDao provideDBEndAudioDao(DBModule instance, AppRoomDataBase db) {
    // checkNotNullFromProvides throws if the module method returns null, so a null DAO never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDBEndAudioDao(db));
  }
}
