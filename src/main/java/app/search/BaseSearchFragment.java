/*
 * These are Hilt's component and context hooks, written out by hand. generatedComponent builds the
 * component manager on first use. onAttach wraps the context and injects once. getContext,
 * onGetLayoutInflater and the default ViewModel factory all go through that component.
 */
package app.search;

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
import ui.base.BaseFragment;

/**
 * Hilt base of MacSearchFragment and MacSearchFragment2: builds its component lazily, wraps its
 * context and injects the fragment once on attach. observeViewModels runs once the view exists;
 * loadDataIfNeeded runs when the page comes back to the front, where a refresh deferred while it
 * was hidden (dataLoaded false) catches up.
 */
public abstract class BaseSearchFragment extends BaseFragment implements ComponentProvider {

    /**
     * Built from the first base context and then reused.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read together with the wrapper. When it is true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    private boolean contextFixDisabled;
    /**
     * Volatile so that the double-checked lock in generatedComponent publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stops a later onAttach from injecting a second time.
     */
    private boolean injected;

    public void observeViewModels() {
    }

    public void loadDataIfNeeded() {
    }

    /**
     * True while the page is in front: resumed and not hidden.
     */
    public boolean isVisibleToUser() {
        // The isHidden check matters because a fragment hidden by a transaction can still be
        // resumed.
        return isResumed() && !isHidden();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModels();
    }

    @Override
    public void loadOnFirstResume() {
        // The base handling runs first, then the subclass hook.
        super.loadOnFirstResume();
        loadDataIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists. The second stops two threads
        // from each creating one.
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
        // With no base context and the fix enabled, getContext returns null just as a detached
        // fragment would. Otherwise it returns the wrapper.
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
            Object component = generatedComponent();
            // MacSearchFragment2 is injected through SearchResultViewModelInjector, and every
            // other subclass through SearchViewModelInjector. If the component lacks the matching
            // interface, the cast throws ClassCastException.
            if (this instanceof MacSearchFragment2) {
                ((SearchResultViewModelInjector) component).inject((MacSearchFragment2) this);
            } else {
                ((SearchViewModelInjector) component).inject(Casts.<MacSearchFragment>unsafeCast(this));
            }
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone lets views inflated by this fragment see its component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory go through Hilt's factory, which wraps
        // the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
