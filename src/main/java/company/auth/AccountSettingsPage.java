/*
 * A base fragment that wires Hilt injection. It creates the component lazily and only once, wraps
 * the fragment's context and inflater so inflated views get the wrapped context, and injects on
 * the first attach. Two empty hooks are driven by the lifecycle: observeMachineEvents runs after
 * onViewCreated, and loadDataOnce runs after every loadData of BaseFragment. Subclasses override
 * these hooks.
 */
package company.auth;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.hilt.Casts;
import app.hilt.ComponentProvider;
import ui.base.BaseFragment;

/**
 * Hilt base of CompanyReleaseListFragment: builds its component lazily, wraps its context and
 * injects the fragment once on attach. observeMachineEvents runs once the view exists and
 * loadDataOnce each time the page comes to the front; isDataLoaded keeps the first load from
 * repeating.
 */
public abstract class AccountSettingsPage extends BaseFragment implements ComponentProvider {

    public boolean isDataLoaded;

    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps onAttach from injecting again when the fragment is attached a second time.
     */
    private boolean injected;

    public void observeMachineEvents() {
    }

    public void loadDataOnce() {
    }

    public Intent activityIntent() {
        return getActivity() != null ? getActivity().getIntent() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeMachineEvents();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs after BaseFragment's own loading, on every loadData call.
        loadDataOnce();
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
        // Without a host context this returns null, unless the context fix is disabled, in which
        // case the wrapper is built anyway.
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
            ((CompanyAuthViewModelInjector) generatedComponent()).inject(Casts.<CompanyReleaseListFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over the wrapped context, so views inflated by this fragment see it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models can be created with injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
