/*
 * Sets up field injection for MyReleaseActivity, which builds on BaseTabActivity. A
 * context-available listener registered in the constructor triggers inject. inject gets the
 * component from an ActivityComponentManager that is created once under componentLock, and passes
 * the activity to MyReleaseActivityInjector. The manager also feeds the default ViewModel factory.
 */
package com.daltato.machine.machine.usercenter.myRelease;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseTabActivity;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import machine.ui.MyReleaseActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MyReleaseActivity extends BaseTabActivity implements ComponentProvider {
    /**
     * Volatile, so the check before the lock safely publishes the manager across threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MyReleaseActivity() {
        // Registered during construction, so the listener is ready when onCreate reports the
        // context.
        registerOnContextListener();
    }

    public final void registerOnContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // The check is repeated inside the lock, so two threads cannot both create and store a
            // manager.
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
        // Guards against a second injection when the context callback fires more than once.
        if (!injected) {
            injected = true;
            ((MyReleaseActivityInjector) generatedComponent()).inject(((MyReleaseActivity) Casts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the superclass factory as the fallback for ViewModels the component does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
