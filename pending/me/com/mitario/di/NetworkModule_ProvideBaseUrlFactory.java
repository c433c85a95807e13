/*
 * Exposes NetworkModule.INSTANCE.provideBaseUrl as an input-free Provider<String> with one shared
 * instance.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule_ProvideBaseUrlFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NetworkModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBaseUrl());
  }

  /**
   * Initialised by the JVM on the first create() call, which builds the shared instance once even
   * under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideBaseUrlFactory INSTANCE = new NetworkModule_ProvideBaseUrlFactory();
  }
}
