/*
 * Exposes a single lazily created MMKV instance that the cache code uses through getGlobalKV.
 */
package com.jalnedor.common.cache;

import com.jalnedor.common.net.ApiManagerLambda;
import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class MMKVUtilKt {

    public static final Lazy globalKV$delegate;

    static {
        // The lambda builds the store on the first getGlobalKV call rather than when the class
        // loads.
        Lazy lazy = LazyKt.lazy(new ApiManagerLambda(6));
        globalKV$delegate = lazy;
    }

    public static final MMKV getGlobalKV() {
        Object value;
        value = globalKV$delegate.getValue();
        return (MMKV)value;
    }
}
