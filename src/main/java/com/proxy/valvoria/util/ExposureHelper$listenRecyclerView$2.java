/*
 * Listens for RecyclerView children attaching and detaching; both callbacks are empty, so
 * registering it changes nothing for attached or detached rows.
 */
package com.proxy.valvoria.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ExposureHelper$listenRecyclerView$2 implements RecyclerView.OnChildAttachStateChangeListener {
    @Override
    public final void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
    }
}
