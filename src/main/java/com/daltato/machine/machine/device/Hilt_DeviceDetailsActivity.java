/*
 * Base class that injects DeviceDetailsActivity when its context becomes available. The
 * constructor registers a listener that calls inject(). That method obtains the component from a
 * lazily created ActivityComponentManager, casts it to DeviceDetailsComponent and passes the
 * activity in. ViewModels are created through Hilt's activity factory, which wraps the inherited
 * default factory.
 */
package com.daltato.machine.machine.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.DeviceDetailsComponent;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeviceDetailsActivity extends BaseActivity implements ComponentProvider {
  /**
   * volatile so the unsynchronized first check in getComponentManager sees a completely
   * constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_DeviceDetailsActivity() {
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Called only from getComponentManager, inside the lock, the first time a manager is needed.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Lazily creates the component manager, double-checked under componentLock
  public final ActivityComponentManager getComponentManager() {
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

  public void inject() {
    // Guards against a second injection if the context callback fires more than once.
    if (!injected) {
      injected = true;
      ((DeviceDetailsComponent) generatedComponent()).injectDeviceDetailsActivity(((DeviceDetailsActivity) Casts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
