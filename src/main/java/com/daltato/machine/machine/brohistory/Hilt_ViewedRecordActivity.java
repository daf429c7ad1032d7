/*
 * Base class that performs member injection for ViewedRecordActivity. The constructor registers a
 * context-available listener. When it fires, inject() takes the component lazily built by
 * getComponentManager, casts it to ViewedRecordComponent and injects the activity.
 * getDefaultViewModelProviderFactory wraps the inherited factory in Hilt's activity factory so
 * ViewModels receive their dependencies.
 */
package com.daltato.machine.machine.brohistory;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

import machinelist3.ViewedRecordComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ViewedRecordActivity extends BaseActivity implements ComponentProvider {
  /**
   * volatile so that a manager published under componentLock by one thread is seen fully built by
   * threads that read it outside the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ViewedRecordActivity() {
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Lazily creates the component manager, double-checked under componentLock
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock because another thread may have created the manager while
        // this one waited.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context callback does nothing.
      injected = true;
      ((ViewedRecordComponent) generatedComponent()).injectViewedRecordActivity(((ViewedRecordActivity) Casts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
