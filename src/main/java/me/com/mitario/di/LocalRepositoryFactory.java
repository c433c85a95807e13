/*
 * Produces a BillingPaymentService from an ApiService, a HeaderProvider, a PreferenceStore and a
 * DBManager by handing them to DependencyProvider.INSTANCE.provideInRideRepository. It takes the
 * same four inputs in the same order as DeliveryRepositoryFactory, but calls a different module
 * method and yields a different type.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.BillingPaymentService;

public final class LocalRepositoryFactory implements Provider<BillingPaymentService> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<HeaderProvider> resourceProvider;

    private final Provider<PreferenceStore> helperProvider;

    private final Provider<DBManager> dbManagerProvider;

    /**
     * Only providers are kept, so constructing the factory resolves none of the four dependencies.
     */
    public LocalRepositoryFactory(Provider<ApiService> apiServiceProvider,
            Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> helperProvider,
            Provider<DBManager> dbManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.resourceProvider = resourceProvider;
        this.helperProvider = helperProvider;
        this.dbManagerProvider = dbManagerProvider;
    }

    public static LocalRepositoryFactory create(Provider<ApiService> apiServiceProvider,
            Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> helperProvider,
            Provider<DBManager> dbManagerProvider) {
        return new LocalRepositoryFactory(apiServiceProvider, resourceProvider, helperProvider, dbManagerProvider);
    }

    /**
     * Passes its arguments straight through; a null from the module throws NullPointerException.
     */
    public static BillingPaymentService provideLocalRepository(ApiService apiService,
            HeaderProvider resource, PreferenceStore helper, DBManager dbManager) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideInRideRepository(apiService, resource, helper, dbManager));
    }

    @Override
    public BillingPaymentService get() {
        // Resolves ApiService, HeaderProvider, PreferenceStore and DBManager in that order on
        // every call, with no caching here.
        return provideLocalRepository(apiServiceProvider.get(), resourceProvider.get(), helperProvider.get(), dbManagerProvider.get());
    }
}
