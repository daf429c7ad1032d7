/*
 * Hilt plumbing for a dialog fragment. generatedComponent builds the fragment component on first
 * use with double-checked locking. getContext and the layout inflater hand out Hilt context
 * wrappers, and onAttach runs the injection into RechargeDialog once. The default view-model
 * factory is wrapped so Hilt can create the view models.
 */
package recharge.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.hilt.Casts;
import app.hilt.ComponentProvider;

/**
 * Hilt base of RechargeDialog: builds its component lazily, wraps its context and injects the
 * dialog once on attach.
 */
public abstract class BaseDialogFragment extends ui.base.BaseDialogFragment implements ComponentProvider {

    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * from another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two racing threads build only one manager.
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
        // Before attach, super.getContext() is null; with the fix enabled, this returns null
        // instead of a wrapper.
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
        // The flag keeps a reattached dialog from being injected twice.
        if (!injected) {
            injected = true;
            ((RechargeViewModelInjector) generatedComponent()).inject(Casts.<RechargeDialog>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a Hilt wrapper so views inflated in the dialog can reach the
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
