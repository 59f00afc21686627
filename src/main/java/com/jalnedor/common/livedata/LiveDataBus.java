package com.jalnedor.common.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;

public abstract class LiveDataBus {
    /**
     * The map is built on first access, and the lazy holder guards that creation.
     */
    public static final SynchronizedLazyImpl bus$delegate = LazyKt__LazyJVMKt.lazy(() -> new ConcurrentHashMap());

    /**
     * Gives one MutableLiveData per class key, created on first request. Later calls with the same
     * class get that same instance back.
     */
    public static MutableLiveData getLiveData(Class cls) {
        SynchronizedLazyImpl synchronizedLazyImpl = bus$delegate;
        if (!((ConcurrentHashMap) synchronizedLazyImpl.getValue()).containsKey(cls)) {
            ((ConcurrentHashMap) synchronizedLazyImpl.getValue()).put(cls, new MutableLiveData());
        }
        return (MutableLiveData) ((ConcurrentHashMap) synchronizedLazyImpl.getValue()).get(cls);
    }
}
