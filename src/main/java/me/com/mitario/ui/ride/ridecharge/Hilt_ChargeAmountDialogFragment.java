/*
 * Connects a dialog fragment to its dependency-injection component. On attach it wraps the host
 * context in a component-aware ContextWrapper, then injects the fragment once through
 * ChargeAmountDialogFragmentComponent. That component comes from a FragmentComponentManager that
 * componentManager builds lazily under a lock. The same wrapper is returned by getContext and
 * backs the layout inflater, and DefaultViewModelFactories supplies the default view model
 * factory.
 */
package me.com.mitario.ui.ride.ridecharge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class Hilt_ChargeAmountDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment implements GeneratedComponentManagerHolder {
  /** The component context wrapping this Fragment's base context. */
  private ContextWrapper componentContext;

  /** The component manager for this Fragment instance. */
  private volatile FragmentComponentManager generatedComponentManager;

  /** Lock guarding the lazy creation of the component manager. */
  private final Object componentManagerLock = new Object();

  /** Tracking if we've injected this Fragment. */
  private boolean injected = false;

  public Hilt_ChargeAmountDialogFragment() {
    super();
  }

  public Hilt_ChargeAmountDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Built only once; later attaches reuse the first wrapper, which is why onAttach(Activity)
    // checks that it still belongs to the activity now attaching.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

    }
  }

  @Override
  public void onAttach(Activity activity) {
    // super.onAttach runs first so that super.getContext() is set before the wrapper is built from
    // it.
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails when a wrapper made during an earlier attach wraps a different activity than the one
    // now attaching.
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
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater tracker = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so that views inflated for this fragment get a context tied to the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(tracker, this));
  }

  /**
   * Returns the component manager for this Fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from creating two
        // managers; the volatile field makes the finished manager visible to other threads.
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
      // The flag is set before inject runs, so repeated attach calls or a call made during
      // injection do not inject again, and if inject throws, no retry happens; the instance is
      // cast because the component's inject method takes a ChargeAmountDialogFragment.
      injected = true;
      ((ChargeAmountDialogFragmentComponent) generatedComponent())
          .inject((ChargeAmountDialogFragment) UnsafeCasts.unsafeCast(this));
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
}
