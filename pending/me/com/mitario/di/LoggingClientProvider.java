/*
 * Builds an HttpClient from the same two inputs as HttpClientProvider, a logging interceptor and
 * an a_2 value, but routes them through NetworkModule.createLoggingClient instead of
 * createHttpClient. Both Provider<HttpClient> types exist side by side, so whichever one is wired
 * into a consumer decides which module method builds its client.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingClientProvider implements Provider<HttpClient> {

  private final Provider<HttpLoggingInterceptor> interceptor;

  private final Provider<com.chuckerteam.chucker.api.a_2> chuckerInterceptor;

  public LoggingClientProvider(Provider<HttpLoggingInterceptor> interceptor,
      Provider<com.chuckerteam.chucker.api.a_2> chuckerInterceptor) {
    this.interceptor = interceptor;
    this.chuckerInterceptor = chuckerInterceptor;
  }

  public static LoggingClientProvider create(Provider<HttpLoggingInterceptor> interceptor,
      Provider<com.chuckerteam.chucker.api.a_2> chuckerInterceptor) {
    return new LoggingClientProvider(interceptor, chuckerInterceptor);
  }

  public static HttpClient provideLoggingClient(HttpLoggingInterceptor interceptor,
      com.chuckerteam.chucker.api.a_2 chuckerInterceptor) {
    // A null from createLoggingClient raises NullPointerException here rather than reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createLoggingClient(interceptor, chuckerInterceptor));
  }

  @Override
  public HttpClient get() {
    return provideLoggingClient(interceptor.get(), chuckerInterceptor.get());
  }
}
