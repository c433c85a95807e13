/*
 * Supplies a CacheDriverDataUseCase built from a DriverRideService through
 * DependencyProvider.INSTANCE.provideCacheDriverDataUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import session.CacheDriverDataUseCase;
import javax.inject.Provider;
import ol.DriverRideService;

public final class ValidatorFactory implements Provider<CacheDriverDataUseCase> {
    private final Provider<DriverRideService> sourceProvider;

    public ValidatorFactory(Provider<DriverRideService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ValidatorFactory create(Provider<DriverRideService> sourceProvider) {
        return new ValidatorFactory(sourceProvider);
    }

    /**
     * Forwards its argument to the module and throws NullPointerException if the use case comes
     * back null.
     */
    public static CacheDriverDataUseCase provideValidator(DriverRideService source) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideCacheDriverDataUseCase(source));
    }

    @Override
    public CacheDriverDataUseCase get() {
        // The DriverRideService is requested from the provider on every call; no instance is kept
        // here.
        return provideValidator(sourceProvider.get());
    }
}
