/*
 * Base application class that holds the application component manager and runs its injection step
 * once in onCreate, before CommonApp's onCreate.
 */
package com.proxy.valvoria;

import com.jalnedor.common.CommonApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class Hilt_App extends CommonApp implements GeneratedComponentManager {
/**
 * Limits the onCreate block to one run per instance, even if onCreate is called again.
 */
public boolean injected = false;

public final ApplicationComponentManager componentManager =
new ApplicationComponentManager(new DeepRecursiveFunction(this));

public final ApplicationComponentManager componentManager() {
return componentManager;
}

@Override
public final Object generatedComponent() {
return componentManager().generatedComponent();
}

@Override
public void onCreate() {
if (!injected) {
injected = true;
App_GeneratedInjector injector = (App_GeneratedInjector) generatedComponent();
App app = (App) this;
injector.getClass();
}
super.onCreate();
}
}
