/*
 * Supplies BypassRepository instances for injection. Each get() takes an AppDataDao from the
 * wrapped provider and passes it to a new BypassRepository.
 */
package com.jalnedor.common.data.db;

import dagger.internal.Provider;

public final class BypassRepository_Factory implements Provider<BypassRepository> {
  private final javax.inject.Provider<AppDataDao> daoProvider;

  public BypassRepository_Factory(javax.inject.Provider<AppDataDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public BypassRepository get() {
    // Builds a fresh repository on every call. Sharing, if any, depends on the caller's scoping.
    return newInstance(daoProvider.get());
  }

  public static BypassRepository_Factory create(javax.inject.Provider<AppDataDao> daoProvider) {
    return new BypassRepository_Factory(daoProvider);
  }

  public static BypassRepository newInstance(AppDataDao dao) {
    return new BypassRepository(dao);
  }
}
