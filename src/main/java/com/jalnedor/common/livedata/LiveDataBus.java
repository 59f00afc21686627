/*
 * Keeps one MutableLiveData per class key in a lazily created concurrent map, so every caller
 * asking for the same class, for example LoginEvent.class, gets the same channel.
 */
package com.jalnedor.common.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LiveDataBus {
    public static final Lazy<ConcurrentHashMap> bus$delegate = LazyKt.lazy(() -> new ConcurrentHashMap());

    public static MutableLiveData getLiveData(Class cls) {
        if (!bus$delegate.getValue().containsKey(cls)) {
            // If two threads pass the check at once, putIfAbsent keeps only the first instance, so
            // both callers still read back the same object.
            bus$delegate.getValue().putIfAbsent(cls, new MutableLiveData());
        }
        return (MutableLiveData) bus$delegate.getValue().get(cls);
    }
}
