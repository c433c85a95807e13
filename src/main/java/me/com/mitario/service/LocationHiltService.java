package me.com.mitario.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for the location tracking Service that creates its component manager lazily and
 * member-injects the service on creation.
 */
public abstract class LocationHiltService extends Service implements GeneratedComponentManagerHolder {

  private final Object componentLock = new Object();
  private boolean injected = false;
  /**
   * Volatile, so threads that skip the lock on the fast path see a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  /**
   * Returns the {@link ServiceComponentManager} instance that will be used in this Service injector.
   */
  public ServiceComponentManager createComponentManager() {
    // Overridable so a subclass can supply its own manager; componentManager calls it under the
    // lock.
    return new ServiceComponentManager(this);
  }

  /**
   * Returns the component manager, creating it once under a double-checked lock.
   */
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public GeneratedComponentManager getComponent() {
    return componentManager();
  }

  /**
   * Injects the Service if it has not already been injected.
   */
  public void injectIfNecessary() {
    // The flag is set before inject runs, so a re-entrant call does not inject twice; the cast
    // fails at runtime unless this is a LocationTrackingService.
    if (!injected) {
      injected = true;
      ((LocationServiceComponent) generatedComponent())
          .inject(
              (LocationTrackingService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Subclasses that override onCreate must call super first, or their injected fields are still
    // unset.
    injectIfNecessary();
    super.onCreate();
  }
}
