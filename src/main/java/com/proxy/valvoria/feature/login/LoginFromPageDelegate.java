package com.proxy.valvoria.feature.login;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Implementers report which page started login, plus the current activity. A fragment implementer
 * gets its host activity as the current one, and a login or registration it finishes is handed to
 * that activity when the activity is a delegate too; an activity implementer overrides
 * doOnLoginSuccess.
 */
public interface LoginFromPageDelegate {
    public String fromPage();

    public default Activity getCurActivity() {
        return this instanceof Fragment ? ((Fragment) this).getActivity() : null;
    }

    public default void doOnLoginSuccess() {
        Activity activity = getCurActivity();
        if (activity instanceof LoginFromPageDelegate && activity != this) {
            ((LoginFromPageDelegate) activity).doOnLoginSuccess();
        }
    }

    /**
     * A registration leaves the new account logged in, so it ends the way a login does.
     */
    public default void doOnRegisterSuccess() {
        doOnLoginSuccess();
    }
}
