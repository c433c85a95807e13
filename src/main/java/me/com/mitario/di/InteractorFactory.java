/*
 * Builds an Interactor from a FileUploadService by passing it to
 * DependencyProvider.INSTANCE.provideRatePassengerUseCase. get() fetches the service from the
 * stored provider each time.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.FileUploadService;
import rating.Interactor;

public final class InteractorFactory implements Provider<Interactor> {
    private final Provider<FileUploadService> sourceProvider;

    public InteractorFactory(Provider<FileUploadService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Interactor get() {
        return provideInteractor(sourceProvider.get());
    }

    public static InteractorFactory create(Provider<FileUploadService> sourceProvider) {
        return new InteractorFactory(sourceProvider);
    }

    /**
     * A null result throws NullPointerException, so neither get() nor this method returns null.
     */
    public static Interactor provideInteractor(FileUploadService source) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideRatePassengerUseCase(source));
    }
}
