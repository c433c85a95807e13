package me.com.mitario.ui.wallettopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that sets up dependency injection for {@link WalletTopUpFragment}.
 */
public abstract class WalletTopUpBaseFragment<Binding extends androidx.viewbinding.ViewBinding> extends me.com.mitario.core.base.BaseFragment<Binding> implements GeneratedComponentManagerHolder {

  // Lock used to guard the lazy init of the component manager.
  private final Object componentLock = new Object();

  // Used to cache the context wrapper and the lazily created component manager.
  private ContextWrapper componentContext;
  /**
   * Volatile so the unlocked null check in getComponentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      // Built once from the context held at that moment, then kept, including after detach, since
      // nothing here clears it.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach with a cached wrapper must come from the same activity, because the wrapper
    // still points at the first one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Injection runs during attach, so fields are set before onCreate.
    injectIfNeeded();
  }

  /**
   * Returns an inflater whose context is wrapped for this fragment's component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on each call; it is not the cached componentContext.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component manager of this fragment, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null.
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

  /**
   * Returns a new component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once.
   */
  public void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a failed inject is not retried. The casts fail unless the
      // component is a WalletTopUpFragmentInjector and this is a WalletTopUpFragment.
      injected = true;
      ((WalletTopUpFragmentInjector) generatedComponent()).inject(
          (WalletTopUpFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, before the first attach or after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  /**
   * A tracker to ensure that we don't accidentally enqueue down multiple injection requests
   * for the same WalletTopUp instance.
   */
  private boolean injected = false;

  public WalletTopUpBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
    }
}
