/*
 * Builds a Retrofit from a client and a Gson through
 * NetworkModule.INSTANCE.provideRetrofitWithGson. Unlike the three-argument Retrofit factories in
 * this package, it takes no base URL provider.
 */
package me.com.mitario.di;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RetrofitWithGsonFactory implements Provider {
  private final Provider<an.p_2> clientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitWithGsonFactory(Provider<an.p_2> clientProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitWithGsonFactory create(Provider<an.p_2> clientProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitWithGsonFactory(clientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofitWithGson(an.p_2 client, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitWithGson(client, gson));
  }

  @Override
  public Retrofit get() {
    // Both providers are asked on each call, the client first and then the Gson.
    return provideRetrofitWithGson(clientProvider.get(), gsonProvider.get());
  }
}
