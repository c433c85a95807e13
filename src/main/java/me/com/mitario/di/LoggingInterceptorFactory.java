/*
 * Supplies an HttpLoggingInterceptor from NetworkModule.INSTANCE; with no inputs the factory is
 * stateless, and create() always returns the one instance held by InstanceHolder.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {

  public static LoggingInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    HttpLoggingInterceptor result = NetworkModule.INSTANCE.provideHttpLoggingInterceptor();
    return Preconditions.checkNotNull(result);
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  public static final class InstanceHolder {
    /**
     * Built during InstanceHolder's class initialisation, which the JVM performs once and
     * thread-safely on the first getInstance call.
     */
    private static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();

    private InstanceHolder() {
    }

    public static LoggingInterceptorFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
