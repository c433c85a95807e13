/*
 * Abstract fragment base that ties InRideFragment to Hilt injection. Each attach wraps the host
 * context in a component-aware ContextWrapper, and the first attach casts the component to
 * InRideFragmentInjector and injects the fragment, which must be an InRideFragment. The component
 * manager is created lazily under a lock. getContext, onGetLayoutInflater and the ViewModel
 * factory all expose that component to views and ViewModels.
 */
package me.com.mitario.ui.ride.inride;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import me.com.mitario.core.base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInRideFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Wraps the context from the first attach and survives detach, which is why a later
   * onAttach(Activity) can compare hosts.
   */
  private ContextWrapper componentContext;

  /**
   * Stays true once set, so injection happens at most once for this fragment object.
   */
  private boolean injected = false;

  private final Object componentLock = new Object();

  /**
   * Volatile so that a thread skipping the lock still sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  public BaseInRideFragment(int layoutRes) {
    super(layoutRes);
  }

  /**
   * Get the component manager which manages the component
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checking again under the lock stops two racing callers from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager used by getComponentManager().
   * This method will be called only once when getComponentManager() is called first time.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Uses super.getContext() so the raw host context is wrapped without recursing into the
      // overriding getContext.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, before the first attach or after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureContext();
    // Callers always get the wrapper, never the raw host context, while the fragment is attached.
    return componentContext;
  }

  /**
   * Returns the component manager of this fragment.
   */
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the fragment's members the first time it is attached.
   */
  public void injectIfNecessary() {
    if (!injected) {
      // Set before injecting, so re-entry during injection skips a second inject.
      injected = true;
      ((InRideFragmentInjector) generatedComponent()).inject((InRideFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On re-attach, the stored wrapper must resolve to the same activity. A different activity
    // makes checkState throw instead of silently keeping stale bindings.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first, so super.getContext() is set when ensureContext wraps it.
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
