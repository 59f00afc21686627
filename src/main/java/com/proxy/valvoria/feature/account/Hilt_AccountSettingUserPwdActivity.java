/*
 * Abstract base activity that connects Hilt to the BaseFragmentActivity hierarchy. One
 * ActivityComponentManager is created lazily per instance and serves generatedComponent,
 * componentManager and onCreate. The component is first requested once a context is attached, and
 * the default ViewModel factory is routed through Hilt. A SavedStateHandleHolder is taken in
 * onCreate and cleared in onDestroy.
 */
package com.proxy.valvoria.feature.account;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.jalnedor.common.ui.BaseFragmentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AccountSettingUserPwdActivity<VB extends ViewBinding> extends BaseFragmentActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so that threads reading without the lock see a manager that was fully built inside
     * it.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder savedStateHandleHolder;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AccountSettingUserPwdActivity() {
        // Requests the component once a context is attached, so it exists before subclass code in
        // onCreate needs it.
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
        // Skipped when the application provides no Hilt component; the holder then stays null,
        // which onDestroy allows for.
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
        // Double-checked locking: the repeated test inside the lock stops two racing threads from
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
