/*
 * Activity-retained component that sits between the application component and each activity
 * component. It keeps one retained lifecycle, made on first request and reused after that, and
 * gives out activity component builders that carry both itself and the application component.
 */
package com.proxy.valvoria;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
/**
 * Self reference, passed to builders alongside singletonCImpl.
 */
public final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;
public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

public final Provider provideActivityRetainedLifecycleProvider;

public DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl(
DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
this.singletonCImpl = singletonCImpl;

// DoubleCheck caches the first lifecycle built, so every getActivityRetainedLifecycle call on this
// component returns that same object.
this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider());
}

@Override
public ActivityComponentBuilder activityComponentBuilder() {
// A new builder per call; all activity components built from it share this retained component.
return new DaggerApp_HiltComponents_SingletonC.ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
}

@Override
public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
}
}
