/*
 * Base fragment that connects JeenyConnectOTPFragment to its Hilt component and injects its
 * members once. Each onAttach wraps the host context lazily in componentContext and then asks a
 * single cached FragmentComponentManager for the component to inject through. The same wrapper is
 * returned from getContext, and inflaters are wrapped too, so views and lookups resolve through
 * the component. ViewModel creation goes through Hilt's fragment factory.
 */
package me.com.mitario.ui.stcpay.otp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import me.com.mitario.core.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class JeenyConnectOTPBaseFragment<Binding extends androidx.viewbinding.ViewBinding> extends BaseFragment<Binding>
        implements GeneratedComponentManagerHolder {
  /**
   * Set from the first attached context and kept for the fragment's lifetime; nothing resets it on
   * detach.
   */
  private ContextWrapper componentContext;

  /**
   * Declared volatile so the first, lock-free null check in componentManager is reliable across
   * threads.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

    public JeenyConnectOTPBaseFragment(int layoutId) {
        super(layoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Calls super.getContext() rather than getContext(), which is overridden to call this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The stored wrapper is null on the first attach, so the check passes. On a later attach to
    // another activity it throws IllegalStateException with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both calls are guarded, so if both overloads run during a single attach, the second run
    // changes nothing.
    initComponentContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the context of the inflater returned by the superclass, creating a fresh wrapper on
    // each call.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Only the first caller to find the field null builds the manager. Later callers skip the lock
    // entirely.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public GeneratedComponentManager generatedComponentManager() {
    return componentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's members only on the first attach.
  public void injectIfNecessary() {
    if (!injected) {
      // Marked done before injecting, so an exception from inject leaves the fragment uninjected
      // for good. The casts require the component to implement JeenyConnectOTPFragmentInjector and
      // this object to be a JeenyConnectOTPFragment.
      injected = true;
      ((JeenyConnectOTPFragmentInjector) generatedComponent()).inject((JeenyConnectOTPFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate of Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment is not attached to a host. Otherwise the stored wrapper
    // is returned.
    if (super.getContext() == null) {
      return null;
    }
    // Also builds the wrapper when getContext is called during attach, before onAttach has reached
    // initComponentContext.
    initComponentContext();
    return componentContext;
  }
}
