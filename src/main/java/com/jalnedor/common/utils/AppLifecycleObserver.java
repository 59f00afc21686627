package com.jalnedor.common.utils;

import androidx.lifecycle.DefaultLifecycleObserver;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class AppLifecycleObserver implements DefaultLifecycleObserver {

    public static final AppLifecycleObserver INSTANCE = new AppLifecycleObserver();

    public static final StateFlowImpl _appLifecycleState;

    static {
        Object initialState = AppState.ON_INSTALL;
        // StateFlowImpl keeps null as the NULL sentinel, so a null initial state would be stored
        // as that sentinel.
        _appLifecycleState = new StateFlowImpl(initialState == null ? NullSurrogateKt.NULL : initialState);
    }

    @Override
    public final void onCreate$1() {
    }

    @Override
    public final void onStart$1() {
        // Only start and stop change the state; the other callbacks leave it as it is.
        _appLifecycleState.setValue(AppState.ON_RESUME);
    }

    @Override
    public final void onResume$1() {
    }

    @Override
    public final void onPause$1() {
    }

    @Override
    public final void onStop$1() {
        _appLifecycleState.setValue(AppState.ON_PAUSE);
    }

    @Override
    public final void onDestroy$1() {
    }
}
