/*
 * Links a BaseFragment subclass to its dependency-injection component. Each onAttach wraps the
 * host context in a component-aware ContextWrapper, which is built once and reused. It then
 * injects the fragment a single time through PaymentChargeFragmentComponent, which comes from a
 * FragmentComponentManager that componentManager makes lazily. getContext and onGetLayoutInflater
 * hand out that wrapper instead of the plain context, and the default view model factory comes
 * from DefaultViewModelFactories.
 */
package me.com.mitario.ui.ride.ridecharge;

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

public abstract class Hilt_PaymentChargeFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
  /** The component context wrapping this Fragment's base context. */
  private ContextWrapper componentContext;

  /** The component manager for this Fragment instance. */
  private volatile FragmentComponentManager generatedComponentManager;

  /** Lock guarding the lazy creation of the component manager. */
  private final Object componentManagerLock = new Object();

  /** Tracking if we've injected this Fragment. */
  private boolean injected = false;

  public Hilt_PaymentChargeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Runs on the first attach or on the first getContext after attach; later calls keep this
      // wrapper, even across detach and reattach.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

    }
  }

  @Override
  public void onAttach(Activity activity) {
    // Calling super first makes super.getContext() non-null, and the wrapper below is built from
    // it.
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws if an existing wrapper points at an activity other than the one now attaching; only
    // this Activity overload performs the check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Either attach overload may run, or both, and the injected flag keeps injection to once.
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, before the first attach or after detach.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater tracker = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made around the inflater on each call, separate from componentContext.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(tracker, this));
  }

  /**
   * Returns the component manager for this Fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock, so concurrent first callers end up with one shared manager.
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Returns the component manager as its base type.
   */
  public GeneratedComponentManager componentManagerAsBase() {
    return componentManager();
  }

  /**
   * Creates the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a repeated or nested call skips injection and a failed inject is
      // not retried; the instance is cast to PaymentChargeFragment because that is the type the
      // component's inject method takes.
      injected = true;
      ((PaymentChargeFragmentComponent) generatedComponent())
          .inject((PaymentChargeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is passed in as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
