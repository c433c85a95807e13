/*
 * Builds an HttpClient from an okhttp HttpLoggingInterceptor and an a_2 value by passing both to
 * NetworkModule.createHttpClient. The two inputs are held as providers and resolved only when
 * get() runs, so each get() pulls values from them again and calls the module again.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientProvider implements Provider<HttpClient> {

  private final Provider<HttpLoggingInterceptor> interceptor;

  private final Provider<com.chuckerteam.chucker.api.a_2> chuckerInterceptor;

  public HttpClientProvider(Provider<HttpLoggingInterceptor> interceptor,
      Provider<com.chuckerteam.chucker.api.a_2> chuckerInterceptor) {
    this.interceptor = interceptor;
    this.chuckerInterceptor = chuckerInterceptor;
  }

  public static HttpClientProvider create(Provider<HttpLoggingInterceptor> interceptor,
      Provider<com.chuckerteam.chucker.api.a_2> chuckerInterceptor) {
    return new HttpClientProvider(interceptor, chuckerInterceptor);
  }

  public static HttpClient provideHttpClient(HttpLoggingInterceptor interceptor,
      com.chuckerteam.chucker.api.a_2 chuckerInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createHttpClient(interceptor, chuckerInterceptor));
  }

  @Override
  public HttpClient get() {
    // Arguments are evaluated left to right, so the logging interceptor provider is queried before
    // the a_2 provider.
    return provideHttpClient(interceptor.get(), chuckerInterceptor.get());
  }
}
