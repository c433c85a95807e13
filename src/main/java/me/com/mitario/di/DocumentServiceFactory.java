/*
 * Creates a DocumentApiService from a Retrofit. get() takes the Retrofit from its provider and
 * hands it to NetworkModule.INSTANCE.provideDocumentApiService.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.remote.documentservice.DocumentApiService;
import retrofit2.Retrofit;

public final class DocumentServiceFactory implements Provider<DocumentApiService> {
    private final Provider<Retrofit> retrofitProvider;

    public DocumentServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static DocumentServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new DocumentServiceFactory(retrofitProvider);
    }

    /**
     * Which Retrofit is used, for instance one from RetrofitFactory2 or from
     * DeewanRetrofitFactory, depends only on the provider passed to create(); this class accepts
     * either.
     */
    public static DocumentApiService provideDocumentService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideDocumentApiService(retrofit));
    }

    @Override
    public DocumentApiService get() {
        return provideDocumentService(retrofitProvider.get());
    }
}
