/*
 * Builds a LocalSource from a RideOfferService. get() pulls the service from the stored provider
 * and passes it to DependencyProvider.INSTANCE.provideLocalSource, throwing NullPointerException
 * if that returns null.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.RideOfferService;
import rideoffer.LocalSource;

public final class LocalSourceFactory2 implements Provider<LocalSource> {
    private final Provider<RideOfferService> sourceProvider;

    public LocalSourceFactory2(Provider<RideOfferService> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static LocalSourceFactory2 create(Provider<RideOfferService> sourceProvider) {
        return new LocalSourceFactory2(sourceProvider);
    }

    public static LocalSource provideLocalSource(RideOfferService source) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideLocalSource(source));
    }

    @Override
    public LocalSource get() {
        // sourceProvider.get() runs again on each call here; this factory keeps no result, so any
        // reuse depends on that provider.
        return provideLocalSource(sourceProvider.get());
    }
}
