/*
 * Holds process-wide state: a static Application slot and a singleton coroutine scope whose
 * coroutines run on the IO dispatcher.
 */
package com.jalnedor.common;

import android.app.Application;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class CommonGlobal implements CoroutineScope {

    public static Application application_;

    public static final CommonGlobal INSTANCE = new CommonGlobal();

    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * Delegating to scope means coroutines launched on INSTANCE share that scope's job and IO
     * dispatcher.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
