/*
 * Assembles a Retrofit instance from three lazily resolved inputs, an HttpClient, a base URL
 * string and a Gson converter, by handing them to NetworkModule.createRetrofit. Which HttpClient
 * and String arrive depends on the providers passed to create, since HttpClientProvider and
 * LoggingClientProvider both supply HttpClient, and StringProvider and ConstantStringProvider both
 * supply String.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import com.google.gson.Gson;
import http.HttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider<Retrofit> {

  private final Provider<HttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitProvider(Provider<HttpClient> clientProvider, Provider<String> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitProvider create(Provider<HttpClient> clientProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    return new RetrofitProvider(clientProvider, baseUrlProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(HttpClient client, String baseUrl,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRetrofit(client, baseUrl, gson));
  }

  @Override
  public Retrofit get() {
    // Inputs are resolved left to right: client, then base URL, then Gson.
    return provideRetrofit(clientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }
}
