/*
 * Provides the superclass of ReleaseRecruitWorkerActivity that wires it into Hilt. The constructor
 * registers a context-available callback that calls inject. inject gets the activity component
 * from a lazily built ActivityComponentManager and passes the activity to
 * ReleaseRecruitWorkerInjector.injectActivity. The manager is created at most once under
 * componentLock, and the injected flag limits injection to one run per instance.
 */
package com.daltato.machine.machine.driver.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.machine.publish.ReleaseRecruitWorkerInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base that injects {@link ReleaseRecruitWorkerActivity} once its context becomes available. */
public abstract class Hilt_ReleaseRecruitWorkerActivity extends BaseActivity implements GeneratedComponentManager<Object> {
 /**
  * Volatile so that the unlocked null check in getComponentManager sees a fully constructed
  * manager.
  */
 public volatile ActivityComponentManager componentManager;

 public final Object componentLock = new Object();

 public boolean injected = false;

 public Hilt_ReleaseRecruitWorkerActivity() {
  super();
  this.registerContextListener();
 }

 public final void registerContextListener() {
  this.addOnContextAvailableListener(new OnContextAvailableListener() {
   @Override
   public void onContextAvailable(Context context) {
    Hilt_ReleaseRecruitWorkerActivity.this.inject();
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
  // Set before the injector call, so a second or re-entrant call returns early.
  injected = true;
  ((ReleaseRecruitWorkerInjector) generatedComponent()).injectActivity((ReleaseRecruitWorkerActivity) UnsafeCasts.unsafeCast(this));
 }

 @Override
 public final Object generatedComponent() {
  return getComponentManager().generatedComponent();
 }

 @Override
 public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Hilt wraps the superclass factory as its delegate.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
 }
}
