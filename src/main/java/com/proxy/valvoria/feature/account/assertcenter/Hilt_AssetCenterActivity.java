/*
 * Connects a Dagger Hilt activity component to a BaseActivity subclass that takes a view binding
 * type. The component manager is built lazily on first request, and the constructor registers a
 * listener that requests it once a context is available. onCreate takes a SavedStateHandleHolder
 * from that manager, but only when the application is itself a component manager, and onDestroy
 * clears it. ViewModels requested from this activity go through Hilt's activity factory, which
 * wraps the superclass default factory.
 */
package com.proxy.valvoria.feature.account.assertcenter;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.jalnedor.common.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AssetCenterActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in activityComponentManager sees a manager that another
     * thread has fully published.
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
        // Hilt's activity factory is layered over the superclass factory rather than replacing it
        // outright.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Otherwise the holder field stays null, a case onDestroy handles.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default creation extras before any
            // ViewModel needs them.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local so the null check and the clear act on the same reference.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public Hilt_AssetCenterActivity() {
        addOnContextAvailableListener(context -> generatedComponent());
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads from each creating one.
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
