/*
 * Wires a SelectTopUpAmountFragment into Hilt. On the first attach it builds a context wrapper
 * tied to this fragment, then runs injection once by casting the fragment-scoped component to
 * SelectTopUpAmountInjector. The component manager behind that component is created lazily and
 * shared by inject, generatedComponent and generatedComponentManager. getContext and the layout
 * inflater both hand out wrapped contexts, and the default ViewModel factory is routed through
 * Hilt.
 */
package me.com.mitario.ui.wallettopup.selecttopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;
import me.com.mitario.core.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class HiltSelectTopUpBaseFragment<Binding extends ViewBinding> extends BaseFragment<Binding>
        implements GeneratedComponentManagerHolder {
    /**
     * volatile, so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;
    /**
     * Set before the injector runs, so a later onAttach does not inject again, even if the first
     * injection threw.
     */
    private boolean injected = false;

    public HiltSelectTopUpBaseFragment(int resource_id) {
        super(resource_id);
    }

    /**
     * The first wrapper is kept. Later calls do nothing, even if super.getContext() changes.
     */
    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A fragment reattached to a different activity fails this check. On the first attach the
        // wrapper is still null, so the check passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both onAttach overloads build the wrapper and then inject. Because inject is guarded by
        // injected, whichever overload runs first does the work.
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
        // The returned inflater is built on the context from FragmentComponentManager.c, not on super's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the fragment's component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // createComponentManager is public and can be overridden; whatever it returns
                    // is cached for the rest of the fragment's life.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager generatedComponentManager() {
        return componentManager();
    }

    /**
     * Injects this fragment's members once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The cast assumes the component implements SelectTopUpAmountInjector. UnsafeCasts
            // lets this generic base be passed as the concrete SelectTopUpAmountFragment.
            SelectTopUpAmountInjector injector = (SelectTopUpAmountInjector) generatedComponent();
            injector.inject(((SelectTopUpAmountFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory, so view models requested without an explicit factory go
        // through Hilt's fragment factory, with the inherited one passed along to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Returns null until the fragment has a context
    @Override
    public Context getContext() {
        if (super.getContext() == null) {
            return null;
        }
        // Here either a wrapper exists or super.getContext() is non-null, so a wrapper is never created
        // from null. An existing wrapper is still returned after super.getContext() becomes null.
        initializeContextWrapper();
        return contextWrapper;
    }
}
