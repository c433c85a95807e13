/*
 * Produces a RideRouteService from an ApiService, a HeaderProvider and a PreferenceStore by
 * calling DependencyProvider.INSTANCE.provideHyperPayRepository. get() resolves the three
 * providers in field order and passes them to the static method, which rejects a null result with
 * NullPointerException.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.RideRouteService;

public final class RepositoryFactory implements Provider<RideRouteService> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<HeaderProvider> resourceProvider;

    private final Provider<PreferenceStore> helperProvider;

    /**
     * Stores the providers only. None of the three dependencies is requested until get() runs, so
     * building the factory has no side effects on them.
     */
    public RepositoryFactory(Provider<ApiService> apiServiceProvider,
            Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> helperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.resourceProvider = resourceProvider;
        this.helperProvider = helperProvider;
    }

    public static RepositoryFactory create(Provider<ApiService> apiServiceProvider,
            Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> helperProvider) {
        return new RepositoryFactory(apiServiceProvider, resourceProvider, helperProvider);
    }

    public static RideRouteService provideRepository(ApiService apiService,
            HeaderProvider resource, PreferenceStore helper) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideHyperPayRepository(apiService, resource, helper));
    }

    @Override
    public RideRouteService get() {
        // A fresh set of dependencies is requested on every call.
        return provideRepository(apiServiceProvider.get(), resourceProvider.get(), helperProvider.get());
    }
}
