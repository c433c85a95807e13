/*
 * Builds an OkHttpClient: the constructor stores one provider per interceptor, and get() resolves
 * all four in declaration order before NetworkModule.INSTANCE.provideApiClient assembles the
 * client. A null client from the module surfaces as a NullPointerException.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The second Provider<OkHttpClient> factory. It passes logging, Chucker, gzip and host-override
 * interceptors to provideApiClient; NetworkClientFactory passes only the first
 * two.
 */
public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  /**
   * GzipRequestInterceptor and HostOverrideInterceptor are used without imports, so they resolve
   * in this same package.
   */
  private final Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider;

  private final Provider<HostOverrideInterceptor> hostOverrideInterceptorProvider;

  /**
   * Only stores the four providers; no interceptor is created until get() is called.
   */
  public OkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider,
      Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider,
      Provider<HostOverrideInterceptor> hostOverrideInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
    this.gzipRequestInterceptorProvider = gzipRequestInterceptorProvider;
    this.hostOverrideInterceptorProvider = hostOverrideInterceptorProvider;
  }

  public static OkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider,
      Provider<GzipRequestInterceptor> gzipRequestInterceptorProvider,
      Provider<HostOverrideInterceptor> hostOverrideInterceptorProvider) {
    return new OkHttpClientFactory(loggingInterceptorProvider, chuckerInterceptorProvider, gzipRequestInterceptorProvider, hostOverrideInterceptorProvider);
  }

  /**
   * Static path taking already built interceptors; the argument order matches provideApiClient's
   * parameters.
   */
  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor,
      ChuckerInterceptor chuckerInterceptor, GzipRequestInterceptor gzipRequestInterceptor,
      HostOverrideInterceptor hostOverrideInterceptor) {
    OkHttpClient result = NetworkModule.INSTANCE.provideApiClient(loggingInterceptor, chuckerInterceptor, gzipRequestInterceptor, hostOverrideInterceptor);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public OkHttpClient get() {
    // Left-to-right evaluation means the logging provider is called first and the host-override
    // provider last; if one throws, the later providers are not called and no client is built.
    return provideOkHttpClient(loggingInterceptorProvider.get(), chuckerInterceptorProvider.get(), gzipRequestInterceptorProvider.get(), hostOverrideInterceptorProvider.get());
  }
}
