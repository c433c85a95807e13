package me.com.mitario.di;

import me.com.mitario.data.datasource.remote.emapservice.EMapApiService;
import retrofit2.Retrofit;

/**
 * Supplies the EMapApiService that NetworkModule creates from whatever Retrofit the source returns
 * on that call.
 */
public final class EMapApiServiceFactory implements pi.a_2<EMapApiService> {
  private final pi.a_2<Retrofit> retrofitProvider;

  public EMapApiServiceFactory(pi.a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EMapApiService get() {
    return provideEMapApiService(retrofitProvider.get());
  }

  public static EMapApiServiceFactory create(pi.a_2<Retrofit> retrofitProvider) {
    return new EMapApiServiceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#createEMapApiService(Retrofit)}. */
  public static EMapApiService provideEMapApiService(Retrofit retrofit) {
    return pg.d_2.d(NetworkModule.instance.createEMapApiService(retrofit));
  }
}
