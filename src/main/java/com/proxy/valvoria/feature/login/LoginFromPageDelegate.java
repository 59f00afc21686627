package com.proxy.valvoria.feature.login;

import android.app.Activity;

/**
 * Implementers report which page started login, plus the current activity.
 */
public interface LoginFromPageDelegate {
    public String fromPage();

    public Activity getCurActivity();
}
