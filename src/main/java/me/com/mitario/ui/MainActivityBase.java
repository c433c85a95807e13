/*
 * Wires MainActivity into Hilt field injection. The constructor registers a listener that calls
 * inject once the activity's context is available. inject casts the activity to
 * GeneratedComponentManagerHolder, takes its component as a MainActivityInjector and passes itself
 * in. The injected flag makes every later inject call a no-op.
 */
package me.com.mitario.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import me.com.mitario.core.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainActivityBase extends BaseActivity {
  private boolean injected = false;
  public MainActivityBase() {
    registerInjection();
  }

  // Injects the activity as soon as its context becomes available.
  private void registerInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        MainActivityBase.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    // The flag is set before the lookup, so if injection throws, the flag stays set and later
    // calls do not retry.
    injected = true;
    MainActivityInjector injector = (MainActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
  }
}
