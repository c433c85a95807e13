package me.com.mitario.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for the time change BroadcastReceiver that member-injects the receiver the first
 * time it receives a broadcast.
 */
public abstract class HiltTimeChangeReceiver extends BroadcastReceiver {

  private final Object lock = new Object();
  /**
   * Volatile, so the unlocked check sees a true value written by another thread after its
   * injection finished.
   */
  private volatile boolean registered = false;

  private final boolean injectable;

  public HiltTimeChangeReceiver() {
    this.injectable = false;
  }

  /**
   * Injects the BroadcastReceiver if it has not already been injected.
   */
  public void injectIfNecessary(Context context) {
    if (!registered) {
      synchronized (lock) {
        // Rechecked under the lock so two concurrent broadcasts inject only once.
        if (!registered) {
          ((TimeChangeReceiverComponent) BroadcastReceiverComponentManager.generatedComponent(context))
              .inject(((TimeChangeReceiver) UnsafeCasts.unsafeCast(this)));
          // Set only after inject returns, so a failed injection is tried again on the next
          // broadcast.
          registered = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
      // Only ensures injection; subclasses that override onReceive must call super before using
      // injected fields.
      injectIfNecessary(context);
  }
}
