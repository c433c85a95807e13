/*
 * Base class that connects RemainingAmountWaitingFragment to Hilt: on attach it wraps the host
 * context and then injects the fragment's dependencies through the generated component. The
 * component manager is created lazily and shared by generatedComponent and
 * componentManagerInterface. The wrapped context is built once and reused by getContext, while
 * each layout inflater gets its own fresh wrapper. Attach has to happen first, because the wrapper
 * is built from the context the superclass holds after attaching.
 */
package me.com.mitario.ui.ride.remaingamount;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that a manager published inside the lock is fully visible to threads that read
     * it without taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public HiltBaseFragment(int i) {
        super(i);
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reads the wrapper before initializeContext runs. On a first attach it is null and the
        // check passes; on a later attach it must belong to this same activity, or checkState
        // throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overrides run these two steps. The null check in initializeContext and the
        // injected flag make any repeated call do nothing.
        initializeContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the inflater's context so that views inflated through it see the fragment's Hilt
        // context; a new wrapper is made on every call.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager() {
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects this fragment's dependencies only on the first attach.
    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before inject runs, so a later attach never injects again even if
            // this call throws. The cast below requires the concrete fragment to be a
            // RemainingAmountWaitingFragment.
            this.injected = true;
            ((RemainingAmountWaitingFragmentInjector) generatedComponent()).inject((RemainingAmountWaitingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in as the delegate that Hilt's fragment factory
        // uses for view models it does not provide itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Returns null while the fragment has no context yet.
    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if (super.getContext() == null) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }
}
