/*
 * Provides the superclass of MacBrandActivity that performs its Hilt field injection. A
 * context-available callback registered in the constructor triggers inject. inject takes the
 * generated component from getComponentManager and calls MacBrandInjector.injectActivity with this
 * activity. getComponentManager builds the ActivityComponentManager on first use with
 * double-checked locking, so concurrent callers share one instance.
 */
package com.daltato.machine.machine.macBrand;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import macbrand.MacBrandInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base that injects {@link MacBrandActivity} once its context becomes available. */
public abstract class Hilt_MacBrandActivity extends BaseActivity implements GeneratedComponentManager<Object> {
 public volatile ActivityComponentManager componentManager;

 public final Object componentLock = new Object();

 /**
  * Guards inject so the injector runs once per instance, however many times the callback fires.
  */
 public boolean injected = false;

 public Hilt_MacBrandActivity() {
  super();
  this.registerContextListener();
 }

 public final void registerContextListener() {
  this.addOnContextAvailableListener(new OnContextAvailableListener() {
   @Override
   public void onContextAvailable(Context context) {
    Hilt_MacBrandActivity.this.inject();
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

 /**
  * Public and non-final, so a subclass can supply its own manager; getComponentManager calls it at
  * most once per instance.
  */
 public ActivityComponentManager createComponentManager() {
  return new ActivityComponentManager(this);
 }

 public void inject() {
  if (injected) {
   return;
  }
  injected = true;
  ((MacBrandInjector) generatedComponent()).injectActivity((MacBrandActivity) UnsafeCasts.unsafeCast(this));
 }

 @Override
 public final Object generatedComponent() {
  return getComponentManager().generatedComponent();
 }

 @Override
 public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Keeps the superclass factory as the fallback for ViewModels that Hilt does not handle.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
 }
}
