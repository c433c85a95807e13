/*
 * Builds a FormSubmitService from an ApiService, a HeaderProvider, a PreferenceStore and a
 * DeviceUtil by handing them to DependencyProvider.INSTANCE.provideForgetPasswordRepository. The
 * four providers are kept as fields and read only in get(), which forwards the resolved values to
 * the static method.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.FormSubmitService;

public final class ServiceFactory implements Provider<FormSubmitService> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<HeaderProvider> resourceProvider;

    private final Provider<PreferenceStore> helperProvider;

    private final Provider<DeviceUtil> infoProvider;

    /**
     * The order here is ApiService, HeaderProvider, PreferenceStore, DeviceUtil, and both create()
     * and provideService follow it; the types are distinct, so a swap fails to compile.
     */
    public ServiceFactory(Provider<ApiService> apiServiceProvider,
            Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> helperProvider,
            Provider<DeviceUtil> infoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.resourceProvider = resourceProvider;
        this.helperProvider = helperProvider;
        this.infoProvider = infoProvider;
    }

    public static ServiceFactory create(Provider<ApiService> apiServiceProvider,
            Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> helperProvider,
            Provider<DeviceUtil> infoProvider) {
        return new ServiceFactory(apiServiceProvider, resourceProvider, helperProvider, infoProvider);
    }

    public static FormSubmitService provideService(ApiService apiService, HeaderProvider resource,
            PreferenceStore helper, DeviceUtil info) {
        // Throws NullPointerException if the module returns null, so the service handed out is
        // never null.
        return Preconditions.checkNotNull(DependencyProvider.INSTANCE.provideForgetPasswordRepository(apiService, resource, helper, info));
    }

    @Override
    public FormSubmitService get() {
        // All four providers are called again on each request.
        return provideService(apiServiceProvider.get(), resourceProvider.get(), helperProvider.get(), infoProvider.get());
    }
}
