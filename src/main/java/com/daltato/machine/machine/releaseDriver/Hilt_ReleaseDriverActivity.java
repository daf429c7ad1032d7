/*
 * Injects ReleaseDriverActivity's dependencies once, as soon as the activity has a context. The
 * constructor registers a context-available listener that calls inject(). inject() takes the
 * object from q(), casts it to ReleaseDriverActivityInjector and passes the activity to it. q()
 * reads through a component manager that the first call creates and later calls reuse.
 */
package com.daltato.machine.machine.releaseDriver;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.daltato.machine.base.BaseAppActivity;

import common.app.main.di.injectors.ReleaseDriverActivityInjector;

import k.a.c.d;

public abstract class Hilt_ReleaseDriverActivity extends BaseAppActivity implements k.a.c.b {

    /**
     * Volatile so that the unlocked null check in componentManager() sees a fully built instance
     * published by another thread.
     */
    public volatile k.a.b.c.d.a componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards inject() so that a second context callback does not inject twice.
     */
    public boolean injected = false;

    public Hilt_ReleaseDriverActivity() {
        super();
        addInjectionListener();
    }

    public final void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final k.a.b.c.d.a componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public k.a.b.c.d.a createComponentManager() {
        return new k.a.b.c.d.a(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the object from q() is not a
            // ReleaseDriverActivityInjector.
            ReleaseDriverActivityInjector injector = (ReleaseDriverActivityInjector) q();
            d.a(this);
            injector.injectReleaseDriverActivity((ReleaseDriverActivity) this);
        }
    }

    @Override
    public final Object q() {
        return componentManager().q();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return k.a.b.c.c.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
