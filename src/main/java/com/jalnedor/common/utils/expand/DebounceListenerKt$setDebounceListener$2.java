/*
 * Click listener that reports every click to Tracker.onClick and drops any click that arrives
 * within 800 ms of the last accepted one, timed on the elapsed-realtime clock. Accepted clicks
 * with a non-null view are passed to the wrapped Function1.
 */
package com.jalnedor.common.utils.expand;

import android.os.SystemClock;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;

import kotlin.jvm.functions.Function1;

public final class DebounceListenerKt$setDebounceListener$2 implements View.OnClickListener {
    /**
     * Starts at 0, so the first click passes once the device has been up for more than 800 ms.
     */
    public long preTimesMill;
    public final Function1 $listener;

    public DebounceListenerKt$setDebounceListener$2(Function1 listener) {
        this.$listener = listener;
    }

    @Override
    public void onClick(View view) {
        onClick$com$foundation$common$utils$expand$DebounceListener(view);
    }

    public final void onClick$com$foundation$common$utils$expand$DebounceListener(View view) {
        Tracker.onClick(view);
        long previousTime = this.preTimesMill;
        long now = SystemClock.elapsedRealtime();
        // Ignore clicks within 800 ms of the last accepted one
        if (now - previousTime <= 800L)
            return;
        this.preTimesMill = now;
        // A null view still restarts the 800 ms window but never reaches the listener.
        if (view != null)
            this.$listener.invoke(view);
    }
}
