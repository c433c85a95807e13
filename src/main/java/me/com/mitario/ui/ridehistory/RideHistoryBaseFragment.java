/*
 * Wires the ride history fragment into Hilt. On attach it wraps the host context in a component
 * context and then injects the fragment once, through the component held by a lazily built
 * FragmentComponentManager. getContext and the layout inflater both hand out wrapped contexts, so
 * lookups and inflated views resolve against this fragment's component. ViewModels come from
 * Hilt's fragment factory, which falls back to the superclass factory. inject() casts this to
 * RideHistoryFragment, so any other subclass would fail with ClassCastException.
 */
package me.com.mitario.ui.ridehistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import me.com.mitario.core.base.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RideHistoryBaseFragment<Binding extends ViewBinding> extends
        BaseFragment<Binding> implements GeneratedComponentManagerHolder {
    /**
     * Null until the first ensureComponentContext call made while a host is attached; after that
     * the same wrapper is reused.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so the unlocked null check in componentManager() never sees a half-built manager
     * from another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject(): both onAttach overloads can run during one attach, and the fragment must be
     * injected only once.
     */
    private boolean injected = false;

    public RideHistoryBaseFragment(final int layoutId) {
        super(layoutId);
    }

    /** Lazily wraps the base context with the fragment's component context. */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to the same activity; otherwise the
        // fragment would keep serving the old activity's component, so the check throws instead.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The second call during one attach does nothing, because injected is already true.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater the superclass would return, so views inflated by this fragment
        // resolve through its component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: the lock is taken only while the manager is still null, and
            // the inner check stops two threads from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Exposes the component manager through its interface type. */
    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    /**
     * Runs only from componentManager() while the field is null and the lock is held; overriding
     * it changes the manager behind every component lookup.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects the fragment if it wasn't done. */
    public void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so if injection throws, a later attach
            // will not try again.
            injected = true;
            ((RideHistoryFragmentInjector) generatedComponent()).inject(
                    (RideHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback for ViewModels the Hilt factory does
        // not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if (super.getContext() == null) {
            return null;
        }

        // The wrapper may be created here if getContext runs while attached but before onAttach
        // has wrapped the context.
        ensureComponentContext();
        return componentContext;
    }
}
