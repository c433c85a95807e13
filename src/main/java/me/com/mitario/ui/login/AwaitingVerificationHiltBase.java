/*
 * Ties its fragment subclass to a Hilt fragment component and injects it once when it is attached.
 * Attaching wraps the host context together with this fragment and checks that a repeated attach
 * comes from the same activity. It then calls injectIfNeeded, which fetches the component from a
 * lazily built FragmentComponentManager and casts it to AwaitingVerificationFragmentComponent.
 * getContext and the layout inflater hand out wrapped contexts, and the ViewModel factory is
 * routed through Hilt's defaults.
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

public abstract class AwaitingVerificationHiltBase
        extends Fragment
        implements GeneratedComponentManagerHolder {
    /**
     * Created once from the first attach context and never cleared; getContext returns it instead
     * of the raw context.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager on any
     * thread.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public AwaitingVerificationHiltBase() {
        super();
    }

    public AwaitingVerificationHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // A stored wrapper means an earlier attach, whose activity must equal the one passed now;
        // on the first attach the wrapper is null and the check passes.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Throws IllegalStateException if, for example, the fragment was attached to activity A
        // and is now attached to activity B, since A's wrapper and component would be reused.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads can run for one attach; the null check in
        // initializeComponentContext and the injected flag turn the second round into no-ops.
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated for this fragment get a context that wraps the inflater's own context
        // together with this fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public Context getContext() {
        // Returns null whenever the fragment is not attached, before the first attach or after
        // detach, when super.getContext() is null.
        if (super.getContext() == null) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the factory the superclass would use to Hilt's
        // DefaultViewModelFactories, which returns the factory used for this fragment's default
        // ViewModel lookups.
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
            // The flag is set before inject runs, so a failed injection is not retried on a later
            // attach; the cast holds only when the runtime object is an
            // AwaitingVerificationFragment.
            injected = true;
            ((AwaitingVerificationFragmentComponent) this.generatedComponent()).inject((AwaitingVerificationFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            // Only the thread holding the lock builds the manager; a thread that waited re-reads
            // the field, finds it set, and reuses it.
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
        // Same manager as getComponentManager, exposed as the GeneratedComponentManager interface.
        return this.getComponentManager();
    }
}
