package me.com.mitario.ui.otp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l0_2;

import dagger.hilt.android.internal.managers.g_2;

import me.com.mitario.core.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class HiltOtpFragment<Binding extends w4.a_2> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Pairs with the check-lock-check in componentManager(), so readers outside the lock never see a
   * half-built g_2.
   */
  private volatile g_2 componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper componentContext;
  /**
   * Guards inject(). Both onAttach overloads reach it, and it stays true after the first
   * injection.
   */
  private boolean injected = false;

  public HiltOtpFragment(int layoutId) {
    super(layoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // The first attach has no wrapper. On later attaches the wrapper, passed through g_2.d, must
    // match the activity.
    Preconditions.checkState(
        wrapperContext == null || g_2.d(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(
        g_2.c(super.onGetLayoutInflater(savedInstanceState), this));
  }

  public final g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager X3() {
    return componentManager();
  }

  public g_2 createComponentManager() {
    return new g_2(this);
  }

  // Members are injected only on the first attach.
  public void inject() {
    if (!injected) {
      // Set before injecting. The casts need h() to be an OtpFragmentInjector and UnsafeCasts.unsafeCast(this) to
      // be an OtpFragment.
      injected = true;
      ((OtpFragmentInjector) h()).inject(
          ((OtpFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object h() {
    return componentManager().h();
  }

  @Override
  public l0_2.b_2 getDefaultViewModelProviderFactory() {
    return mg.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Null only while neither a host context nor a wrapper exists.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
