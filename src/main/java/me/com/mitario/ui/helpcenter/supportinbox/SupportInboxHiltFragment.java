/*
 * Base for SupportInboxFragment that injects its fields on attach, using a fragment component
 * manager that is built lazily. On attach the host context is wrapped and injectOnce casts the
 * component to SupportInboxFragmentInjector, passing this fragment cast to SupportInboxFragment.
 * getContext and onGetLayoutInflater hand out wrapped contexts, and
 * getDefaultViewModelProviderFactory sends ViewModel creation through Hilt's fragment factory. The
 * wrapper, the manager and the injected flag live as long as the fragment and are not cleared on
 * detach.
 */
package me.com.mitario.ui.helpcenter.supportinbox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SupportInboxHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that a manager built inside the lock is fully visible to threads that read it in
     * componentManager without locking.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before inject runs, so if inject throws, a later attach does not retry.
     */
    private boolean injected = false;

    public SupportInboxHiltFragment() {}

    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            // Calls super.getContext because the overridden getContext calls back into this method
            // and would recurse.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On a re-attach the saved wrapper must resolve to this same Activity, otherwise
        // checkState throws IllegalStateException; a first attach has no wrapper yet and passes.
        Preconditions.checkState(
                wrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        // If both onAttach overloads run for one attach, the second injectOnce finds injected
        // already true and does nothing.
        injectOnce();
    }

    /**
     * Public and overridable, unlike the final componentManager, which calls it at most once and
     * caches the result.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    // Members are injected only on the first attach.
    public void injectOnce() {
        // Throws ClassCastException if the component does not implement
        // SupportInboxFragmentInjector or if this object is not a SupportInboxFragment.
        if(!injected) {
            injected = true;
            ((SupportInboxFragmentInjector) generatedComponent()).inject((SupportInboxFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the inflater on each call, separate from the cached
        // contextWrapper returned by getContext.
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    @Override
    public final Object generatedComponent() {
        // Triggers creation of the component manager on first use.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, given the inherited default factory as the one it falls back
        // on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if (super.getContext() == null) {
            return null;
        }
        // Builds the wrapper here if getContext runs while attached but before onAttach has
        // created it.
        initializeContextWrapper();
        return contextWrapper;
    }

    public SupportInboxHiltFragment(int contentLayoutId) {
        // Passes the layout id to Fragment, which inflates it as the fragment's view.
        super(contentLayoutId);
    }
}
