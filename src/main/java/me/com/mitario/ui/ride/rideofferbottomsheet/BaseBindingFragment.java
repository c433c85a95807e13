/*
 * Attaches a BaseFragment subclass to its dependency-injection component and injects it as a
 * RideOfferBottomSheetFragment. On attach it builds a ContextWrapper around the host context once,
 * then calls injectIfNeeded. injectIfNeeded injects through RideOfferBottomSheetFragmentComponent,
 * obtained from a lazily built FragmentComponentManager. getContext and the layout inflater expose
 * component-aware contexts, and DefaultViewModelFactories wraps the default view model factory.
 */
package me.com.mitario.ui.ride.rideofferbottomsheet;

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

public abstract class BaseBindingFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
  /** The component context wrapping this Fragment's base context. */
  private ContextWrapper componentContext;

  /** The component manager for this Fragment instance. */
  private volatile FragmentComponentManager generatedComponentManager;

  /** Lock guarding the lazy creation of the component manager. */
  private final Object componentManagerLock = new Object();

  /** Tracking if we've injected this Fragment. */
  private boolean injected = false;

  public BaseBindingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper; it is then kept for the life of the instance.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Guards reuse of the kept wrapper: it passes when no wrapper exists yet or when the wrapper
    // still wraps this same activity, and fails otherwise.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, before the first attach or after detach.
    if (super.getContext() == null) {
      return null;
    }
    // Builds the wrapper here if getContext is reached after attach but before onAttach has built
    // it.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater tracker = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(tracker, this));
  }

  /**
   * Returns the component manager for this Fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          // Only one thread creates the manager; the others wait on the lock and then read the
          // volatile field.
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
      // Marked before injecting, so later attaches skip injection even if it threw; the instance
      // is cast to RideOfferBottomSheetFragment because the component's inject method takes that
      // type.
      injected = true;
      ((RideOfferBottomSheetFragmentComponent) generatedComponent())
          .inject((RideOfferBottomSheetFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Asks the manager for its component each time, and injectIfNeeded casts the result to
    // RideOfferBottomSheetFragmentComponent.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
