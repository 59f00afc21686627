/*
 * Supplies an AppDatabase for dependency injection by passing a Context, taken from an injected
 * provider, to DatabaseModule.provideAppDatabase. Each get() call fetches the Context and calls
 * the module again, and nothing is cached in this class.
 */
package com.jalnedor.common.data.db.di;

import android.content.Context;

import com.jalnedor.common.data.db.AppDatabase;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideAppDatabaseFactory implements Provider<AppDatabase> {
  private final DatabaseModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The Context is resolved when get() runs, not when the factory is built, so the provider is
    // queried only when a database is requested.
    return provideAppDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
    AppDatabase database = instance.provideAppDatabase(context);
    // A null from the module becomes a NullPointerException here, so get() never hands null to its
    // consumers.
    if (database == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return database;
  }
}
