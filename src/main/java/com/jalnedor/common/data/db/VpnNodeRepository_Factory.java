/*
 * Supplies VpnNodeRepository instances for injection. Each get() takes an AppDataDao from the
 * wrapped provider and passes it to a new VpnNodeRepository.
 */
package com.jalnedor.common.data.db;

import dagger.internal.Provider;

public final class VpnNodeRepository_Factory implements Provider<VpnNodeRepository> {
  private final javax.inject.Provider<AppDataDao> daoProvider;

  public VpnNodeRepository_Factory(javax.inject.Provider<AppDataDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public VpnNodeRepository get() {
    // Builds a fresh repository on every call. Sharing, if any, depends on the caller's scoping.
    return newInstance(daoProvider.get());
  }

  public static VpnNodeRepository_Factory create(javax.inject.Provider<AppDataDao> daoProvider) {
    return new VpnNodeRepository_Factory(daoProvider);
  }

  public static VpnNodeRepository newInstance(AppDataDao dao) {
    return new VpnNodeRepository(dao);
  }
}
