package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.HelpCenterService;

/**
 * Builds a HelpCenterService from four providers. No result is cached here, so each get() call
 * repeats the whole build.
 */
public final class ServiceDataStoreFactory implements pi.a_2 {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<HeaderProvider> providerProvider;

  private final pi.a_2<PreferenceStore> utilsProvider;

  private final pi.a_2<DataStoreManager> dataStoreManagerProvider;

  public ServiceDataStoreFactory(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider,
      pi.a_2<PreferenceStore> utilsProvider,
      pi.a_2<DataStoreManager> dataStoreManagerProvider) {
    // Providers are only stored. None is resolved until get() runs.
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static ServiceDataStoreFactory create(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider,
      pi.a_2<PreferenceStore> utilsProvider,
      pi.a_2<DataStoreManager> dataStoreManagerProvider) {
    return new ServiceDataStoreFactory(apiServiceProvider, providerProvider, utilsProvider, dataStoreManagerProvider);
  }

  public static HelpCenterService provideServiceDataStore(ApiService apiService,
      HeaderProvider provider, PreferenceStore utils, DataStoreManager dataStoreManager) {
    // The value from provideHelpCenterRepository goes through pg.d_2.d, and callers receive what
    // that returns.
    return pg.d_2.d(DependencyProvider.INSTANCE.provideHelpCenterRepository(apiService,
        provider, utils, dataStoreManager));
  }

  @Override
  public HelpCenterService get() {
    // Arguments are resolved left to right. If one provider throws, the later ones are never
    // asked.
    return provideServiceDataStore(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get(), dataStoreManagerProvider.get());
  }
}
