/*
 * Base class that injects DeviceListActivity as soon as a context is attached. A listener added in
 * the constructor calls inject(). inject() pulls the component from a manager that is created once
 * under componentLock, casts it to DeviceListComponent and injects the activity. The default
 * ViewModel factory is replaced by Hilt's wrapper around the inherited factory.
 */
package com.daltato.machine.machine.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.DeviceListComponent;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeviceListActivity extends BaseActivity implements ComponentProvider {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The listener must exist before the context arrives; otherwise inject() would never run.
   */
  public Hilt_DeviceListActivity() {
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
    // Fast path that skips locking once the manager exists; the second check inside the lock keeps
    // two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * Repeated calls are ignored once injected is true, so members are set only once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((DeviceListComponent) generatedComponent()).injectDeviceListActivity(((DeviceListActivity) Casts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
