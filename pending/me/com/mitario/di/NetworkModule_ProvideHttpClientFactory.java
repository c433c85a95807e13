/*
 * Builds an OkHttpClient from an HttpLoggingInterceptor and a ChuckerInterceptor. Both
 * interceptors are fetched from their Providers inside get(), logging first and then Chucker, and
 * passed to NetworkModule.INSTANCE.provideHttpClient. Nothing is cached, so every get() asks the
 * module for a client again.
 */
package me.com.mitario.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ChuckerInterceptor> chuckerProvider;

  public NetworkModule_ProvideHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.chuckerProvider = chuckerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provide(loggingInterceptorProvider.get(), chuckerProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerProvider) {
    return new NetworkModule_ProvideHttpClientFactory(loggingInterceptorProvider, chuckerProvider);
  }

  /**
   * Static entry point for callers that already hold both interceptors and need no Provider
   * indirection.
   */
  public static OkHttpClient provide(HttpLoggingInterceptor loggingInterceptor,
      ChuckerInterceptor chucker) {
    // A null client from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClient(loggingInterceptor, chucker));
  }
}
