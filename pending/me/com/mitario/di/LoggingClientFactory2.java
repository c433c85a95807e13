/*
 * Builds an OkHttpClient for Dagger from an HttpLoggingInterceptor and a ChuckerInterceptor, and
 * hands the construction to NetworkModule.buildLoggingClient. get() resolves both interceptors,
 * and the static provideLoggingClient does the build.
 */
package me.com.mitario.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingClientFactory2 implements Provider<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<ChuckerInterceptor> chuckerProvider;

  public LoggingClientFactory2(Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<ChuckerInterceptor> chuckerProvider) {
    this.loggingProvider = loggingProvider;
    this.chuckerProvider = chuckerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here: every call asks both providers again and rebuilds through the
    // module.
    return provideLoggingClient(loggingProvider.get(), chuckerProvider.get());
  }

  public static LoggingClientFactory2 create(Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<ChuckerInterceptor> chuckerProvider) {
    return new LoggingClientFactory2(loggingProvider, chuckerProvider);
  }

  public static OkHttpClient provideLoggingClient(HttpLoggingInterceptor logging,
      ChuckerInterceptor chucker) {
    // Throws NullPointerException if the module returns null, so a null client never reaches
    // consumers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.buildLoggingClient(logging, chucker));
  }
}
