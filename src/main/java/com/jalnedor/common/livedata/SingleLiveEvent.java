/*
 * LiveData that turns each set value into a one-shot event by using a pending flag that setValue
 * raises and the wrapped observer clears.
 */
package com.jalnedor.common.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bytedance.bdtracker.MergedCompanion;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends MutableLiveData {
    static {
        new MergedCompanion(3, 0);
    }

    public final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer observer) {
        // deliver each value only once, to the first observer that sees it
        super.observe(owner, value -> {
            // Observers that arrive after the value is consumed get nothing, because the flag is
            // already false.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public final void setValue(Object obj) {
        // The flag must be raised before super.setValue, which dispatches to active observers at
        // once; otherwise they would see false and drop the value.
        this.mPending.set(true);
        super.setValue(obj);
    }
}
