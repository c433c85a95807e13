/*
 * Ties a LoginBase fragment with view binding V to a Hilt fragment component and injects it once.
 * An attach wraps the host context together with this fragment, checks that any repeated attach
 * comes from the same activity, and runs injectIfNeeded. That method casts the component from a
 * lazily built FragmentComponentManager to LoginFragmentComponent. getContext, the layout inflater
 * and the default ViewModel factory all go through the same wrapper and manager.
 */
package me.com.mitario.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoginFragmentHiltBase<V extends androidx.viewbinding.ViewBinding>
        extends LoginBase<V>
        implements GeneratedComponentManagerHolder {
    /**
     * Lazily built wrapper of the attach context, shared by getContext and the attach check, and
     * kept across detach.
     */
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Plain boolean guarding one-time injection; it is only ever set to true.
     */
    private boolean injected = false;

    public LoginFragmentHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // The first non-null superclass context decides the wrapper for the fragment's life.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // A first attach has no wrapper and passes; any later attach must come from the wrapper's
        // activity.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Throws IllegalStateException when a fragment first attached to activity A is attached to
        // activity B, which would otherwise reuse A's component.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the superclass also routes this attach through onAttach(Activity), these calls find
        // the wrapper and the flag already set and do nothing.
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the superclass inflater's context with this fragment, so inflated views use the
        // wrapped context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            // The lock is taken only while the volatile field is null, and the field is re-read
            // inside, so only one manager is ever built.
            synchronized(lock){
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    // Injects the fragment's members only on the first attach.
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injection, so an exception during inject is not retried on a
            // later attach; the cast to LoginFragment holds only when this object is one.
            injected = true;
            ((LoginFragmentComponent) this.generatedComponent()).inject((LoginFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's DefaultViewModelFactories pick the factory from this fragment and the
        // superclass default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, so the cached wrapper is never returned
        // once super.getContext() is null.
        if (super.getContext() == null) {
            return null;
        } else {
            this.initializeComponentContext();
            // Hands out the wrapper built from the attach context, not the raw superclass context.
            return this.componentContext;
        }
    }
}
