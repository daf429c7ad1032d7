/*
 * Base activity that injects dependencies into MyWelfareActivity once, when the activity's context
 * first becomes available. The constructor registers a context listener, and when it fires
 * injectOnce gets the ActivityComponentManager from getComponentManager, which creates it lazily
 * under a lock. injectOnce then casts the manager's component to WelfareComponent and injects the
 * activity. getDefaultViewModelProviderFactory passes the inherited factory through
 * DefaultViewModelFactories.
 */
package com.daltato.machine.machine.welfare;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.base.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

import inject.WelfareComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MyWelfareActivity extends BaseActivity implements ComponentProvider {

    /**
     * Volatile, so the unlocked null check in getComponentManager sees a manager that another
     * thread has fully published.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Stops a second injection if the context listener fires again.
     */
    public boolean injected = false;

    public Hilt_MyWelfareActivity() {
        super();
        // Registering here, before onCreate, lets injection run when ComponentActivity dispatches
        // context availability during onCreate.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: the second null check stops two threads that both saw null
            // from each building a manager.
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

    public void injectOnce() {
        if (!injected) {
            injected = true;
            WelfareComponent activityComponent = ((WelfareComponent) generatedComponent());
            // This cast succeeds only when the runtime object is a MyWelfareActivity, so only that
            // class should extend this base.
            MyWelfareActivity activity = (MyWelfareActivity) Casts.unsafeCast(this);
            activityComponent.inject(activity);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, superFactory);
    }
}
