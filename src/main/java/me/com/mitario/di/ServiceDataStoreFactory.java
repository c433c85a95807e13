/*
 * Supplies a HelpCenterService built by DependencyProvider.INSTANCE.provideHelpCenterRepository
 * from an ApiService, a HeaderProvider, a PreferenceStore and a DataStoreManager. The four
 * providers are stored untouched when the factory is made, and nothing is resolved until get()
 * runs. VehicleFactory takes a Provider of HelpCenterService and wraps the service in a
 * GetHelpCenterUseCase. When this factory is that provider, a failure here also stops the use case
 * from being built.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.HelpCenterService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ServiceDataStoreFactory implements Provider {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> providerProvider;

  private final Provider<PreferenceStore> utilsProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers none of the four
   * dependencies.
   */
  public ServiceDataStoreFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> utilsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static ServiceDataStoreFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> utilsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ServiceDataStoreFactory(apiServiceProvider, providerProvider, utilsProvider, dataStoreManagerProvider);
  }

  public static HelpCenterService provideServiceDataStore(ApiService apiService,
      HeaderProvider provider, PreferenceStore utils, DataStoreManager dataStoreManager) {
    // The value from provideHelpCenterRepository goes through Preconditions.checkNotNullFromProvides, and callers receive what
    // that returns.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideHelpCenterRepository(apiService,
        provider, utils, dataStoreManager));
  }

  @Override
  public HelpCenterService get() {
    // Resolves the four providers left to right on every call, ApiService first and
    // DataStoreManager last.
    return provideServiceDataStore(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get(), dataStoreManagerProvider.get());
  }
}
