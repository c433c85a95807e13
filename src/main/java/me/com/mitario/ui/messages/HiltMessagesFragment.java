/*
 * Base fragment that connects MessagesFragment to a dependency-injection component. On attach it
 * wraps the host context once, builds the component manager lazily under a lock, and injects the
 * fragment's members the first time only, through MessagesFragmentInjector. getContext returns the
 * same wrapped context, and layout inflation also goes through a component-wrapped context. The
 * default view model factory is routed through the library's fragment factory so that injected
 * view models can be created.
 */
package me.com.mitario.ui.messages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.com.mitario.core.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMessagesFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
    /**
     * Created from the first attached context and then reused, including after a detach and
     * reattach.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Read outside the lock in componentManager, so volatile makes a fully built manager visible
     * to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean injected = false;
    public HiltMessagesFragment(int layoutId) {
        super(layoutId);
    }
    private void initializeComponentContext() {
        // The null check keeps the first wrapper, so later calls do nothing, including the second
        // pass from onAttach(Context).
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // Holds on the first attach, when there is no wrapper yet. On later attaches, findActivity of the
        // existing wrapper must be this same activity, which a fragment kept across activities
        // would fail.
        Preconditions.checkState(
                wrapperContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
    /**
     * AndroidX also calls onAttach(Activity) from inside super.onAttach(context) when there is a
     * host activity, so the wrapper and injection steps can run twice. The null check and the
     * injected flag turn the second run into a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
    /**
     * Inflated views receive a context wrapped around this fragment, so views built from it can
     * reach the fragment's component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
    /**
     * Checked once without the lock and again inside it, so concurrent first calls still create
     * only one manager.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    public GeneratedComponentManager componentManagerAsInterface() {
        return componentManager();
    }
    /**
     * Called at most once per fragment, from componentManager under the lock.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }
    // Members are injected only on the first attach.
    public void inject() {
        // The flag is set before the inject call, so if injection throws, later attaches do not
        // try again.
        if (!injected) {
            // The casts require generatedComponent() to be a MessagesFragmentInjector and UnsafeCasts.unsafeCast(this) to be a
            // MessagesFragment.
            injected = true;
            ((MessagesFragmentInjector) generatedComponent()).inject((MessagesFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public final Object generatedComponent() {
        // The first call here creates the component manager if it does not exist yet.
        return componentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public Context getContext() {
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if (super.getContext() == null) {
            return null;
        }
        // Builds the wrapper here if getContext is reached while attached but before onAttach has
        // created it, such as from code running inside super.onAttach.
        initializeComponentContext();
        return componentContext;
    }
}
