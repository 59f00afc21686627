/*
 * Abstract base activity that connects Hilt to the BaseActivity hierarchy. One
 * ActivityComponentManager is created lazily per instance and shared by generatedComponent,
 * componentManager and onCreate. The component is first requested once a context is attached, and
 * ViewModel creation is routed through Hilt's factory. A SavedStateHandleHolder is taken in
 * onCreate and cleared in onDestroy.
 */
package com.proxy.valvoria.feature.account;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.jalnedor.common.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AccountSettingActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so that threads on the unlocked fast path see a manager that was fully built inside
     * the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder savedStateHandleHolder;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AccountSettingActivity() {
        // Builds the component as soon as a context is attached, before subclass code in onCreate
        // can need it.
        addOnContextAvailableListener(context -> generatedComponent());
    }

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so Hilt can supply the ViewModels it knows and leave the
        // rest to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a Hilt application the holder stays null, which is why onDestroy checks for
        // null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the second test inside the lock stops two racing threads from
        // each creating a manager.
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
