/*
 * Supplies a HostOverrideInterceptor from NetworkModule.INSTANCE through one shared factory;
 * create() returns that shared instance rather than a new factory.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HostOverrideInterceptorFactory implements Provider<HostOverrideInterceptor> {

  public static HostOverrideInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static HostOverrideInterceptor provideHostOverrideInterceptor() {
    HostOverrideInterceptor result = NetworkModule.INSTANCE.provideHostOverrideInterceptor();
    // Throws NullPointerException when NetworkModule returns null, so get() never yields null.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public HostOverrideInterceptor get() {
    return provideHostOverrideInterceptor();
  }

  /**
   * The JVM initializes this holder once, on first use, so the shared factory is made lazily and
   * without locking.
   */
  public static final class InstanceHolder {
    private static final HostOverrideInterceptorFactory INSTANCE = new HostOverrideInterceptorFactory();

    private InstanceHolder() {
    }

    public static HostOverrideInterceptorFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
