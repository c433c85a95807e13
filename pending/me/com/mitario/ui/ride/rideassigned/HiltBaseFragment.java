package me.com.mitario.ui.ride.rideassigned;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;

import me.com.mitario.core.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Subclasses must be RideAssignedFragment, because injectOnce casts the fragment to that type.
 */
public abstract class HiltBaseFragment<Binding extends w4.a_2> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the lock-free first check in componentManager sees a fully constructed value.
     */
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Prevents repeated attach callbacks from injecting more than once.
     */
    private boolean injected = false;

    public HiltBaseFragment(int i) {
        super(i);
    }

    private void initializeContext() {
        // The first wrapper is kept for the fragment's lifetime, even if super.getContext()
        // changes.
        if (contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Compares the wrapper from an earlier attach with the new activity, so it must precede
        // initializeContext. A different activity fails.
        Preconditions.checkState(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads may fire for one attach. injectOnce stops the second from
        // injecting.
        initializeContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(g_2.c(super.onGetLayoutInflater(bundle), this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final g_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManagerInterface() {
        return componentManager();
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    // Injects this fragment's dependencies only on the first attach.
    public void injectOnce() {
        if (!this.injected) {
            // Set first, so a failing inject is not attempted again on a later attach.
            this.injected = true;
            ((RideAssignedFragmentInjector) h()).inject((RideAssignedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object h() {
        return componentManager().h();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return mg.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    // Returns null while the fragment has no context yet.
    @Override
    public Context getContext() {
        // Null only before any base context or wrapper exists. A built wrapper is returned even
        // after detach.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }
}
