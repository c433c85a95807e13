/*
 * Ties a plain Fragment subclass to a Hilt fragment component and injects it once on attach. Each
 * attach wraps the host context with this fragment, rejects a repeated attach from a different
 * activity, and runs injectIfNeeded. That method casts the component from a lazily built
 * FragmentComponentManager to LoginFragmentV2Component. The same wrapper backs getContext and the
 * layout inflater, and default ViewModel creation goes through Hilt's factories.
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

public abstract class LoginFragmentV2HiltBase
        extends Fragment
        implements GeneratedComponentManagerHolder {
    /**
     * Created once from the attach context and kept after detach; a later attach to the same
     * activity reuses it.
     */
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Implicitly calls Fragment's no-argument constructor, like the other constructorless base
     * here.
     */
    public LoginFragmentV2HiltBase() {
    }

    public LoginFragmentV2HiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // The check is skipped on the first attach, when no wrapper exists; afterwards the
        // wrapper's activity must match the activity passed.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Throws IllegalStateException for a kept fragment moved from activity A to activity B,
        // rather than carrying A's wrapper into B.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For one attach this may run after onAttach(Activity) has already initialized and
        // injected, in which case both calls are no-ops.
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Builds the inflater on a context that wraps the superclass inflater's context together
        // with this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if (super.getContext() == null) {
            return null;
        } else {
            this.initializeComponentContext();
            // Returns the wrapper, so code using getContext gets the context tied to this
            // fragment.
            return this.componentContext;
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's DefaultViewModelFactories receives this fragment and the superclass default, and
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
            // Set before injection runs, so a thrown exception is not retried later; the cast to
            // LoginFragmentV2 requires this object to be one.
            injected = true;
            ((LoginFragmentV2Component) this.generatedComponent()).inject((LoginFragmentV2)UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            // Double-checked locking on a private lock: only the first thread to find the field
            // null builds the manager, and later threads reuse it.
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
