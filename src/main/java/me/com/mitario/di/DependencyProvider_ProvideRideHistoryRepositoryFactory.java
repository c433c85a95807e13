/*
 * Supplies a RideHistoryService from four collaborators: ApiService, HeaderProvider,
 * PreferenceStore and DBManager. The constructor keeps their Providers, and get() resolves them
 * left to right and forwards them to DependencyProvider.INSTANCE.provideRideHistoryRepository.
 * Unlike the neighbouring repository factories, no DeviceUtil or ParserUtil is involved, and
 * nothing is cached between calls.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.RideHistoryService;

public final class DependencyProvider_ProvideRideHistoryRepositoryFactory implements Provider<RideHistoryService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> providerProvider;

  /**
   * Supplies the PreferenceStore, the third module argument.
   */
  private final Provider<PreferenceStore> managerProvider;

  private final Provider<DBManager> dbManagerProvider;

  public DependencyProvider_ProvideRideHistoryRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> managerProvider,
      Provider<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.managerProvider = managerProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public RideHistoryService get() {
    // A throwing Provider ends get() before the remaining Providers or the module run.
    return provide(apiServiceProvider.get(), providerProvider.get(), managerProvider.get(), dbManagerProvider.get());
  }

  public static DependencyProvider_ProvideRideHistoryRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> managerProvider,
      Provider<DBManager> dbManagerProvider) {
    // Same as the constructor; no Provider is resolved yet.
    return new DependencyProvider_ProvideRideHistoryRepositoryFactory(apiServiceProvider, providerProvider, managerProvider, dbManagerProvider);
  }

  public static RideHistoryService provide(ApiService apiService, HeaderProvider provider,
      PreferenceStore manager, DBManager dbManager) {
    // Distinct parameter types make an argument swap a compile error. A null service throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideRideHistoryRepository(apiService, provider, manager, dbManager));
  }
}
