/*
 * Connects a Dagger Hilt activity component to a BaseFragmentActivity subclass that takes a view
 * binding type. The component manager is created lazily, first triggered by the listener the
 * constructor registers for when a context becomes available. onCreate takes a
 * SavedStateHandleHolder from the manager when the application is a component manager, and
 * onDestroy clears it. Both lifecycle methods are final. ViewModel lookups go through Hilt's
 * activity factory, which wraps the superclass default.
 */
package com.proxy.valvoria.feature.home.feedback;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.jalnedor.common.ui.BaseFragmentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FeedBackActivity<VB extends ViewBinding> extends BaseFragmentActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check reads a fully published manager.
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
        // The superclass default factory is kept as the wrapped base.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Otherwise the holder stays null, which onDestroy tolerates.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            // An invalid holder is seeded with default creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Read into a local so the check and the clear agree on one reference.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public Hilt_FeedBackActivity() {
        addOnContextAvailableListener(context -> generatedComponent());
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: at most one manager is created even with concurrent callers.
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
