/*
 * Keeps one shared lifecycle observer that publishes a state value through a StateFlow. The value
 * starts at AppState.ON_INSTALL, moves to ON_RESUME on each onStart and to ON_PAUSE on each
 * onStop, and the other callbacks leave it unchanged. Collectors read appLifecycleState, which is
 * the same flow object as _appLifecycleState.
 */
package com.jalnedor.common.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class AppLifecycleObserver implements DefaultLifecycleObserver {

    public static final AppLifecycleObserver INSTANCE = new AppLifecycleObserver();

    public static final MutableStateFlow<Object> _appLifecycleState;

    static {
        Object initialState = AppState.ON_INSTALL;
        // A null initial state would be replaced with the library's NULL marker object before the
        // flow is created.
        _appLifecycleState = StateFlowKt.MutableStateFlow(initialState == null ? NullSurrogateKt.NULL : initialState);
    }

    /**
     * The read-only face of the state, as Kotlin callers read it.
     */
    public static final StateFlow<Object> appLifecycleState = _appLifecycleState;

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Started, not resumed, is what sets ON_RESUME; onResume itself changes nothing.
        _appLifecycleState.setValue(AppState.ON_RESUME);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Stopped, not paused, is what sets ON_PAUSE, so a paused but still visible owner keeps
        // ON_RESUME.
        _appLifecycleState.setValue(AppState.ON_PAUSE);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }
}
