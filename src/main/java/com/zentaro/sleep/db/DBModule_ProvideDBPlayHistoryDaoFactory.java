/*
 * Supplies a DBPlayHistoryDao to Dagger. On every get() it fetches an AppRoomDataBase from the
 * provider and hands it to DBModule.provideDBPlayHistoryDao through the static helper. That helper
 * can also be called directly with a module and a database.
 */
package com.zentaro.sleep.db;

import com.zentaro.sleep.db.dao.DBPlayHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDBPlayHistoryDaoFactory implements Factory<DBPlayHistoryDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDBPlayHistoryDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DBPlayHistoryDao get() {
    return provideDBPlayHistoryDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDBPlayHistoryDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideDBPlayHistoryDaoFactory(module, dbProvider);
  }

  public static DBPlayHistoryDao provideDBPlayHistoryDao(DBModule instance, AppRoomDataBase db) {
    // A null return from the module method is turned into an exception here rather than handed on
    // to whoever injected the DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideDBPlayHistoryDao(db));
  }
}
