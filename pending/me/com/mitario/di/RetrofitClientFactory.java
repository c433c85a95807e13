/*
 * Builds a Retrofit by resolving a client, a base URL String and a Gson from the injected
 * providers and passing them to NetworkModule.INSTANCE.provideRetrofit. create() and the
 * constructor only store the providers, and nothing is resolved until get() runs. Each get() asks
 * all three providers again.
 */
package me.com.mitario.di;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RetrofitClientFactory implements Provider {
  private final Provider<an.p_2> clientProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitClientFactory(Provider<an.p_2> clientProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(clientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }

  public static RetrofitClientFactory create(Provider<an.p_2> clientProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    return new RetrofitClientFactory(clientProvider, baseUrlProvider, gsonProvider);
  }

  /**
   * Throws NullPointerException if provideRetrofit returns null; otherwise it returns that value
   * unchanged.
   */
  public static Retrofit provideRetrofit(an.p_2 client, String baseUrl, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(client, baseUrl, gson));
  }
}
