/*
 * Base class that injects QuickDeviceActivity once its context is available. The constructor adds
 * a listener that calls inject(). inject() takes the component from a lazily created
 * ActivityComponentManager, casts it to QuickDeviceComponent and passes the activity.
 * getDefaultViewModelProviderFactory wraps the inherited factory with Hilt's activity factory for
 * injected ViewModels.
 */
package com.daltato.machine.machine.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.QuickDeviceComponent;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_QuickDeviceActivity extends BaseActivity implements ComponentProvider {
  /**
   * volatile so the double-checked creation in getComponentManager publishes a fully built manager
   * to other threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_QuickDeviceActivity() {
    // Hooks injection to the moment a context is attached, before which the component cannot be
    // built.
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
      injected = true;
      ((QuickDeviceComponent) generatedComponent()).injectQuickDeviceActivity(((QuickDeviceActivity) Casts.unsafeCast(this)));
    }
  }

  /**
   * Hilt's factory handles ViewModels it knows and delegates the rest to the inherited factory
   * passed in here.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
