/*
 * Builds the application-wide objects, each chosen by an integer id. The application component
 * makes one instance per id and wraps it in DoubleCheck, so each case's object is made once and
 * then reused. Ids 1 and 3 both take the database from the id 2 provider, so the two repositories
 * sit on one shared database.
 */
package com.proxy.valvoria;

import android.content.Context;

import com.bytedance.bdtracker.MergedCompanion;
import com.jalnedor.common.data.db.AppDataDao;
import com.jalnedor.common.data.db.AppDatabase;
import com.jalnedor.common.data.db.BypassRepository;
import com.jalnedor.common.data.db.VpnNodeRepository;
import com.jalnedor.common.data.db.di.DatabaseModule;
import com.jalnedor.common.data.db.di.DatabaseModule_ProvideAppDatabaseFactory;
import com.jalnedor.common.data.db.di.DatabaseModule_ProvideVpnNodeDaoFactory;
import com.jalnedor.common.net.ApiManager;
import com.jalnedor.common.net.ApiService;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider implements Provider {
public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
/**
 * The ids are assigned in SingletonCImpl: 0 is the API service, 1 the bypass repository, 2 the
 * database and 3 the node repository.
 */
public final int id;

public DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
int id) {
this.singletonCImpl = singletonCImpl;
this.id = id;
}

@Override
public final Object get() {
switch (id) {
case 0:

 {
// getClass() throws NullPointerException if the module is null. The service itself is read from a
// static instance, not from the module.
singletonCImpl.netWorkModule.getClass();
ApiManager.Companion.getClass();
ApiService service = MergedCompanion.getGetInstance().singleApiService;
// Null is rejected here so that get() never returns null for id 0.
if (service == null) {
throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
}

 return service;
}
case 1:

 {
AppDatabase database = (AppDatabase) singletonCImpl.provideAppDatabaseProvider.get();
// Ids 1 and 3 get their DAO from the same factory method over the one shared database.
AppDataDao dao = DatabaseModule_ProvideVpnNodeDaoFactory.provideVpnNodeDao(singletonCImpl.databaseModule, database);
BypassRepository repository = new BypassRepository(dao);

 return repository;
}
case 2:

 {
DatabaseModule databaseModule = singletonCImpl.databaseModule;
Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
if (context == null) {
throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
}

 return DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(databaseModule, context);
}
case 3:

 {
AppDatabase database = (AppDatabase) singletonCImpl.provideAppDatabaseProvider.get();
AppDataDao dao = DatabaseModule_ProvideVpnNodeDaoFactory.provideVpnNodeDao(singletonCImpl.databaseModule, database);
VpnNodeRepository repository = new VpnNodeRepository(dao);

 return repository;
}
default:
// Any id outside 0 to 3 fails on the first get().
throw new AssertionError(id);
}
}
}
