/*
 * Supplies an EMapApiService by taking a Retrofit from the stored provider and passing it to
 * NetworkModule.INSTANCE.provideEMapApiService.
 */
package me.com.mitario.di;

import me.com.mitario.data.datasource.remote.emapservice.EMapApiService;
import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EMapApiServiceFactory implements Provider<EMapApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public EMapApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EMapApiService get() {
    // Retrofit is requested again on each call; no service is cached in this factory.
    return provideEMapApiService(retrofitProvider.get());
  }

  public static EMapApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new EMapApiServiceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideEMapApiService(Retrofit)}. */
  public static EMapApiService provideEMapApiService(Retrofit retrofit) {
    // NullPointerException is thrown if NetworkModule returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEMapApiService(retrofit));
  }
}
