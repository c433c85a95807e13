/*
 * Produces a Retrofit instance by combining an HttpClient, a base URL string and a Gson instance,
 * each pulled from its provider when get() runs and then handed to
 * NetworkModule.INSTANCE.provideRetrofit.
 */
package me.com.mitario.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider<Retrofit> {
  private final Provider<HttpClient> httpClientProvider;

  /**
   * Typed only as Provider<String>, so any string provider fits; BaseUrlFactory is one whose get()
   * returns such a value.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(Provider<HttpClient> httpClientProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitFactory create(Provider<HttpClient> httpClientProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(httpClientProvider, baseUrlProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(HttpClient httpClient, String baseUrl, Gson gson) {
    Retrofit result = NetworkModule.INSTANCE.provideRetrofit(httpClient, baseUrl, gson);
    // A null Retrofit from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(httpClientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }
}
