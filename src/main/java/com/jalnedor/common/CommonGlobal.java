package com.jalnedor.common;

import android.app.Application;

import coil.util._Bitmaps;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Process-wide singleton that is itself a CoroutineScope.
 */
public final class CommonGlobal implements CoroutineScope {

    public static Application application_;

    public static final CommonGlobal INSTANCE = new CommonGlobal();

    /**
     * Coroutines launched here run on the IO dispatcher and share this context.
     */
    public final ContextScope scope = _Bitmaps.CoroutineScope(Dispatchers.IO);

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.coroutineContext;
    }
}
