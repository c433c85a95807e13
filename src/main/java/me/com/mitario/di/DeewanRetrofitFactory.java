/*
 * Builds a Retrofit from an OkHttpClient, a base URL string and a Gson, passing them to
 * NetworkModule.INSTANCE.provideDeewanRetrofit. Unlike RetrofitFactory2, its client provider is
 * typed as okhttp3.OkHttpClient rather than network.HttpClient, so the two factories need
 * differently typed client providers.
 */
package me.com.mitario.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DeewanRetrofitFactory implements Provider<Retrofit> {
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<String> baseUrlProvider;

    private final Provider<Gson> gsonProvider;

    public DeewanRetrofitFactory(Provider<OkHttpClient> clientProvider,
            Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
        this.clientProvider = clientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.gsonProvider = gsonProvider;
    }

    public static DeewanRetrofitFactory create(Provider<OkHttpClient> clientProvider,
            Provider<String> baseUrlProvider, Provider<Gson> gsonProvider) {
        return new DeewanRetrofitFactory(clientProvider, baseUrlProvider, gsonProvider);
    }

    public static Retrofit provideDeewanRetrofit(OkHttpClient client, String baseUrl, Gson gson) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideDeewanRetrofit(client, baseUrl, gson));
    }

    @Override
    public Retrofit get() {
        // All three providers are queried on every call, in argument order, and a null Retrofit
        // throws NullPointerException.
        return provideDeewanRetrofit(clientProvider.get(), baseUrlProvider.get(), gsonProvider.get());
    }
}
