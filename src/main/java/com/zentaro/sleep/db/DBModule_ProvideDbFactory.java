/*
 * Supplies the AppRoomDataBase to Dagger. Each get() pulls the Application from appProvider and
 * passes it to DBModule.provideDb through the static provideDb. The DAO factories in this package
 * take this database through their own providers.
 */
package com.zentaro.sleep.db;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDbFactory implements Factory<AppRoomDataBase> {
  private final DBModule module;

  private final Provider<Application> appProvider;

  public DBModule_ProvideDbFactory(DBModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppRoomDataBase get() {
    return provideDb(module, appProvider.get());
  }

  public static DBModule_ProvideDbFactory create(DBModule module,
      Provider<Application> appProvider) {
    return new DBModule_ProvideDbFactory(module, appProvider);
  }

  public static AppRoomDataBase provideDb(DBModule instance, Application app) {
    // A null database from the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideDb(app));
  }
}
