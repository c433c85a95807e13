package me.com.mitario.di;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * Takes the same inputs as RetrofitClientFactory but builds through provideSignedRetrofit.
 * Swapping the two factories changes which module method creates the Retrofit.
 */
public final class SignedRetrofitFactory implements pi.a_2 {
  private final pi.a_2<an.p_2> clientProvider;

  /**
   * Any String provider type-checks here, so the wiring must supply the intended base URL.
   */
  private final pi.a_2<String> baseUrlProvider;

  private final pi.a_2<Gson> gsonProvider;

  public SignedRetrofitFactory(pi.a_2<an.p_2> clientProvider,
      pi.a_2<String> baseUrlProvider, pi.a_2<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideSignedRetrofit(clientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }

  public static SignedRetrofitFactory create(pi.a_2<an.p_2> clientProvider,
      pi.a_2<String> baseUrlProvider, pi.a_2<Gson> gsonProvider) {
    return new SignedRetrofitFactory(clientProvider, baseUrlProvider, gsonProvider);
  }

  public static Retrofit provideSignedRetrofit(an.p_2 client, String baseUrl, Gson gson) {
    return pg.d_2.d(NetworkModule.INSTANCE.provideSignedRetrofit(client, baseUrl, gson));
  }
}
