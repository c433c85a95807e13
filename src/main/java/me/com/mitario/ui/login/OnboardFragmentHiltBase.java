/*
 * Ties a plain Fragment subclass to a Hilt fragment component and injects it once. Attaching wraps
 * the host context together with this fragment and refuses a repeated attach from another
 * activity. It then calls injectIfNeeded, which casts the component from a lazily built
 * FragmentComponentManager to OnboardFragmentComponent. getContext, the layout inflater and the
 * default ViewModel factory all use that wrapper and manager.
 */
package me.com.mitario.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OnboardFragmentHiltBase
        extends Fragment
        implements GeneratedComponentManagerHolder {
    /**
     * Wrapper of the first attach context, reused by getContext and compared against later
     * attaches.
     */
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public OnboardFragmentHiltBase() {
        super();
    }

    public OnboardFragmentHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // On a first attach the wrapper is null and the check passes; later attaches must come
        // from the wrapper's activity.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Throws IllegalStateException if the fragment, attached earlier to activity A, is now
        // attached to activity B.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the superclass also routes this attach through onAttach(Activity), these calls find
        // everything already done and do nothing.
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflated views receive a context wrapping the superclass inflater's context with this
        // fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if (super.getContext() == null) {
            return null;
        } else {
            this.initializeComponentContext();
            // Returns the wrapper instead of the superclass context.
            return this.componentContext;
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's DefaultViewModelFactories gets this fragment and the superclass default, and
        // returns the factory for default ViewModel lookups.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

    }

    // Injects the fragment's members only on the first attach.
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set first, so if inject throws, later attaches skip injection; the cast
            // to OnboardFragment holds only when this object is one.
            injected = true;
            ((OnboardFragmentComponent) this.generatedComponent()).inject((OnboardFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            // Only one manager is built per instance: the field is re-checked under the lock, and
            // being volatile it is seen fully built by later readers.
            synchronized(lock){
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }
}
