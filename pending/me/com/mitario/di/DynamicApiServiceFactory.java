package me.com.mitario.di;

import me.com.mitario.data.datasource.remote.dynamicservice.DynamicApiService;
import retrofit2.Retrofit;

/**
 * Supplies the DynamicApiService that NetworkModule creates from a Retrofit instance.
 */
public final class DynamicApiServiceFactory implements pi.a_2<DynamicApiService> {
  private final pi.a_2<Retrofit> retrofitProvider;

  public DynamicApiServiceFactory(pi.a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DynamicApiService get() {
    // The Retrofit source is queried on every call. EMapApiServiceFactory follows the same
    // pattern.
    return provideDynamicApiService(retrofitProvider.get());
  }

  public static DynamicApiServiceFactory create(pi.a_2<Retrofit> retrofitProvider) {
    return new DynamicApiServiceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#createDynamicApiService(Retrofit)}. */
  public static DynamicApiService provideDynamicApiService(Retrofit retrofit) {
    return pg.d_2.d(NetworkModule.instance.createDynamicApiService(retrofit));
  }
}
