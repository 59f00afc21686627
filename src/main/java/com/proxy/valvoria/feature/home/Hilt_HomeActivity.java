/*
 * Connects a Dagger Hilt activity component to a BaseFragmentActivity subclass that takes a view
 * binding type. The constructor registers a listener that builds the component manager once a
 * context exists. onCreate gets a SavedStateHandleHolder from the manager when the application is
 * a component manager, and onDestroy clears it. Because both lifecycle methods are final, that
 * order is fixed for subclasses. ViewModels are built through Hilt's activity factory, which wraps
 * the superclass default.
 */
package com.proxy.valvoria.feature.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.jalnedor.common.ui.BaseFragmentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HomeActivity<VB extends ViewBinding> extends BaseFragmentActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check in activityComponentManager sees a fully published
     * manager.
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
        // The superclass factory is passed in to be wrapped, not dropped.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application is not a component manager the holder stays null, which onDestroy
        // allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            // An invalid holder receives the default creation extras before use.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copied to a local so the check and the clear act on one reference.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public Hilt_HomeActivity() {
        addOnContextAvailableListener(context -> generatedComponent());
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null.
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
