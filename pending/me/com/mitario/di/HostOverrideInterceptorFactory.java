/*
 * Hands out HostOverrideInterceptor objects through one shared factory, while every get() builds a
 * fresh interceptor with its no-argument constructor.
 */
package me.com.mitario.di;


import javax.inject.Provider;
public final class HostOverrideInterceptorFactory implements Provider<HostOverrideInterceptor> {
  @Override
  public HostOverrideInterceptor get() {
    return provideHostOverrideInterceptor();
  }

  public static HostOverrideInterceptorFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /** Creates a new {@link HostOverrideInterceptor}. */
  public static HostOverrideInterceptor provideHostOverrideInterceptor() {
    return new HostOverrideInterceptor();
  }

  /**
   * The JVM initializes this holder only on first use of getInstance, once and thread-safely,
   * which makes the shared factory lazy.
   */
  public static final class InstanceHolder {
    private static final HostOverrideInterceptorFactory instance =
        new HostOverrideInterceptorFactory();

    private InstanceHolder() {}

    public static HostOverrideInterceptorFactory getInstance() {
      return instance;
    }
  }
}
