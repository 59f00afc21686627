package com.airbnb.lottie;

import android.content.Context;

/**
 * The application context module of the app's components: it hands the Application's context
 * to the bindings that need one.
 */
public final class L$1 {
    public final Context val$context;

    public L$1(Context context) {
        this.val$context = context;
    }
}
