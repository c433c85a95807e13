/*
 * Wires SplashActivity into Hilt field injection. The constructor registers a listener that calls
 * inject once the activity's context is available. inject casts the activity to
 * GeneratedComponentManagerHolder, takes its component as a SplashActivityInjector and passes
 * itself in. The injected flag makes any later inject call a no-op.
 */
package me.com.mitario.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import me.com.mitario.core.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashActivityBase extends BaseActivity {
  private boolean injected = false;
  public SplashActivityBase() {
    registerInjection();
  }

  // Injects the activity as soon as its context becomes available.
  private void registerInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        SplashActivityBase.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    // The flag is set before the lookup, so a failed injection is never retried.
    injected = true;
    SplashActivityInjector injector = (SplashActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectSplashActivity((SplashActivity) UnsafeCasts.unsafeCast(this));
  }
}
