/*
 * Supplies a GetBankDetailsUseCase by taking a DocumentService from its provider and passing it to
 * DependencyProvider.INSTANCE.provideGetBankDetailsUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import profile.GetBankDetailsUseCase;
import javax.inject.Provider;
import ol.DocumentService;

public final class PreferencesFactory implements Provider<GetBankDetailsUseCase> {
    private final Provider<DocumentService> sourceProvider;

    public PreferencesFactory(Provider<DocumentService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static PreferencesFactory create(Provider<DocumentService> sourceProvider) {
        return new PreferencesFactory(sourceProvider);
    }

    /**
     * Shares its input type with SettingsFactory, so one DocumentService provider can feed both; a
     * null result throws NullPointerException.
     */
    public static GetBankDetailsUseCase providePreferences(DocumentService source) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideGetBankDetailsUseCase(source));
    }

    @Override
    public GetBankDetailsUseCase get() {
        // The DocumentService is requested again on every call.
        return providePreferences(sourceProvider.get());
    }
}
