/*
 * Base class that injects DeviceCreateOrModifiedActivity once its context exists. The listener
 * registered in the constructor calls inject(), which asks the lazily created
 * ActivityComponentManager for its component. It casts that component to
 * DeviceCreateOrModifiedComponent and hands it the activity. The default ViewModel factory is
 * wrapped by Hilt's activity factory so injected ViewModels can be built.
 */
package com.daltato.machine.machine.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.DeviceCreateOrModifiedComponent;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeviceCreateOrModifiedActivity extends BaseActivity implements ComponentProvider {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registering here puts the listener in place before any context is attached, so injection runs
   * as soon as one becomes available.
   */
  public Hilt_DeviceCreateOrModifiedActivity() {
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Overridable factory for the manager; the double-checked lock in getComponentManager calls it
   * at most once per instance.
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
    // The injected flag makes injection happen at most once per instance, even if the callback
    // repeats.
    if (!injected) {
      injected = true;
      ((DeviceCreateOrModifiedComponent) generatedComponent()).injectDeviceCreateOrModifiedActivity(((DeviceCreateOrModifiedActivity) Casts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
