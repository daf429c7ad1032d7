package com.daltato.scafold;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Base of the UI binders (loading, error, list, combined): a view model hands them its resources,
 * the page hands them itself as lifecycle owner, and they show what the resources do for as long as
 * the owner lives. onDestroy runs when the owner is destroyed.
 * <p>
 * Resources go bindResource -> bindSource -> addSource; a binder overrides the step it needs. The
 * owner goes bindLifecycle -> attach; every entry point binds an owner only once.
 */
public abstract class IDataBinder {

    @Nullable
    private LifecycleOwner owner;

    @Nullable
    private LifecycleEventObserver observer;

    public <S> void bindResource(LiveData<S> resource, @Nullable Boolean isOneTime) {
        bindSource(resource, isOneTime);
    }

    public <S> void bindSource(LiveData<S> resource, @Nullable Boolean isOneTime) {
        addSource(resource, isOneTime);
    }

    public void addSource(LiveData<?> resource, @Nullable Boolean isOneTime) {
    }

    public <S> void bindResource(LiveData<S> resource) {
        bindResource(resource, false);
    }

    public <S> void bind(LiveData<S> resource) {
        bindResource(resource, false);
    }

    public <S> void bindData(LiveData<S> resource) {
        bindResource(resource, false);
    }

    public <S> void bindToLiveData(LiveData<S> resource) {
        bindResource(resource, false);
    }

    public <S> void bindState(LiveData<S> resource) {
        bindResource(resource, false);
    }

    public <S> void bind2Ui(LiveData<S> resource) {
        bindResource(resource, false);
    }

    public void bindLifecycle(@NonNull LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (owner != null && observer != null) {
            owner.getLifecycle().removeObserver(observer);
        }
        owner = lifecycleOwner;
        observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (owner == source) {
                    owner = null;
                }
                onDestroy();
            }
        };
        lifecycleOwner.getLifecycle().addObserver(observer);
        attach(lifecycleOwner);
    }

    public void attach(@NonNull LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != owner) {
            bindLifecycle(lifecycleOwner);
        }
    }

    public void bind(@NonNull LifecycleOwner lifecycleOwner) {
        bindLifecycle(lifecycleOwner);
    }

    public void bindTo(@NonNull LifecycleOwner lifecycleOwner) {
        bindLifecycle(lifecycleOwner);
    }

    public void bindOwner(@NonNull LifecycleOwner lifecycleOwner) {
        bindLifecycle(lifecycleOwner);
    }

    public void onDestroy() {
    }
}
