package com.proxy.valvoria.feature.home.checkupdate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity$2;
import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.viewbinding.ViewBinding;

import com.activity.ComponentActivity;
import com.jalnedor.common.ui.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import java9.util.Maps;

public abstract class Hilt_CheckUpdateActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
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
    public ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        return Maps.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Called before super.onCreate, unlike the other activity bases; keep that order when
        // editing.
        ComponentActivity.d0(this);
        super.onCreate(bundle);
        // Holder setup happens only for such an application; otherwise the holder remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            // Extras are assigned only when the holder reports itself invalid.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Clears the extras reference after destroy; null when setup was skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }

    /**
     * The listener is registered before the activity has a context.
     */
    public Hilt_CheckUpdateActivity() {
        addOnContextAvailableListener(new AppCompatActivity$2(this, 7));
    }

    public final ActivityComponentManager activityComponentManager() {
        // Fast path without the lock; volatile makes a non-null read see a finished manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The recheck under the lock stops two threads from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
