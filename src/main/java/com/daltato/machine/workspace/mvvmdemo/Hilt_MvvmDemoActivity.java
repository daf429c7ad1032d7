/*
 * Builds this activity's ActivityComponentManager lazily and uses its component to inject
 * MvvmDemoActivity's dependencies once, when the activity's context first becomes available. The
 * constructor registers that listener, so injection runs during creation without any call from the
 * subclass. The default ViewModel factory is also wrapped so that view models can come from the
 * same dependency graph.
 */
package com.daltato.machine.workspace.mvvmdemo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.base.main.di.component.MvvmDemoActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MvvmDemoActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Read without the lock in getComponent; volatile makes a manager published by another thread
   * visible fully built.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MvvmDemoActivity() {
    setupContextListener();
  }

  public final void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  public final ActivityComponentManager getComponent() {
    if (componentManager == null) {
      // Double-checked locking: the second null test stops two threads that both saw null from
      // creating two managers.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponent();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponent() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  public void inject() {
    // The flag is set before injecting, so repeated context callbacks inject at most once.
    if (!injected) {
      injected = true;
      MvvmDemoActivityInjector managerComponent = (MvvmDemoActivityInjector) generatedComponent();
      UnsafeCasts.unsafeCast(this);
      managerComponent.injectMvvmDemoActivity((MvvmDemoActivity) this);
    }
  }

  /**
   * Keeps the superclass factory as the fallback inside the wrapped one.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
