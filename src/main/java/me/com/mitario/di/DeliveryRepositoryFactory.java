/*
 * Produces a PushTokenService from an ApiService, a HeaderProvider, a PreferenceStore and a
 * DBManager by calling DependencyProvider.INSTANCE.provideRideAssignedRepository. The four
 * providers are fixed at construction. get() resolves them in declaration order and returns the
 * module's result after a null check.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.PushTokenService;

public final class DeliveryRepositoryFactory implements Provider<PushTokenService> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<HeaderProvider> resourceProvider;

    private final Provider<PreferenceStore> helperProvider;

    private final Provider<DBManager> dbManagerProvider;

    /**
     * The provider order here matches create() and the static method; all four types differ, so a
     * swap would not compile.
     */
    public DeliveryRepositoryFactory(Provider<ApiService> apiServiceProvider,
            Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> helperProvider,
            Provider<DBManager> dbManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.resourceProvider = resourceProvider;
        this.helperProvider = helperProvider;
        this.dbManagerProvider = dbManagerProvider;
    }

    public static DeliveryRepositoryFactory create(Provider<ApiService> apiServiceProvider,
            Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> helperProvider,
            Provider<DBManager> dbManagerProvider) {
        return new DeliveryRepositoryFactory(apiServiceProvider, resourceProvider, helperProvider, dbManagerProvider);
    }

    /**
     * A null result from the module throws NullPointerException, so callers of either entry point
     * never receive null.
     */
    public static PushTokenService provideDeliveryRepository(ApiService apiService,
            HeaderProvider resource, PreferenceStore helper, DBManager dbManager) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideRideAssignedRepository(apiService, resource, helper, dbManager));
    }

    @Override
    public PushTokenService get() {
        // Each call resolves all four providers again; this class keeps no reference to the object
        // it returns.
        return provideDeliveryRepository(apiServiceProvider.get(), resourceProvider.get(), helperProvider.get(), dbManagerProvider.get());
    }
}
