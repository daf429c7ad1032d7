/*
 * getContext and onAttach share one lazily built context wrapper, and generatedComponent shares
 * one component manager created under double-checked locking. On attach the wrapper is built
 * first, and only then is the component asked to inject this object as a CoinRecordFragment.
 * Inflaters and the default view-model factory are wrapped too, so views and view models resolve
 * through the same component.
 */
package talrinia;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

/**
 * Hilt base of CoinRecordFragment: builds its component lazily, wraps its context and injects the
 * fragment once on attach. observeData runs once the view exists; loadedOnce is the page's own
 * first-load flag.
 */
public abstract class BaseFragment extends ui.base.BaseFragment implements ComponentProvider {

    public boolean loadedOnce;

    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled;
    /**
     * volatile lets the double-checked creation in generatedComponent publish a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so attaching the same instance again does not inject a second time.
     */
    private boolean injected;

    public void observeData() {
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeData();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While the base context is null this returns null. If FragmentGetContextFix reported
        // disabled when the wrapper was first built, the earlier wrapper is still returned
        // instead.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            ((CoinRecordViewModelInjector) generatedComponent()).inject(Casts.<CoinRecordFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets the views this fragment inflates reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
