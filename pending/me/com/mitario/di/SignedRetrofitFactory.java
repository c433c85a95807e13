/*
 * Builds a Retrofit through NetworkModule.INSTANCE.provideSignedRetrofit from a client, a base URL
 * String and a Gson. It takes the same three provider types as RetrofitClientFactory and differs
 * only in the module method it calls. Swapping one factory for the other therefore changes only
 * which module method builds the result.
 */
package me.com.mitario.di;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SignedRetrofitFactory implements Provider {
  private final Provider<an.p_2> clientProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public SignedRetrofitFactory(Provider<an.p_2> clientProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideSignedRetrofit(clientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }

  public static SignedRetrofitFactory create(Provider<an.p_2> clientProvider,
      Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
    return new SignedRetrofitFactory(clientProvider, baseUrlProvider, gsonProvider);
  }

  /**
   * Usable without a factory instance; a null result from provideSignedRetrofit throws
   * NullPointerException.
   */
  public static Retrofit provideSignedRetrofit(an.p_2 client, String baseUrl, Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSignedRetrofit(client, baseUrl, gson));
  }
}
