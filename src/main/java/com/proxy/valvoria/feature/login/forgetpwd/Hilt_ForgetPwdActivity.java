/*
 * Gives an activity built on BaseFragmentActivity one Hilt activity component and a saved-state
 * holder tied to its lifecycle. The manager is created lazily by activityComponentManager(), and
 * every other member reaches the component through it. The constructor asks for the component once
 * the context is available. onCreate fetches the SavedStateHandleHolder and fills in view-model
 * creation extras when the holder is invalid, and onDestroy clears it.
 */
package com.proxy.valvoria.feature.login.forgetpwd;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.jalnedor.common.ui.BaseFragmentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ForgetPwdActivity<VB extends ViewBinding> extends BaseFragmentActivity<VB> implements GeneratedComponentManager<Object>{
  /**
   * Set at most once, under componentManagerLock. Being volatile lets the unlocked null check see
   * a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_ForgetPwdActivity() {
    // Builds the component as soon as the context is available, before later lifecycle code can
    // need it.
    addOnContextAvailableListener(context -> generatedComponent());
  }

  public GeneratedComponentManager componentManager(){
    return activityComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the second test inside the lock stops two threads that both saw null
    // from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory providerFactory=super.getDefaultViewModelProviderFactory();

    // The superclass factory goes to DefaultViewModelFactories.getActivityFactory, and its result is returned instead.
    return DefaultViewModelFactories.getActivityFactory(this,providerFactory);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application application=getApplication();

    boolean isGeneratedComponentManager=application instanceof GeneratedComponentManager;

    // The holder is only taken when the Application implements GeneratedComponentManager;
    // otherwise savedStateHandleHolder stays null.
    if (isGeneratedComponentManager) {
      savedStateHandleHolder=activityComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder handleHolder=this.savedStateHandleHolder;

    // This is null when onCreate skipped the holder, so there is nothing to clear.
    if (handleHolder != null) {
      handleHolder.clear();
    }
  }
}
