package com.daltato.machine.machine.macType;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import mactype.MacTypeListener;
import app.hilt.d_2;

/** Hilt base that injects {@link MacTypeActivity} once its context becomes available. */
public abstract class Hilt_MacTypeActivity extends BaseActivity implements sh.b {
 /**
  * Volatile so the unlocked check in getComponentManager never sees a manager that another thread
  * has only partly built.
  */
 public volatile ActivityComponentManager componentManager;

 public final Object componentLock = new Object();

 public boolean injected = false;

 public Hilt_MacTypeActivity() {
  super();
  // Registered in the constructor so the component receives this activity as soon as its context
  // is available.
  this.registerContextListener();
 }

 public final void registerContextListener() {
  this.addOnContextAvailableListener(new OnContextAvailableListener() {
   @Override
   public void onContextAvailable(Context context) {
    Hilt_MacTypeActivity.this.inject();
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
  // Set first, so repeated calls return early and the component is cast to MacTypeListener and
  // handed this activity only once.
  injected = true;
  ((MacTypeListener) d()).onMacTypeSelected((MacTypeActivity) d_2.a(this));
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
