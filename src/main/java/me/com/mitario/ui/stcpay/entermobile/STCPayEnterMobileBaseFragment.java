/*
 * Base fragment that connects STCPayEnterMobileFragment to its Hilt component and injects its
 * members. On attach, it wraps the host context once in componentContext. It then gets the
 * component from a lazily built FragmentComponentManager and runs injection a single time.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so later lookups and inflated
 * views resolve through that component. The default ViewModel factory is routed through Hilt's
 * fragment factory.
 */
package me.com.mitario.ui.stcpay.entermobile;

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


public abstract class STCPayEnterMobileBaseFragment<Binding extends androidx.viewbinding.ViewBinding> extends BaseFragment<Binding>
        implements GeneratedComponentManagerHolder {
  /**
   * Built the first time a context is available and never cleared, so a later attach keeps the
   * wrapper around the first host context.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked read in componentManager sees a fully built manager from any thread.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

    public STCPayEnterMobileBaseFragment(int layoutId) {
        super(layoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext() because the overridden getContext calls this method and
            // would otherwise recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when the fragment is re-attached to a different activity than
    // the stored wrapper points to. On the first attach the wrapper is still null and the check
    // passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both steps do nothing on repeat, so running both onAttach overloads during one attach still
    // creates one wrapper and injects once.
    initComponentContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context with this fragment so inflated views can reach the
    // fragment's component; a new wrapper is built on every call.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: at most one manager is built per fragment, and the lock is taken
    // only while it is still missing.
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
      // The flag is set before inject runs, so a failing injection is not retried on a later
      // attach. The component must implement STCPayEnterMobileFragmentInjector and this object
      // must be an STCPayEnterMobileFragment, or a cast throws ClassCastException.
      injected = true;
      ((STCPayEnterMobileFragmentInjector) generatedComponent()).inject((STCPayEnterMobileFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's fragment factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, before the first attach or after detach.
    if (super.getContext() == null) {
      return null;
    }
    // Builds the wrapper here too, so a call made during attach, before onAttach reaches
    // initComponentContext, still gets it.
    initComponentContext();
    return componentContext;
  }
}
