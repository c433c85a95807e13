package me.com.mitario.di;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * Each get() resolves the client, base URL and Gson afresh and asks NetworkModule for a Retrofit.
 * No instance is cached here.
 */
public final class RetrofitClientFactory implements pi.a_2 {
  private final pi.a_2<an.p_2> clientProvider;

  /**
   * This is typed only as String, so any String provider fits. The wiring alone decides which
   * value becomes the base URL.
   */
  private final pi.a_2<String> baseUrlProvider;

  private final pi.a_2<Gson> gsonProvider;

  public RetrofitClientFactory(pi.a_2<an.p_2> clientProvider,
      pi.a_2<String> baseUrlProvider, pi.a_2<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(clientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }

  public static RetrofitClientFactory create(pi.a_2<an.p_2> clientProvider,
      pi.a_2<String> baseUrlProvider, pi.a_2<Gson> gsonProvider) {
    return new RetrofitClientFactory(clientProvider, baseUrlProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(an.p_2 client, String baseUrl, Gson gson) {
    return pg.d_2.d(NetworkModule.INSTANCE.provideRetrofit(client, baseUrl, gson));
  }
}
