/*
 * Runs function objects on the main looper, either at once or after a delay, through one Handler
 * created when the class loads.
 */
package com.jalnedor.common.utils;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public abstract class MainHandler {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Function0 function) {
        mainHandler.post(() -> {
            function.invoke();
        });
    }

    /**
     * delay is in milliseconds, as Handler.postDelayed takes it. The function's return value is
     * discarded.
     */
    public static void postDelay(Function0 function, long delay) {
        mainHandler.postDelayed(() -> {
            function.invoke();
        }, delay);
    }
}
