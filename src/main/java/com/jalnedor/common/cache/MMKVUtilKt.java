package com.jalnedor.common.cache;

import com.jalnedor.common.net.ApiManager$$ExternalSyntheticLambda0;
import com.tencent.mmkv.MMKV;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;

public abstract class MMKVUtilKt {

    /**
     * The store is built only on first access; the synchronized lazy makes concurrent first calls
     * share one instance.
     */
    public static final SynchronizedLazyImpl globalKV$delegate;

    static {
        SynchronizedLazyImpl lazy = LazyKt__LazyJVMKt.lazy(new ApiManager$$ExternalSyntheticLambda0(6));
        globalKV$delegate = lazy;
    }

    public static final MMKV getGlobalKV() {
        Object value;
        value = globalKV$delegate.getValue();
        return (MMKV)value;
    }
}
