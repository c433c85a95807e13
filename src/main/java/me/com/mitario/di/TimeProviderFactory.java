/*
 * Supplies a TimeProvider from DependencyProvider.INSTANCE with no inputs; the stateless factory
 * is shared as a single instance through InstanceHolder.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.TimeProvider;

public final class TimeProviderFactory implements Provider<TimeProvider> {

  public static TimeProviderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static TimeProvider provideTimeProvider() {
    TimeProvider result = DependencyProvider.INSTANCE.provideTimeProvider();
    // Each call goes back to the module; a null TimeProvider throws NullPointerException here.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public TimeProvider get() {
    return provideTimeProvider();
  }

  public static final class InstanceHolder {
    private static final TimeProviderFactory INSTANCE = new TimeProviderFactory();

    private InstanceHolder() {
    }

    public static TimeProviderFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
