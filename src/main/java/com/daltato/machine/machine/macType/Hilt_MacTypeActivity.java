/*
 * Sets up MacTypeActivity through Hilt. The constructor's context-available listener calls inject,
 * which takes the generated component, casts it to MacTypeListener and calls onMacTypeSelected
 * with this activity. The component comes from an ActivityComponentManager built once under
 * componentLock and kept in a volatile field. The injected flag lets that call happen only on the
 * first inject.
 */
package com.daltato.machine.machine.macType;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import mactype.MacTypeListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base that injects {@link MacTypeActivity} once its context becomes available. */
public abstract class Hilt_MacTypeActivity extends BaseActivity implements GeneratedComponentManager<Object> {
 public volatile ActivityComponentManager componentManager;

 public final Object componentLock = new Object();

 public boolean injected = false;

 public Hilt_MacTypeActivity() {
  // The listener is added here so it is in place before the activity's context becomes available;
  // one added later could miss that event.
  super();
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
  injected = true;
  ((MacTypeListener) generatedComponent()).onMacTypeSelected((MacTypeActivity) UnsafeCasts.unsafeCast(this));
 }

 @Override
 public final Object generatedComponent() {
  return getComponentManager().generatedComponent();
 }

 @Override
 public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Hands the superclass factory to Hilt as the delegate.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
 }
}
