/*
 * Application base that builds the Hilt component from AppComponent with an
 * ApplicationContextModule for this app. It runs the AppInitializer on this app once, before the
 * base onCreate.
 */
package com.daltato.machine;

import androidx.annotation.CallSuper;

import com.base.application.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import app.base2.AppInitializer;
import app.hilt.Casts;
import app.hilt.ComponentProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_MyApp extends BaseApplication implements ComponentProvider {
    /**
     * ApplicationComponentManager calls this supplier to build the component when
     * generatedComponent is first requested.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return AppComponent.builder()
                            .appModule(new ApplicationContextModule(Hilt_MyApp.this))
                            .build();
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    public boolean injected = false;

    public void injectIfNeeded() {
        // The flag keeps initialize from running twice if injectIfNeeded is called again.
        if (!injected) {
            injected = true;
            ((AppInitializer) generatedComponent()).initialize((MyApp) Casts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Initialization comes before super.onCreate so that BaseApplication's onCreate sees an
        // initialized app.
        injectIfNeeded();
        super.onCreate();
    }
}
