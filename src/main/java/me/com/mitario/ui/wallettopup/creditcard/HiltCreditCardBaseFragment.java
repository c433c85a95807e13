package me.com.mitario.ui.wallettopup.creditcard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.com.mitario.core.base.BaseFragment;


import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for AddCreditCardFragment only, because inject() casts this fragment to that type.
 */
public abstract class HiltCreditCardBaseFragment<Binding extends ViewBinding> extends BaseFragment<Binding>
        implements GeneratedComponentManagerHolder {
    /**
     * volatile, so the double-checked creation in componentManager() hands a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;
    /**
     * Guards inject(), because both attach callbacks call it.
     */
    private boolean injected = false;

    public HiltCreditCardBaseFragment(int resource_id) {
        super(resource_id);
    }

    /**
     * Built once. Later calls keep the first wrapper even if super.getContext() changes.
     */
    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must belong to this same activity. Only a first
        // attach skips the comparison.
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here use the context returned by FragmentComponentManager.c, not the one from super's
        // inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the fragment's component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment's members once.
     */
    public void inject() {
        // The flag is set before the injector runs, so a second attach through D1 or E1 never
        // injects again.
        if (!injected) {
            injected = true;
            // The component must implement AddCreditCardInjector, or this cast fails.
            AddCreditCardInjector injector = (AddCreditCardInjector) generatedComponent();
            injector.inject(((AddCreditCardFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Returns null until the fragment has a context
    @Override
    public Context getContext() {
        if (super.getContext() == null) {
            return null;
        }
        // This line is reached only with a wrapper already set or super.getContext() non-null, so the
        // wrapper is never built from a null context here. Once built, it is returned even after
        // super.getContext() goes null.
        initializeContextWrapper();
        return contextWrapper;
    }
}
