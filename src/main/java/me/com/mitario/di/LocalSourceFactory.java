/*
 * Supplies a GzipRequestInterceptor from NetworkModule.INSTANCE with no inputs, so one factory
 * object, held by InstanceHolder, is shared by every create() caller.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalSourceFactory implements Provider<GzipRequestInterceptor> {

  public static LocalSourceFactory create() {
    return InstanceHolder.getInstance();
  }

  public static GzipRequestInterceptor provideGzipInterceptor() {
    GzipRequestInterceptor result = NetworkModule.INSTANCE.provideGzipInterceptor();
    return Preconditions.checkNotNull(result);
  }

  @Override
  public GzipRequestInterceptor get() {
    // No caching here: each get() asks the module again, and whether that yields a fresh
    // interceptor is up to the module.
    return provideGzipInterceptor();
  }

  public static final class InstanceHolder {
    private static final LocalSourceFactory INSTANCE = new LocalSourceFactory();

    private InstanceHolder() {
    }

    public static LocalSourceFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
