/*
 * Supplies a RideOfferService from five collaborators: ApiService, DeviceUtil, HeaderProvider,
 * PreferenceStore and DBManager, in that argument order. The constructor stores each Provider, and
 * get() resolves them and passes the results to
 * DependencyProvider.INSTANCE.provideRideOfferBottomSheetRepository. The argument list matches the
 * login repository factory minus its DriverManager. This class caches nothing, so each get()
 * repeats every lookup.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.RideOfferService;

public final class DependencyProvider_ProvideRideOfferBottomSheetRepositoryFactory implements Provider<RideOfferService> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Supplies the DeviceUtil, the second module argument.
   */
  private final Provider<DeviceUtil> helperProvider;

  private final Provider<HeaderProvider> providerProvider;

  /**
   * Supplies the PreferenceStore, the fourth module argument.
   */
  private final Provider<PreferenceStore> managerProvider;

  private final Provider<DBManager> dbManagerProvider;

  public DependencyProvider_ProvideRideOfferBottomSheetRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> helperProvider, Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> managerProvider, Provider<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.helperProvider = helperProvider;
    this.providerProvider = providerProvider;
    this.managerProvider = managerProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public RideOfferService get() {
    // If a Provider throws, the later ones are not resolved and no service is built.
    return provide(apiServiceProvider.get(), helperProvider.get(), providerProvider.get(), managerProvider.get(), dbManagerProvider.get());
  }

  public static DependencyProvider_ProvideRideOfferBottomSheetRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> helperProvider, Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> managerProvider, Provider<DBManager> dbManagerProvider) {
    return new DependencyProvider_ProvideRideOfferBottomSheetRepositoryFactory(apiServiceProvider, helperProvider, providerProvider, managerProvider, dbManagerProvider);
  }

  /**
   * Direct entry for callers holding all five values; it rejects a null module result with
   * NullPointerException.
   */
  public static RideOfferService provide(ApiService apiService, DeviceUtil helper,
      HeaderProvider provider, PreferenceStore manager, DBManager dbManager) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideRideOfferBottomSheetRepository(apiService, helper, provider, manager, dbManager));
  }
}
