/*
 * Supplies a ChuckerInterceptor: get() takes a Context from the stored provider,
 * NetworkModule.INSTANCE builds the interceptor from it, and a null result is rejected.
 */
package me.com.mitario.di;

import android.content.Context;

import dagger.internal.Preconditions;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import javax.inject.Provider;

public final class InterceptorFactory implements Provider<ChuckerInterceptor> {
  private final Provider<Context> contextProvider;

  public InterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static InterceptorFactory create(Provider<Context> contextProvider) {
    return new InterceptorFactory(contextProvider);
  }

  /**
   * Callable directly with a Context; NetworkClientFactory and OkHttpClientFactory both take this
   * interceptor type as one of their inputs.
   */
  public static ChuckerInterceptor provideChuckerInterceptor(Context context) {
    ChuckerInterceptor result = NetworkModule.INSTANCE.provideChuckerInterceptor(context);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public ChuckerInterceptor get() {
    return provideChuckerInterceptor(contextProvider.get());
  }
}
