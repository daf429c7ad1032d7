/*
 * Activity base that creates its Hilt activity component on demand and injects itself through
 * FragmentParentActivityInjector once the context becomes available. The constructor registers
 * that listener, and inject runs only once, guarded by the injected flag. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package com.daltato.machine.base.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.FragmentParentActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.hilt.Casts;
import app.hilt.ComponentProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.inject.FragmentParentActivityInjector;

public abstract class Hilt_HiltFragmentParentActivity extends FragmentParentActivity implements ComponentProvider {
    /**
     * Volatile, so the double-checked read in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public Hilt_HiltFragmentParentActivity() {
        super();
        registerInjector();
    }

    public final void registerInjector() {
        addOnContextAvailableListener((Context context) -> inject());
    }

    public final ActivityComponentManager getComponentManager() {
        // The field is checked again inside the lock, so two threads racing past the first check
        // still create only one manager.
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

    public boolean injected = false;

    public void inject() {
        // Guards against injecting twice if the context-available callback fires again.
        if (!injected) {
            injected = true;
            ((FragmentParentActivityInjector) generatedComponent()).inject(
                    (HiltFragmentParentActivity) Casts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the default that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
