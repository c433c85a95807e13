/*
 * Supplies a DriverRideService assembled from six collaborators: ApiService, DeviceUtil,
 * HeaderProvider, PreferenceStore, DBManager and DriverManager. The constructor stores a Provider
 * for each one, and get() resolves them left to right in that order before calling
 * DependencyProvider.INSTANCE.provideLoginRepository. No instance is cached here, so each repeated
 * get() resolves all six again and calls the module again.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.DriverRideService;

public final class DependencyProvider_ProvideLoginRepositoryFactory implements Provider<DriverRideService> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Supplies the DeviceUtil, the second module argument.
   */
  private final Provider<DeviceUtil> helperProvider;

  /**
   * Supplies the HeaderProvider, the third module argument.
   */
  private final Provider<HeaderProvider> providerProvider;

  /**
   * Supplies the PreferenceStore, the fourth module argument.
   */
  private final Provider<PreferenceStore> managerProvider;

  private final Provider<DBManager> dbManagerProvider;

  /**
   * Supplies the DriverManager, the last module argument.
   */
  private final Provider<DriverManager> domainManagerProvider;

  public DependencyProvider_ProvideLoginRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> helperProvider, Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> managerProvider, Provider<DBManager> dbManagerProvider,
      Provider<DriverManager> domainManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.helperProvider = helperProvider;
    this.providerProvider = providerProvider;
    this.managerProvider = managerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.domainManagerProvider = domainManagerProvider;
  }

  @Override
  public DriverRideService get() {
    // If any Provider throws, get() stops there: later Providers are not resolved and the module
    // is never called.
    return provide(apiServiceProvider.get(), helperProvider.get(), providerProvider.get(), managerProvider.get(), dbManagerProvider.get(), domainManagerProvider.get());
  }

  public static DependencyProvider_ProvideLoginRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> helperProvider, Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> managerProvider, Provider<DBManager> dbManagerProvider,
      Provider<DriverManager> domainManagerProvider) {
    return new DependencyProvider_ProvideLoginRepositoryFactory(apiServiceProvider, helperProvider, providerProvider, managerProvider, dbManagerProvider, domainManagerProvider);
  }

  public static DriverRideService provide(ApiService apiService, DeviceUtil helper,
      HeaderProvider provider, PreferenceStore manager, DBManager dbManager,
      DriverManager domainManager) {
    // Each argument has a distinct type, so passing them to provideLoginRepository in the wrong
    // order would not compile. A null DriverRideService throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideLoginRepository(apiService, helper, provider, manager, dbManager, domainManager));
  }
}
