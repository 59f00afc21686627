/*
 * Counts rapid clicks on one view. Each click cancels the pending reset, raises clickCount, calls
 * back on exactly the maxCount-th click and schedules a fresh one-second reset, so clickCount is
 * shared between onClick and the reset runnable.
 */
package com.proxy.valvoria.extension;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

import kotlin.jvm.functions.Function1;

// Invokes the callback when the view is clicked maxCount times, each click within a second of the previous one.
public final class UIExKt$onClickNCounts$1 implements View.OnClickListener {
    public int clickCount;
    public final View clickView;
    public final int maxCount;
    public final Function1 onClickTime;
    public final Runnable resetClickCountRunnable;

    public UIExKt$onClickNCounts$1(View clickView, int i, Function1 onClickTime) {
        this.clickView = clickView;
        this.maxCount = i;
        this.onClickTime = onClickTime;
        this.resetClickCountRunnable = () -> this.clickCount = 0;
    }

    @Override
    public final void onClick(View v) {
        Tracker.onClick(v);
        // The old reset is removed first, so the one-second window restarts from this click rather
        // than from the first one.
        this.clickView.removeCallbacks(this.resetClickCountRunnable);
        int i = this.clickCount + 1;
        this.clickCount = i;
        // Equality means the callback fires once per burst. With maxCount 3, the third click calls
        // back and the fourth does not, until a pause zeroes the count. A maxCount of zero or less
        // never fires.
        if (i == this.maxCount) {
            this.onClickTime.invoke(v);
        }
        this.clickView.postDelayed(this.resetClickCountRunnable, 1000);
    }
}
