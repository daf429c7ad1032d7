/*
 * Hooks dependency injection into the activity's startup: the constructor registers a
 * context-available listener whose callback calls inject. inject obtains the activity component
 * from a lazily built ActivityComponentManager and passes this instance, cast to
 * ProviderDetailsActivity, to ProviderDetailsActivityInjector. The injected flag limits this to
 * one run per instance, and the default ViewModel factory is wrapped so view models can come from
 * the same component.
 */
package com.daltato.machine.machine.provider;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import di.ProviderDetailsActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProviderDetailsActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that a manager assigned inside the lock is seen fully built by any thread that
   * passes the unlocked null check in getComponentManager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_ProviderDetailsActivity() {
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
    // A second context-available callback, or a direct call, returns here without injecting again.
    if (!injected) {
      injected = true;
      ((ProviderDetailsActivityInjector) generatedComponent())
          .injectProviderDetailsActivity((ProviderDetailsActivity) UnsafeCasts.unsafeCast(this));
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
