/*
 * Gives BlockUserFragment its Hilt component and field injection. On attach it builds, once, a
 * context wrapper tied to this fragment, then calls inject. inject fetches the
 * BlockUserFragmentInjector from the lazily created FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out fragment-wrapped contexts, and the default ViewModel factory is
 * routed through Hilt's fragment factory.
 */
package me.com.mitario.ui.blockeduser;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import dagger.hilt.android.internal.managers.FragmentComponentManager;


import androidx.viewbinding.ViewBinding;

import me.com.mitario.core.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BlockUserFragmentBase<Binding extends ViewBinding> extends BaseFragment<Binding>
    implements GeneratedComponentManagerHolder {
  /**
   * Guards only the first creation of componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Declared volatile so that threads reading it outside the lock see a fully built manager once
   * another thread has set it.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Makes repeated inject calls from either onAttach overload harmless.
   */
  private boolean injected = false;

  /**
   * Set on first attach and never cleared, so any later attach must come from the same activity.
   */
  private ContextWrapper componentContext;

  public BlockUserFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The first attach passes because wrapper is null. A later attach to a different activity
    // throws IllegalStateException, since the kept wrapper still points at the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Uses super.getContext because this class's getContext calls ensureContext, which would
      // recurse while componentContext is still null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater so views inflated by this fragment get a context tied to it.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component manager for this Fragment, creating it lazily
   * with double-checked locking.
   */
  public final FragmentComponentManager getHiltComponentManager() {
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
    return getHiltComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment-level factory, given the superclass default factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    BlockUserFragmentInjector injector = (BlockUserFragmentInjector) generatedComponent();
    // unsafeCast succeeds only when this object is actually a BlockUserFragment.
    injector.injectBlockUserFragment((BlockUserFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return getHiltComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, before the first attach or after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureContext();
    return componentContext;
  }
}
