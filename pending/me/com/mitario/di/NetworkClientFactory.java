/*
 * Assembles an HttpClient from two interceptors: get() obtains an HttpLoggingInterceptor and a
 * ChuckerInterceptor from their providers, hands both to NetworkModule.INSTANCE.provideHttpClient
 * and rejects a null client. Each get() call repeats the whole sequence, so any caching depends on
 * the providers supplied.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import http.HttpClient;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkClientFactory implements Provider<HttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public NetworkClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  public static NetworkClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new NetworkClientFactory(loggingInterceptorProvider, chuckerInterceptorProvider);
  }

  /**
   * Can be called directly with ready interceptors, bypassing the providers held by an instance.
   */
  public static HttpClient provideNetworkClient(HttpLoggingInterceptor loggingInterceptor,
      ChuckerInterceptor chuckerInterceptor) {
    HttpClient result = NetworkModule.INSTANCE.provideHttpClient(loggingInterceptor, chuckerInterceptor);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public HttpClient get() {
    // The logging provider is called before the Chucker provider, since Java evaluates arguments
    // left to right.
    return provideNetworkClient(loggingInterceptorProvider.get(), chuckerInterceptorProvider.get());
  }
}
