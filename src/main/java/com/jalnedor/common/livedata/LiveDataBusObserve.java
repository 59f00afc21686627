package com.jalnedor.common.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An observer of one live data that passes on only the values set after it was made: a value the
 * live data already held then is skipped once.
 */
public final class LiveDataBusObserve<T> implements Observer<T> {
    private final Function1<? super T, Unit> onChanged;

    private boolean skipHeld;

    public LiveDataBusObserve(LiveData<T> liveData, Function1<? super T, Unit> onChanged) {
        this.onChanged = onChanged;
        this.skipHeld = liveData.getValue() != null;
    }

    @Override
    public void onChanged(T value) {
        if (skipHeld) {
            skipHeld = false;
            return;
        }
        onChanged.invoke(value);
    }
}
