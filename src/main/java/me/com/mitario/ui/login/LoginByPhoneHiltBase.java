/*
 * Ties a LoginBase fragment with view binding V to a Hilt fragment component and injects it once
 * on attach. Each attach wraps the host context with this fragment and rejects a repeated attach
 * from a different activity. It then calls injectIfNeeded, which casts the component from a lazily
 * built FragmentComponentManager to LoginByPhoneFragmentComponent. The wrapped context is what
 * getContext returns and what the layout inflater builds on, and ViewModel creation goes through
 * Hilt's default factories.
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

public abstract class LoginByPhoneHiltBase<V extends androidx.viewbinding.ViewBinding>
        extends LoginBase<V>
        implements GeneratedComponentManagerHolder {
    /**
     * Holds the wrapped attach context for the fragment's whole life; it is never reset on detach.
     */
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public LoginByPhoneHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Builds the wrapper only once, from the superclass context at that moment; later calls
        // keep the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // No wrapper yet means a first attach and the check passes; otherwise the wrapper's
        // activity must be the one now passed.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Throws IllegalStateException if a kept fragment moves to another activity, for example
        // from activity A to activity B, instead of reusing A's component.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload may also reach onAttach(Activity) through the superclass; the repeated
        // init and inject calls then do nothing.
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the superclass inflater's context with this fragment, so inflated views see that
        // wrapper.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            // Double-checked locking: the lock is taken only while the volatile field is still
            // null, so createComponentManager runs at most once per instance.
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
            // Set before injecting, so an exception thrown by inject is not retried later; the
            // cast to LoginByPhoneFragment holds only when this object is one.
            injected = true;
            ((LoginByPhoneFragmentComponent) this.generatedComponent()).inject((LoginByPhoneFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives Hilt's DefaultViewModelFactories this fragment plus the superclass factory; the
        // factory it returns serves default ViewModel requests.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if (super.getContext() == null) {
            return null;
        } else {
            this.initializeComponentContext();
            // Returns the wrapper rather than the superclass context, so callers get the context
            // tied to this fragment.
            return this.componentContext;
        }
    }
}
