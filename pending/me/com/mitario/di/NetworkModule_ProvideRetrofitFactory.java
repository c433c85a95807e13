/*
 * Assembles a Retrofit instance from an OkHttpClient, a base URL String and a Gson. Each is
 * resolved from its own Provider when get() runs and passed to
 * NetworkModule.INSTANCE.provideRetrofit.
 */
package me.com.mitario.di;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> providerProvider;

  /**
   * Any Provider<String> is accepted; its value only becomes the base URL because it is passed as
   * the second argument of provideRetrofit.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> providerProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    this.providerProvider = providerProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provide(providerProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<OkHttpClient> providerProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(providerProvider, baseUrlProvider, gsonProvider);
  }

  public static Retrofit provide(OkHttpClient client, String baseUrl, Gson gson) {
    // NullPointerException here if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(client, baseUrl, gson));
  }
}
