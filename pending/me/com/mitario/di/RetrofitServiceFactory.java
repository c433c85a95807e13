/*
 * Produces a Retrofit instance for Dagger by combining an OkHttpClient, a base URL string and a
 * Gson instance, with NetworkModule.createRetrofit doing the actual construction. get() resolves
 * the three providers and passes their values to the static provideRetrofit.
 */
package me.com.mitario.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> loggingProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitServiceFactory(Provider<OkHttpClient> loggingProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    this.loggingProvider = loggingProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Values are requested in parameter order: client, then base URL, then Gson; none of them is
    // checked here.
    return provideRetrofit(loggingProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }

  public static RetrofitServiceFactory create(Provider<OkHttpClient> loggingProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    return new RetrofitServiceFactory(loggingProvider, baseUrlProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient logging, String baseUrl, Gson gson) {
    // A null result from createRetrofit becomes a NullPointerException instead of a null binding.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRetrofit(logging, baseUrl, gson));
  }
}
