/*
 * Creates a new RetainedLifecycleImpl on each get(); the retained component wraps it in
 * DoubleCheck so that only one is kept.
 */
package com.proxy.valvoria;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
