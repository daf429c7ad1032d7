package com.daltato.machine.machine.provider;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import di.ProviderDetailsActivityInjector;

import app.hilt.d_2;

/**
 * Base class for ProviderDetailsActivity. Field injection runs through inject() once the activity
 * has a context.
 */
public abstract class Hilt_ProviderDetailsActivity extends BaseActivity implements sh.b {

  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_ProviderDetailsActivity() {
    // Registering the listener in the constructor means injection fires on the first context, with
    // no call needed from the subclass.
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

  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    // Double-checked locking. The volatile field and the lock ensure only one manager is ever
    // created, even with concurrent callers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  public void inject() {
    // The flag limits injection to a single run, even if a context becomes available more than
    // once.
    if (!injected) {
      injected = true;
      ((ProviderDetailsActivityInjector) d())
          .injectProviderDetailsActivity((ProviderDetailsActivity) d_2.a(this));
    }
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return qh.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
