/*
 * Supplies a GetAreaDocumentUseCase by passing a DocumentService from its provider to
 * DependencyProvider.INSTANCE.provideGetAreaDocumentUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import profile.GetAreaDocumentUseCase;
import javax.inject.Provider;
import ol.DocumentService;

public final class SettingsFactory implements Provider<GetAreaDocumentUseCase> {
    private final Provider<DocumentService> sourceProvider;

    public SettingsFactory(Provider<DocumentService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static SettingsFactory create(Provider<DocumentService> sourceProvider) {
        return new SettingsFactory(sourceProvider);
    }

    /**
     * A null use case from the module throws NullPointerException; otherwise the result is
     * returned as is.
     */
    public static GetAreaDocumentUseCase provideSettings(DocumentService source) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideGetAreaDocumentUseCase(source));
    }

    @Override
    public GetAreaDocumentUseCase get() {
        // The DocumentService provider is consulted on each call.
        return provideSettings(sourceProvider.get());
    }
}
