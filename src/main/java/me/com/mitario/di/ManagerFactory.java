/*
 * Creates a ManagerImpl from a RideOfferService through
 * DependencyProvider.INSTANCE.provideRideOfferManager. It takes the same input type as
 * LocalSourceFactory2, so both can draw on one RideOfferService provider.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.RideOfferService;
import rideoffer.ManagerImpl;

public final class ManagerFactory implements Provider<ManagerImpl> {
    private final Provider<RideOfferService> sourceProvider;

    public ManagerFactory(Provider<RideOfferService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ManagerFactory create(Provider<RideOfferService> sourceProvider) {
        return new ManagerFactory(sourceProvider);
    }

    public static ManagerImpl provideManager(RideOfferService source) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideRideOfferManager(source));
    }

    @Override
    public ManagerImpl get() {
        // The service is fetched anew on each call.
        return provideManager(sourceProvider.get());
    }
}
