/*
 * Produces a RatingTicketService from an ApiService, a DeviceUtil, a HeaderProvider, a
 * PreferenceStore and a DBManager via DependencyProvider.INSTANCE.provideRatingTicketRepository.
 * The five providers are captured at construction. get() resolves them and returns the module's
 * result after Dagger's null check. Callers that already hold the values can use the static method
 * and skip the providers.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.RatingTicketService;

public final class RemoteRepositoryFactory implements Provider<RatingTicketService> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<DeviceUtil> infoProvider;

    private final Provider<HeaderProvider> resourceProvider;

    private final Provider<PreferenceStore> helperProvider;

    private final Provider<DBManager> dbManagerProvider;

    /**
     * DeviceUtil comes second here, unlike ServiceFactory where it comes last; every type is
     * distinct, so a misordered argument fails to compile.
     */
    public RemoteRepositoryFactory(Provider<ApiService> apiServiceProvider,
            Provider<DeviceUtil> infoProvider, Provider<HeaderProvider> resourceProvider,
            Provider<PreferenceStore> helperProvider, Provider<DBManager> dbManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.infoProvider = infoProvider;
        this.resourceProvider = resourceProvider;
        this.helperProvider = helperProvider;
        this.dbManagerProvider = dbManagerProvider;
    }

    public static RemoteRepositoryFactory create(Provider<ApiService> apiServiceProvider,
            Provider<DeviceUtil> infoProvider, Provider<HeaderProvider> resourceProvider,
            Provider<PreferenceStore> helperProvider, Provider<DBManager> dbManagerProvider) {
        return new RemoteRepositoryFactory(apiServiceProvider, infoProvider, resourceProvider, helperProvider, dbManagerProvider);
    }

    public static RatingTicketService provideRemoteRepository(ApiService apiService,
            DeviceUtil info, HeaderProvider resource, PreferenceStore helper, DBManager dbManager) {
        // A null repository from the module throws NullPointerException instead of reaching the
        // caller.
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideRatingTicketRepository(apiService, info, resource, helper, dbManager));
    }

    @Override
    public RatingTicketService get() {
        // Arguments resolve left to right, so a provider that throws stops the ones after it from
        // running.
        return provideRemoteRepository(apiServiceProvider.get(), infoProvider.get(), resourceProvider.get(), helperProvider.get(), dbManagerProvider.get());
    }
}
