/*
 * Runs dependency injection for ReleaseMacActivity when the activity's context becomes available:
 * the listener added in the constructor calls inject. inject asks a lazily created
 * ActivityComponentManager for the activity component, casts it to ReleaseMacActivityInjector and
 * injects this instance. The injected flag keeps that to a single pass, and
 * getDefaultViewModelProviderFactory wraps the inherited factory so view models can also draw on
 * the component.
 */
package com.daltato.machine.machine.releaseMac;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import injection.ReleaseMacActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReleaseMacActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_ReleaseMacActivity() {
    initInjectionListener();
  }

  public final void initInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking: the unlocked check skips the lock once a manager exists, and the
    // second check inside the lock keeps two racing threads from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before the injector runs, so a repeat call during or after injection does nothing.
      injected = true;
      ((ReleaseMacActivityInjector) generatedComponent())
          .injectReleaseMacActivity((ReleaseMacActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
