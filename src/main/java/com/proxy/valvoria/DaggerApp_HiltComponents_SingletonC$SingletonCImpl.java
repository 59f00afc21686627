/*
 * Root application component: it holds the three modules and the four application-wide providers,
 * and it starts each activity-retained component. Each provider is a SwitchingProvider keyed by id
 * inside DoubleCheck, so its object is built on the first get() and shared afterwards. Child
 * components keep a reference to this instance to reach those providers.
 */
package com.proxy.valvoria;

import com.bytedance.bdtracker.MergedCompanion;
import com.jalnedor.common.data.db.di.DatabaseModule;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerApp_HiltComponents_SingletonC$SingletonCImpl implements App_GeneratedInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

/**
 * Module for the network binding; provider id 0 only null-checks it and takes the service from a
 * static instance.
 */
public final MergedCompanion netWorkModule;

public final DatabaseModule databaseModule;

public final ApplicationContextModule applicationContextModule;

public final Provider provideApiServiceProvider;

public final Provider provideAppDatabaseProvider;

public final Provider bypassRepositoryProvider;

public final Provider vpnNodeRepositoryProvider;

public DaggerApp_HiltComponents_SingletonC$SingletonCImpl(
ApplicationContextModule applicationContextModule, DatabaseModule databaseModule,
MergedCompanion netWorkModule) {
this.netWorkModule = netWorkModule;
this.databaseModule = databaseModule;
this.applicationContextModule = applicationContextModule;

// The providers may be created in any order. None of them builds anything until get(), and ids 1
// and 3 look up provideAppDatabaseProvider only then, after this constructor has set it.
this.provideApiServiceProvider = DoubleCheck.provider(new DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(singletonCImpl, 0));

this.provideAppDatabaseProvider = DoubleCheck.provider(new DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(singletonCImpl, 2));

this.bypassRepositoryProvider = DoubleCheck.provider(new DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(singletonCImpl, 1));

this.vpnNodeRepositoryProvider = DoubleCheck.provider(new DaggerApp_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(singletonCImpl, 3));
}

@Override
public ActivityRetainedComponentBuilder retainedComponentBuilder() {
// A new builder on each call, with this component as its parent.
return new DaggerApp_HiltComponents_SingletonC.ActivityRetainedCBuilder(singletonCImpl);
}
}
