/*
 * Provides dependency-injection wiring for a view-binding fragment. On attach it wraps the host
 * context with Hilt's FragmentComponentManager, obtains a ProfileFragmentInjector from the
 * component and injects the concrete ProfileFragment once. Later, getContext and
 * onGetLayoutInflater return wrapped contexts. The component manager is created lazily behind a
 * lock, and generatedComponent gets the component from it. Both onAttach overloads ensure the
 * wrapper before inject, and a flag keeps injection to one run.
 */
package me.com.mitario.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import me.com.mitario.core.base.BaseFragment;


import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 *  Base fragment that wraps its context for Hilt and injects {@link ProfileFragment} when attached.
 */
public abstract class ProfileBaseFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach, or on the first getContext call while attached, and kept through
   * detach, so any later attach reuses it.
   */
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Turned true before the injector runs and never turned back. The first onAttach call of either
   * overload injects, and subsequent calls skip it.
   */
  private boolean injected = false;

  public ProfileBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Calls super.getContext() for the raw host because this class's getContext returns the wrapper
   * and would call back into this method.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach passes since no wrapper exists. Any later attach must bring the same
    // activity instance that the existing wrapper holds, or checkState throws
    // IllegalStateException with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) ==
        activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This overload makes no host comparison; it only ensures the wrapper and injects once.
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Builds a new wrapper around the inflater's context from super on each call instead of
    // reusing contextWrapper, so views inflated here get a context tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
        super.onGetLayoutInflater(savedInstanceState), this));
  }

  /**
   * Returns the component manager, creating it once under {@code componentLock}.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile read bypasses the lock once a manager exists. The inner
    // null test stops two racing threads from both creating one, so at most one is stored.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Requires the component to implement ProfileFragmentInjector and this object to be a
      // ProfileFragment, or a ClassCastException is thrown. injected is already true by then, so
      // nothing retries on a later attach.
      ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
      injector.injectProfileFragment((ProfileFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first call here also builds the component manager through getComponentManager.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the factory from super to Hilt's fragment factory, which keeps it as the fallback for
    // view models Hilt does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, before the first attach or after detach.
    if (super.getContext() == null) {
      return null;
    }
    // Hands out the wrapper, not the raw host, so callers build on the fragment's injection
    // context.
    ensureContextWrapper();
    return contextWrapper;
  }
}
