/*
 * Supplies Hilt injection for EMMapActivity. Its constructor adds a context-available listener
 * whose only job is to call inject. inject resolves the generated component through
 * getComponentManager and calls EMMapInjector.injectActivity on this activity. The
 * ActivityComponentManager is created lazily, once, with double-checked locking on componentLock,
 * and the injected flag keeps injection to a single run.
 */
package com.daltato.machine.machine.map.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import map.EMMapInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base that injects {@link EMMapActivity} once its context becomes available. */
public abstract class Hilt_EMMapActivity extends BaseActivity implements GeneratedComponentManager<Object> {
 public volatile ActivityComponentManager componentManager;

 /**
  * Dedicated lock object used only by getComponentManager when it creates the manager.
  */
 public final Object componentLock = new Object();

 public boolean injected = false;

 public Hilt_EMMapActivity() {
  super();
  this.registerContextListener();
 }

 public final void registerContextListener() {
  this.addOnContextAvailableListener(new OnContextAvailableListener() {
   @Override
   public void onContextAvailable(Context context) {
    Hilt_EMMapActivity.this.inject();
   }
  });
 }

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

 public ActivityComponentManager createComponentManager() {
  return new ActivityComponentManager(this);
 }

 public void inject() {
  // Returns early on any call after the first, even if the first one failed partway.
  if (injected) {
   return;
  }
  injected = true;
  ((EMMapInjector) generatedComponent()).injectActivity((EMMapActivity) UnsafeCasts.unsafeCast(this));
 }

 @Override
 public final Object generatedComponent() {
  // Calling this before the manager exists builds the manager first.
  return getComponentManager().generatedComponent();
 }

 @Override
 public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
 }
}
