package com.daltato.machine.machine.macInfoDetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import macdetails.MacDetailsInjector;
import app.hilt.d_2;

/** Hilt base that injects {@link MacDetailsActivity} once its context becomes available. */
public abstract class Hilt_MacDetailsActivity extends BaseActivity implements sh.b {
 /**
  * Volatile so the unlocked null check in getComponentManager sees a manager fully built on
  * another thread.
  */
 public volatile ActivityComponentManager componentManager;

 public final Object componentLock = new Object();

 public boolean injected = false;

 public Hilt_MacDetailsActivity() {
  super();
  // Registered in the constructor so injection runs once the activity's context is available,
  // before subclass code touches injected fields.
  this.registerContextListener();
 }

 public final void registerContextListener() {
  this.addOnContextAvailableListener(new OnContextAvailableListener() {
   @Override
   public void onContextAvailable(Context context) {
    Hilt_MacDetailsActivity.this.inject();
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
  // Set before injecting so a repeated context-available callback returns early and injection
  // happens only once.
  injected = true;
  ((MacDetailsInjector) d()).injectActivity((MacDetailsActivity) d_2.a(this));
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
