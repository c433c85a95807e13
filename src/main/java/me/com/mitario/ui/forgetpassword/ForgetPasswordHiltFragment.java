/*
 * Binds the forget-password fragment to a Hilt fragment component. The component manager is built
 * lazily, and members are injected once on the first attach. Both getContext and the layout
 * inflater hand out context wrappers that carry this fragment's component. Injection needs the
 * fragment to be attached first, because the wrapper is built from the host context that
 * super.getContext only returns while attached. View models use Hilt's default fragment factory.
 */
package me.com.mitario.ui.forgetpassword;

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

/**
 * injectIfNeeded casts UnsafeCasts.unsafeCast(this) to ForgetPasswordFragment, so the concrete fragment must
 * pass that cast.
 */
public abstract class ForgetPasswordHiltFragment<Binding extends androidx.viewbinding.ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock, and volatile so that a thread skipping the lock in
   * componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second attach, or an exception during injection, never
   * starts injection again.
   */
  private boolean injected = false;

  public ForgetPasswordHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Inside this class only componentManager() calls it, at most once per instance and under the
   * lock; a subclass may override it to supply another manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ForgetPasswordFragmentInjector) generatedComponent()).injectForgetPasswordFragment((ForgetPasswordFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private ContextWrapper contextWrapper;

  /**
   * Reads super.getContext rather than the override below, because that override itself calls this
   * method.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContext, so the check sees the wrapper left by an earlier attach, if there
    // is one.
    ContextWrapper wrapper = contextWrapper;
    // Fails when the fragment is attached again to a different activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  /**
   * If both onAttach overloads run for one attach, the null check in ensureContext and the
   * injected flag make the second pass do nothing.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Builds a fresh wrapper around the superclass inflater on each call, unlike getContext, which
    // reuses one cached wrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public Context getContext() {
    // Null whenever the fragment is not attached, before the first attach or after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this fragment and the superclass factory to DefaultViewModelFactories.getFragmentFactory and returns its result.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
