/*
 * Builds an HttpClient from a logging interceptor and a Chucker interceptor by handing both to
 * NetworkModule.INSTANCE.provideOkHttpClient. The two providers are stored at construction and
 * only read inside get(), so nothing is resolved until a client is requested.
 */
package me.com.mitario.di;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import network.HttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory2 implements Provider<HttpClient> {
    private final Provider<HttpLoggingInterceptor> interceptorProvider;

    private final Provider<ChuckerInterceptor> chuckerProvider;

    public OkHttpClientFactory2(Provider<HttpLoggingInterceptor> interceptorProvider,
            Provider<ChuckerInterceptor> chuckerProvider) {
        this.interceptorProvider = interceptorProvider;
        this.chuckerProvider = chuckerProvider;
    }

    public static OkHttpClientFactory2 create(Provider<HttpLoggingInterceptor> interceptorProvider,
            Provider<ChuckerInterceptor> chuckerProvider) {
        return new OkHttpClientFactory2(interceptorProvider, chuckerProvider);
    }

    /**
     * Can be called without a factory instance when both interceptors are already in hand; a null
     * client from the module throws NullPointerException.
     */
    public static HttpClient provideOkHttpClient(HttpLoggingInterceptor interceptor,
            ChuckerInterceptor chucker) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideOkHttpClient(interceptor, chucker));
    }

    @Override
    public HttpClient get() {
        // Java evaluates arguments left to right, so the logging interceptor is obtained before
        // the Chucker one.
        return provideOkHttpClient(interceptorProvider.get(), chuckerProvider.get());
    }
}
