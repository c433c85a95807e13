/*
 * Supplies the base URL string from NetworkModule.INSTANCE, refusing a null value; getInstance
 * hands back one shared factory.
 */
package me.com.mitario.di;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class StringProviderFactory implements Provider<String> {
  @Override
  public String get() {
    return provideString();
  }

  public static StringProviderFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /** Proxies {@link NetworkModule#getBaseUrl()}. */
  public static String provideString() {
    // Nothing is cached: every get() reads getBaseUrl again, and a null value throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getBaseUrl());
  }

  public static final class InstanceHolder {
    private static final StringProviderFactory instance = new StringProviderFactory();

    private InstanceHolder() {}

    public static StringProviderFactory getInstance() {
      return instance;
    }
  }
}
