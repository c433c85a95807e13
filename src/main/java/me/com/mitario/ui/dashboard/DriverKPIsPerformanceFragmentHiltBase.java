/*
 * Injects DriverKPIsPerformanceFragment on top of BaseFragment. The first attach wraps the host
 * context once, then casts the fragment component to PerformanceFragmentInjector, which fills the
 * fragment's fields a single time. That component comes from a FragmentComponentManager built on
 * first use under a lock. getContext and onGetLayoutInflater return wrapped contexts, and Hilt's
 * fragment factory wraps the default ViewModel factory.
 */
package me.com.mitario.ui.dashboard;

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
 * Hilt base for {@link DriverKPIsPerformanceFragment}: wraps its context for the fragment component and injects it on first attach.
 */
public abstract class DriverKPIsPerformanceFragmentHiltBase<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the lock-free check in getComponentManager never sees a partially built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set once and not cleared, so it keeps wrapping the first host's context across reattaches.
   */
  private ContextWrapper componentContext;

  /**
   * Remains true for the instance's lifetime, so injection runs at most once.
   */
  private boolean injected = false;

  public DriverKPIsPerformanceFragmentHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the stored wrapper leads to another activity. For example, after a first attach to
    // A, an attach to B stops here.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // Same sequence as the Activity overload: wrap the context, then inject.
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // The superclass inflater is rewrapped on each call and not stored, so views inflated through
    // it carry a context bound to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer test avoids the lock once the manager is set, and the
    // inner test keeps racing threads from making two.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  /**
   * A subclass can override this; getComponentManager keeps its result once.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initContext() {
    if (componentContext == null) {
      // Reads super.getContext(), since this class's getContext() calls initContext and would
      // recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before injecting, so nested calls are no-ops and a failure is not retried.
      // The cast assumes the concrete subclass is DriverKPIsPerformanceFragment.
      injected = true;
      ((PerformanceFragmentInjector) generatedComponent()).injectPerformanceFragment(UnsafeCasts.<DriverKPIsPerformanceFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the delegate of Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null whenever the fragment is not attached. While attached, the cached wrapper is
    // returned.
    if (super.getContext() == null) {
      return null;
    }
    // Builds the wrapper if something asks for the context while attached but before onAttach has
    // done so.
    initContext();
    return componentContext;
  }
}
