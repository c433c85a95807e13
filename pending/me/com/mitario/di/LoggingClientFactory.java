package me.com.mitario.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Passes both interceptors to NetworkModule.provideLoggingClient and returns its an.p_2 result.
 */
public final class LoggingClientFactory implements pi.a_2 {
  private final pi.a_2<HttpLoggingInterceptor> interceptorProvider;

  private final pi.a_2<ChuckerInterceptor> chuckerProvider;

  public LoggingClientFactory(pi.a_2<HttpLoggingInterceptor> interceptorProvider,
      pi.a_2<ChuckerInterceptor> chuckerProvider) {
    this.interceptorProvider = interceptorProvider;
    this.chuckerProvider = chuckerProvider;
  }

  public static LoggingClientFactory create(pi.a_2<HttpLoggingInterceptor> interceptorProvider,
      pi.a_2<ChuckerInterceptor> chuckerProvider) {
    return new LoggingClientFactory(interceptorProvider, chuckerProvider);
  }

  public static an.p_2 provideLoggingClient(HttpLoggingInterceptor interceptor,
      ChuckerInterceptor chucker) {
    return pg.d_2.d(NetworkModule.INSTANCE.provideLoggingClient(interceptor, chucker));
  }

  @Override
  public an.p_2 get() {
    // The logging interceptor is resolved before the Chucker one. Both are requested again on
    // every call.
    return provideLoggingClient(interceptorProvider.get(), chuckerProvider.get());
  }
}
