/*
 * Builds a DBSearchHistoryDao for Dagger. Each get() asks dbProvider for the database and forwards
 * it, together with the captured DBModule, to the static provideDBSearchHistoryDao. That static
 * method does the real work and is usable without a factory instance.
 */
package com.zentaro.sleep.db;

import com.zentaro.sleep.db.dao.DBSearchHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDBSearchHistoryDaoFactory implements Factory<DBSearchHistoryDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDBSearchHistoryDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DBSearchHistoryDao get() {
    return provideDBSearchHistoryDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDBSearchHistoryDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideDBSearchHistoryDaoFactory(module, dbProvider);
  }

  public static DBSearchHistoryDao provideDBSearchHistoryDao(DBModule instance, AppRoomDataBase db) {
    // checkNotNullFromProvides makes a null result from DBModule fail immediately with an
    // exception instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideDBSearchHistoryDao(db));
  }
}
