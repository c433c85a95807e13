/*
 * Resolves an ApiService, a HeaderProvider, a PreferenceStore and a DataStoreManager only when
 * get() runs, then hands them to the module in that order. The module's output passes Dagger's
 * null check, so a null service throws NullPointerException. Because nothing is stored, every
 * get() re-queries all four providers and calls the module again, so two consumers pulling from
 * this same provider each trigger a separate module call.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.LorneVelService;

/**
 * Builds the LorneVelService that SessionProviderFactory and ValueProviderFactory consume. It
 * comes from four collaborators passed to provideDashboardRepository.
 */
public final class ServiceSessionProviderFactory implements Provider<LorneVelService> {

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> resourceProvider;

  private final Provider<PreferenceStore> utilsProvider;

  private final Provider<DataStoreManager> dataStoreProvider;

  public ServiceSessionProviderFactory(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> utilsProvider,
      Provider<DataStoreManager> dataStoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.resourceProvider = resourceProvider;
    this.utilsProvider = utilsProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static ServiceSessionProviderFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> resourceProvider, Provider<PreferenceStore> utilsProvider,
      Provider<DataStoreManager> dataStoreProvider) {
    return new ServiceSessionProviderFactory(apiServiceProvider, resourceProvider, utilsProvider, dataStoreProvider);
  }

  /**
   * Static path for callers that already hold all four values; it performs the same null check as
   * get().
   */
  public static LorneVelService provideServiceSessionValue(ApiService apiService,
      HeaderProvider resourceProvider, PreferenceStore utilsProvider,
      DataStoreManager dataStoreProvider) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDashboardRepository(apiService, resourceProvider, utilsProvider, dataStoreProvider));
  }

  @Override
  public LorneVelService get() {
    return provideServiceSessionValue(apiServiceProvider.get(), resourceProvider.get(), utilsProvider.get(), dataStoreProvider.get());
  }
}
