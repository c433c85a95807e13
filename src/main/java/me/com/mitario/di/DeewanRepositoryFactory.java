/*
 * Assembles an OtpSessionService from two Deewan API services, a DeviceUtil, a HeaderProvider, a
 * PreferenceStore and a TranslationHelper. The six providers are stored at construction. get()
 * resolves each one and hands the values to
 * DependencyProvider.INSTANCE.provideJeenyConnectOTPRepository. Callers who already hold the
 * values can call provideDeewanRepository directly and skip the providers.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService;
import me.com.mitario.data.datasource.remote.deewan.DeewanApiServiceV2;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;
import ol.OtpSessionService;

public final class DeewanRepositoryFactory implements Provider<OtpSessionService> {
    /**
     * Fields hold providers, not values, so nothing is resolved until get() runs.
     */
    private final Provider<DeewanApiService> deewanServiceProvider;

    private final Provider<DeewanApiServiceV2> deewanServiceV2Provider;

    private final Provider<DeviceUtil> infoProvider;

    private final Provider<HeaderProvider> resourceProvider;

    private final Provider<PreferenceStore> helperProvider;

    private final Provider<TranslationHelper> locationProvider;

    /**
     * Each provider has a distinct type, so a swapped argument fails to compile rather than wiring
     * the wrong object.
     */
    public DeewanRepositoryFactory(Provider<DeewanApiService> deewanServiceProvider,
            Provider<DeewanApiServiceV2> deewanServiceV2Provider,
            Provider<DeviceUtil> infoProvider, Provider<HeaderProvider> resourceProvider,
            Provider<PreferenceStore> helperProvider,
            Provider<TranslationHelper> locationProvider) {
        this.deewanServiceProvider = deewanServiceProvider;
        this.deewanServiceV2Provider = deewanServiceV2Provider;
        this.infoProvider = infoProvider;
        this.resourceProvider = resourceProvider;
        this.helperProvider = helperProvider;
        this.locationProvider = locationProvider;
    }

    public static DeewanRepositoryFactory create(Provider<DeewanApiService> deewanServiceProvider,
            Provider<DeewanApiServiceV2> deewanServiceV2Provider,
            Provider<DeviceUtil> infoProvider, Provider<HeaderProvider> resourceProvider,
            Provider<PreferenceStore> helperProvider,
            Provider<TranslationHelper> locationProvider) {
        return new DeewanRepositoryFactory(deewanServiceProvider, deewanServiceV2Provider, infoProvider, resourceProvider, helperProvider, locationProvider);
    }

    /**
     * Returns the module's result unchanged once Dagger's checkNotNull confirms it is not null; a
     * null result throws NullPointerException.
     */
    public static OtpSessionService provideDeewanRepository(DeewanApiService deewanService,
            DeewanApiServiceV2 deewanServiceV2, DeviceUtil info, HeaderProvider resource,
            PreferenceStore helper, TranslationHelper location) {
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideJeenyConnectOTPRepository(deewanService, deewanServiceV2, info, resource, helper, location));
    }

    @Override
    public OtpSessionService get() {
        // Arguments are evaluated left to right, so the six dependencies are resolved in field
        // order, first DeewanApiService and last TranslationHelper. A failure in one provider
        // stops the rest from being called.
        return provideDeewanRepository(deewanServiceProvider.get(), deewanServiceV2Provider.get(), infoProvider.get(), resourceProvider.get(), helperProvider.get(), locationProvider.get());
    }
}
