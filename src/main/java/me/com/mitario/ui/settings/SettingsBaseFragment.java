/*
 * Gives the settings preference screen its Hilt wiring, using the same steps as the other Hilt
 * base fragments. Attaching wraps the host context and injects once. The component comes from a
 * FragmentComponentManager built on first use under a lock. getContext and onGetLayoutInflater
 * hand out contexts wrapped around that component. inject() casts this to SettingsFragment, which
 * must be the concrete subclass.
 */
package me.com.mitario.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SettingsBaseFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {
    /**
     * Built from the attached base context on first need, then returned by every getContext call
     * while attached.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so the double-checked lock in componentManager() publishes a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads can fire in one attach; this flag keeps the injector from running
     * twice.
     */
    private boolean injected = false;

    /** Lazily wraps the base context with the fragment's component context. */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails when a wrapper from an earlier attach points to a different activity, as it would
        // for a fragment kept past its host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Does nothing if onAttach(Activity) already injected during this attach.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrapping the superclass inflater makes preference and view inflation use the component
        // context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The lock is entered only while no manager exists; the second null check inside stops
            // a second creation.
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

    public FragmentComponentManager createComponentManager() {
        // Called once per fragment from componentManager(); an override changes the manager used
        // for every later lookup.
        return new FragmentComponentManager(this);
    }

    /** Injects the fragment if it wasn't done. */
    public void inject() {
        if (!injected) {
            // Set before injecting, so a failed injection is never retried on a later attach.
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject(
                    (SettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as Hilt's fallback for ViewModels it does not supply
        // itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if (super.getContext() == null) {
            return null;
        }

        // Covers a getContext call made while attached but before onAttach created the wrapper.
        ensureComponentContext();
        return componentContext;
    }
}
