/*
 * Supplies an AppDataDao by resolving an AppDatabase from its provider and passing it to
 * DatabaseModule.provideVpnNodeDao. Each get() first asks the provider for a database and then
 * calls the module, and nothing is cached in this class.
 */
package com.jalnedor.common.data.db.di;

import com.jalnedor.common.data.db.AppDataDao;
import com.jalnedor.common.data.db.AppDatabase;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideVpnNodeDaoFactory implements Provider<AppDataDao> {
  private final DatabaseModule module;

  private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideVpnNodeDaoFactory(DatabaseModule module,
      javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AppDataDao get() {
    // The database is fetched at call time, so whatever scope that provider applies decides
    // whether each DAO shares one database instance.
    return provideVpnNodeDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideVpnNodeDaoFactory create(DatabaseModule module,
      javax.inject.Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideVpnNodeDaoFactory(module, appDatabaseProvider);
  }

  public static AppDataDao provideVpnNodeDao(DatabaseModule instance, AppDatabase appDatabase) {
    AppDataDao dao = instance.provideVpnNodeDao(appDatabase);
    // A null DAO from the module becomes a NullPointerException rather than reaching the caller.
    if (dao == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return dao;
  }
}
