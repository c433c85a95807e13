/*
 * Base for HomeFragment that injects its fields on attach while passing the Binding type through
 * to BaseFragment. On attach the host context is wrapped and injectOnce casts the lazily built
 * component to HomeFragmentInjector, passing this fragment cast to HomeFragment. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and getDefaultViewModelProviderFactory sends
 * ViewModel creation through Hilt's fragment factory. The wrapper, manager and injected flag live
 * as long as the fragment and are not cleared on detach.
 */
package me.com.mitario.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.com.mitario.core.base.BaseFragment;

public abstract class HomeHiltFragment<Binding extends ViewBinding>
        extends BaseFragment<Binding>
        implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that a manager built inside the lock is fully visible to threads that read it in
     * componentManager without locking.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before inject runs, so if inject throws, a later attach does not retry.
     */
    private boolean injected = false;

    public HomeHiltFragment(int contentLayoutId) {
        // The only constructor, so every subclass must pass a layout id to BaseFragment.
        super(contentLayoutId);
    }

    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            // Calls super.getContext because the overridden getContext calls back into this method
            // and would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On a re-attach the saved wrapper must resolve to this same Activity, otherwise
        // checkState throws IllegalStateException; a first attach has no wrapper yet and passes.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper)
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

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the inflater on each call, separate from the cached
        // contextWrapper returned by getContext.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    public final FragmentComponentManager componentManager() {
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Members are injected only on the first attach.
    public void injectOnce() {
        // Throws ClassCastException if the component does not implement HomeFragmentInjector or if
        // this object is not a HomeFragment.
        if(!injected) {
            injected = true;
            ((HomeFragmentInjector) generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, given the factory inherited through BaseFragment as the one it
        // falls back on.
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

}
