/*
 * Abstract fragment base that connects its subclass to Hilt injection. On each attach it wraps the
 * host context in a component-aware ContextWrapper. On the first attach only, it casts the
 * fragment's component to BoardQuestionFragmentInjector and injects the fragment, so the subclass
 * must be a BoardQuestionDialogFragment. The lazily created component manager backs
 * generatedComponent. getContext, onGetLayoutInflater and the default ViewModel factory all route
 * through that component.
 */
package me.com.mitario.ui.ride.boardquestion;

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

public abstract class BaseBoardQuestionFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder {
  /**
   * Built from the first attached context and kept after detach, which lets onAttach(Activity)
   * compare a later host activity against it.
   */
  private ContextWrapper componentContext;

  /**
   * Never reset, so members are injected at most once per fragment object, even across detach and
   * re-attach.
   */
  private boolean injected = false;

  private final Object componentLock = new Object();

  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  public BaseBoardQuestionFragment(int layoutRes) {
    super(layoutRes);
  }

  /**
   * Get the component manager which manages the component
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager used by getComponentManager().
   * This method will be called only once when getComponentManager() is called first time.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Calls super.getContext() rather than the override, to get the raw host context and avoid
      // recursing into the wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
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

  /**
   * Returns the component manager of this fragment.
   */
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the fragment's members the first time it is attached.
   */
  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set before inject runs, so a nested call to injectIfNecessary during injection
      // does nothing.
      injected = true;
      ((BoardQuestionFragmentInjector) generatedComponent()).inject((BoardQuestionDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A repeat attach must come from the activity the stored wrapper belongs to. Otherwise
    // checkState throws, rather than keeping a wrapper and members bound to the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context that carries the fragment's component, so they can reach
    // injected dependencies.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
