package com.proxy.valvoria.extension;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.CoroutineWorker$$ExternalSyntheticLambda0;

import com.bytedance.applog.tracker.Tracker;
import com.proxy.valvoria.feature.home.fragment.HomeFragment$$ExternalSyntheticLambda0;

import kotlin.jvm.functions.Function1;

// Invokes the callback when the view is clicked maxCount times, each click within a second of the previous one.
public final class UIExKt$onClickNCounts$1 implements View.OnClickListener {
    public int clickCount;
    public final View clickView;
    public final int maxCount;
    public final Function1 onClickTime;
    public final CoroutineWorker$$ExternalSyntheticLambda0 resetClickCountRunnable;

    public UIExKt$onClickNCounts$1(AppCompatTextView clickView, int i, HomeFragment$$ExternalSyntheticLambda0 onClickTime) {
        this.clickView = clickView;
        this.maxCount = i;
        this.onClickTime = onClickTime;
        this.resetClickCountRunnable = new CoroutineWorker$$ExternalSyntheticLambda0(this, 22);
    }

    @Override
    public final void onClick(View v) {
        Tracker.onClick(v);
        // Removing the pending callback before posting a new one keeps only one queued, so the
        // one-second delay restarts with every click.
        this.clickView.removeCallbacks(this.resetClickCountRunnable);
        int i = this.clickCount + 1;
        this.clickCount = i;
        // Equality rather than >= makes the callback fire once per run of clicks; a maxCount of
        // zero or less never fires.
        if (i == this.maxCount) {
            this.onClickTime.invoke(v);
        }
        this.clickView.postDelayed(this.resetClickCountRunnable, 1000);
    }
}
