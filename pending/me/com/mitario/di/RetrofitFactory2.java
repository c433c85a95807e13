/*
 * Produces a Retrofit instance from an HttpClient, a base URL string and a Gson, all resolved
 * lazily through providers held by the factory. get() fetches the three values and passes them to
 * NetworkModule.INSTANCE.provideRetrofit, and a null result throws NullPointerException.
 */
package me.com.mitario.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import network.HttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory2 implements Provider<Retrofit> {
    private final Provider<HttpClient> clientProvider;

    /**
     * Typed only as Provider<String>, so the wiring code chooses which string serves as the base
     * URL; the type system will not catch a mix-up with another String provider such as the API
     * key one.
     */
    private final Provider<String> baseUrlProvider;

    private final Provider<Gson> gsonProvider;

    public RetrofitFactory2(Provider<HttpClient> clientProvider, Provider<String> baseUrlProvider,
            Provider<Gson> gsonProvider) {
        this.clientProvider = clientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.gsonProvider = gsonProvider;
    }

    public static RetrofitFactory2 create(Provider<HttpClient> clientProvider,
            Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
        return new RetrofitFactory2(clientProvider, baseUrlProvider, gsonProvider);
    }

    public static Retrofit provideRetrofit(HttpClient client, String baseUrl, Gson gson) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideRetrofit(client, baseUrl, gson));
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(clientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
    }
}
