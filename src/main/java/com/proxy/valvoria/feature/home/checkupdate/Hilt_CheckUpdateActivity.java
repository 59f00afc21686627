/*
 * Connects a Dagger Hilt activity component to a BaseActivity subclass that takes a view binding
 * type, and also enables edge-to-edge display. The constructor's context-available listener builds
 * the component manager lazily. onCreate enables edge-to-edge first, then calls the superclass,
 * then takes a SavedStateHandleHolder when the application is a component manager. onDestroy
 * clears that holder, and both lifecycle methods are final. ViewModels are created through Hilt's
 * activity factory, which wraps the superclass default.
 */
package com.proxy.valvoria.feature.home.checkupdate;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import androidx.activity.EdgeToEdge;
import com.jalnedor.common.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CheckUpdateActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check sees a manager fully built by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public GeneratedComponentManager<Object> componentManager() {
        return activityComponentManager();
    }

    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps rather than replaces the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Called before super.onCreate, so edge-to-edge is already active for any work the base
        // class does in its own onCreate.
        EdgeToEdge.enable(this);
        super.onCreate(bundle);
        // When this check fails the holder stays null, and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the default creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copied to a local so the null check and the clear use the same reference.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public Hilt_CheckUpdateActivity() {
        addOnContextAvailableListener(context -> generatedComponent());
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking keeps creation to a single manager instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
