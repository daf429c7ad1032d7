package com.daltato.machine.machine.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

import injection.DeviceDetailsComponent;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

import viewmodel.ViewModelFactories;

/**
 * Base class for DeviceDetailsActivity. inject casts this to that class, so only that activity may
 * extend it.
 */
public abstract class Hilt_DeviceDetailsActivity extends BaseActivity implements ComponentProvider {
  public volatile a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_DeviceDetailsActivity() {
    // Registering from the constructor ensures injection runs once a context exists, before
    // onCreate code in the subclass uses injected members.
    registerContextListener();
  }

  @Override
  public final Object getComponent() {
    return getComponentManager().d();
  }

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  // Lazily creates the component manager, double-checked under componentLock
  public final a_2 getComponentManager() {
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
    // The flag is set first, so a repeated context callback cannot inject again.
    if (!injected) {
      injected = true;
      ((DeviceDetailsComponent) getComponent()).injectDeviceDetailsActivity(((DeviceDetailsActivity) Casts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes default view model creation through ViewModelFactories around the superclass factory.
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
