package com.daltato.machine.machine.driver.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.machine.publish.ReleaseRecruitWorkerInjector;
import app.hilt.d_2;

/** Hilt base that injects {@link ReleaseRecruitWorkerActivity} once its context becomes available. */
public abstract class Hilt_ReleaseRecruitWorkerActivity extends BaseActivity implements sh.b {
 /**
  * Volatile so the unlocked first check in getComponentManager sees a fully built manager created
  * on another thread.
  */
 public volatile ActivityComponentManager componentManager;

 public final Object componentLock = new Object();

 public boolean injected = false;

 public Hilt_ReleaseRecruitWorkerActivity() {
  super();
  // Registered in the constructor so injection runs as soon as the activity's context is
  // available, before subclass code reads injected fields.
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
  // Set before injecting, so a repeated context-available callback returns early instead of
  // injecting a second time.
  injected = true;
  ((ReleaseRecruitWorkerInjector) d()).injectActivity((ReleaseRecruitWorkerActivity) d_2.a(this));
 }

 @Override
 public final Object d() {
  return getComponentManager().generatedComponent();
 }

 @Override
 public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return qh.a_2.a(this, super.getDefaultViewModelProviderFactory());
 }
}
