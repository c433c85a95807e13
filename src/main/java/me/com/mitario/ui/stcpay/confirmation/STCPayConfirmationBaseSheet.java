/*
 * Gives the STC Pay confirmation bottom sheet its Hilt wiring. onAttach wraps the host context and
 * injects the sheet once. Injection goes through the component of a FragmentComponentManager that
 * is created lazily under a lock. getContext and the layout inflater return component-wrapped
 * contexts, so the sheet's views resolve through that component. inject() casts this to
 * STCPayConfirmationFragment, so that must be the concrete subclass.
 */
package me.com.mitario.ui.stcpay.confirmation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class STCPayConfirmationBaseSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first need while attached and reused afterwards; null before the first
     * attach.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so the unlocked read in componentManager() sees a complete manager once any thread
     * has stored it.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Prevents a second injection when both onAttach overloads run during the same attach.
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
        // A wrapper from an earlier attach must belong to this activity; otherwise the sheet would
        // keep the old activity's component, so the check throws.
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
        // The injected flag makes this call harmless if onAttach(Activity) already injected.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The dialog's content is inflated through a context that carries the sheet's component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: only the first callers contend for the lock, and the inner
            // check ensures that just one manager is ever stored.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Exposes the component manager through its interface type. */
    public GeneratedComponentManager componentManagerAsInterface() {
        return componentManager();
    }

    public FragmentComponentManager createComponentManager() {
        // Runs at most once per sheet, from componentManager() under the lock.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Injects the fragment if it wasn't done. */
    public void inject() {
        if (!injected) {
            // Marked before the injector call, so an injection that throws is not attempted again
            // on a later attach.
            injected = true;
            ((STCPayConfirmationFragmentInjector) generatedComponent()).inject(
                    (STCPayConfirmationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory and uses it for ViewModels it does
        // not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if (super.getContext() == null) {
            return null;
        }

        // Lets getContext work even when it is called while attached but before onAttach has built
        // the wrapper.
        ensureComponentContext();
        return componentContext;
    }
}
