/*
 * Builds an an.p_2 from an HTTP logging interceptor and a Chucker interceptor. Callers either wrap
 * two providers with create, so that get() resolves them on demand, or pass ready interceptors
 * straight to the static provideLoggingClient.
 */
package me.com.mitario.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Passes both interceptors to NetworkModule.provideLoggingClient and returns its an.p_2 result.
 */
public final class LoggingClientFactory implements Provider {
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private final Provider<ChuckerInterceptor> chuckerProvider;

  public LoggingClientFactory(Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ChuckerInterceptor> chuckerProvider) {
    this.interceptorProvider = interceptorProvider;
    this.chuckerProvider = chuckerProvider;
  }

  /**
   * Returns a new factory on each call. No instance is shared between callers.
   */
  public static LoggingClientFactory create(Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ChuckerInterceptor> chuckerProvider) {
    return new LoggingClientFactory(interceptorProvider, chuckerProvider);
  }

  public static an.p_2 provideLoggingClient(HttpLoggingInterceptor interceptor,
      ChuckerInterceptor chucker) {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out a null
    // client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingClient(interceptor, chucker));
  }

  @Override
  public an.p_2 get() {
    // The logging interceptor is resolved before the Chucker one. Both are requested again on
    // every call.
    return provideLoggingClient(interceptorProvider.get(), chuckerProvider.get());
  }
}
