/*
 * Acts as the Hilt base of MacModelActivity. When the activity's context becomes available, the
 * listener registered in the constructor calls inject. inject casts the generated component to
 * MacModelInjector and calls injectActivity with this activity. The ActivityComponentManager
 * behind generatedComponent is built on first use and then reused, and inject is guarded so it
 * runs once.
 */
package com.daltato.machine.machine.macModel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import macmodel.MacModelInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base that injects {@link MacModelActivity} once its context becomes available. */
public abstract class Hilt_MacModelActivity extends BaseActivity implements GeneratedComponentManager<Object> {
 /**
  * Stays null until the first getComponentManager call; read it only through that method.
  */
 public volatile ActivityComponentManager componentManager;

 public final Object componentLock = new Object();

 public boolean injected = false;

 public Hilt_MacModelActivity() {
  super();
  this.registerContextListener();
 }

 public final void registerContextListener() {
  this.addOnContextAvailableListener(new OnContextAvailableListener() {
   @Override
   public void onContextAvailable(Context context) {
    Hilt_MacModelActivity.this.inject();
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
  if (injected) {
   return;
  }
  // Flagged before injecting, so the guard holds even if the injector call re-enters inject.
  injected = true;
  ((MacModelInjector) generatedComponent()).injectActivity((MacModelActivity) UnsafeCasts.unsafeCast(this));
 }

 @Override
 public final Object generatedComponent() {
  return getComponentManager().generatedComponent();
 }

 @Override
 public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Passes the superclass factory through so non-Hilt ViewModels are still created as before.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
 }
}
