package me.com.mitario.ui.blockeduser;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l0_2;

import dagger.hilt.android.internal.managers.g_2;


import w4.a_2;

import me.com.mitario.core.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base that injects once on attach, using a lazily created component manager and a
 * wrapped context.
 */
public abstract class BlockUserFragmentBase<Binding extends a_2> extends BaseFragment<Binding>
    implements GeneratedComponentManagerHolder {
  private final Object componentLock = new Object();

  /**
   * volatile lets the double-checked locking in getHiltComponentManager publish only a fully built
   * manager.
   */
  private volatile g_2 componentManager;

  private boolean injected = false;

  private ContextWrapper componentContext;

  public BlockUserFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public void D1(Activity activity) {
    super.D1(activity);
    ContextWrapper wrapper = componentContext;
    // componentContext is made once and never replaced, so attaching with a different activity is
    // checked here.
    Preconditions.checkState(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    // Both attach overloads call inject; the injected flag keeps the fields from being set twice.
    inject();
  }

  @Override
  public void E1(Context context) {
    super.E1(context);
    ensureContext();
    inject();
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.v0(), this);
    }
  }

  @Override
  public LayoutInflater Q1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Q1(savedInstanceState);
    return LayoutInflater.from(g_2.c(inflater, this));
  }

  /**
   * Returns the component manager for this Fragment, creating it lazily
   * with double-checked locking.
   */
  public final g_2 getHiltComponentManager() {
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

  public g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public l0_2.b_2 s() {
    return mg.a_2.b(this, super.s());
  }

  public void inject() {
    if (injected) {
      return;
    }
    // Set before injecting, so a re-entrant call returns early.
    injected = true;
    BlockUserFragmentInjector injector = (BlockUserFragmentInjector) h();
    injector.injectBlockUserFragment((BlockUserFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object h() {
    return getHiltComponentManager().h();
  }

  @Override
  public Context v0() {
    // Null only when neither the host context nor the wrapper exists; otherwise always the
    // wrapper.
    if (super.v0() == null && componentContext == null) {
      return null;
    }
    ensureContext();
    return componentContext;
  }
}
