package me.com.mitario.di;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * Takes no base URL provider. Only the client and Gson reach provideRetrofitWithGson.
 */
public final class RetrofitWithGsonFactory implements pi.a_2 {
  private final pi.a_2<an.p_2> clientProvider;

  private final pi.a_2<Gson> gsonProvider;

  public RetrofitWithGsonFactory(pi.a_2<an.p_2> clientProvider,
      pi.a_2<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitWithGsonFactory create(pi.a_2<an.p_2> clientProvider,
      pi.a_2<Gson> gsonProvider) {
    return new RetrofitWithGsonFactory(clientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofitWithGson(an.p_2 client, Gson gson) {
    return pg.d_2.d(NetworkModule.INSTANCE.provideRetrofitWithGson(client, gson));
  }

  @Override
  public Retrofit get() {
    // The client is resolved before Gson. If the client provider throws, Gson is never requested.
    return provideRetrofitWithGson(clientProvider.get(), gsonProvider.get());
  }
}
