/*
 * Supplies a DynamicApiService by taking a Retrofit instance from the stored provider and passing
 * it to NetworkModule.INSTANCE.provideDynamicApiService.
 */
package me.com.mitario.di;

import me.com.mitario.data.datasource.remote.dynamicservice.DynamicApiService;
import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DynamicApiServiceFactory implements Provider<DynamicApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public DynamicApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DynamicApiService get() {
    // The Retrofit provider is asked on every call, so which Retrofit the service is built on
    // depends on that provider's scope.
    return provideDynamicApiService(retrofitProvider.get());
  }

  public static DynamicApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DynamicApiServiceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideDynamicApiService(Retrofit)}. */
  public static DynamicApiService provideDynamicApiService(Retrofit retrofit) {
    // A null service throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDynamicApiService(retrofit));
  }
}
