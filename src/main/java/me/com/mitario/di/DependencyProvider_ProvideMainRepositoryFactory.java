/*
 * Supplies a DriverDataService built from seven collaborators: ApiService, S3Service,
 * DynamicApiService, DeviceUtil, HeaderProvider, PreferenceStore and DBManager. Each arrives
 * through its own Provider, which the constructor keeps and get() resolves left to right in that
 * order. The resolved values go straight to DependencyProvider.INSTANCE.provideMainRepository.
 * This class caches nothing, so each get() repeats all seven lookups and the module call.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.dynamicservice.DynamicApiService;
import me.com.mitario.data.datasource.remote.s3service.S3Service;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.DriverDataService;

public final class DependencyProvider_ProvideMainRepositoryFactory implements Provider<DriverDataService> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Supplies the S3Service, the second module argument.
   */
  private final Provider<S3Service> s3ServiceProvider;

  /**
   * Supplies the DynamicApiService, the third module argument.
   */
  private final Provider<DynamicApiService> dynamicApiServiceProvider;

  /**
   * Supplies the DeviceUtil, the fourth module argument.
   */
  private final Provider<DeviceUtil> helperProvider;

  /**
   * Supplies the HeaderProvider, the fifth module argument.
   */
  private final Provider<HeaderProvider> providerProvider;

  /**
   * Supplies the PreferenceStore, the sixth module argument.
   */
  private final Provider<PreferenceStore> managerProvider;

  private final Provider<DBManager> dbManagerProvider;

  public DependencyProvider_ProvideMainRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<S3Service> s3ServiceProvider,
      Provider<DynamicApiService> dynamicApiServiceProvider, Provider<DeviceUtil> helperProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> managerProvider,
      Provider<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.s3ServiceProvider = s3ServiceProvider;
    this.dynamicApiServiceProvider = dynamicApiServiceProvider;
    this.helperProvider = helperProvider;
    this.providerProvider = providerProvider;
    this.managerProvider = managerProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public DriverDataService get() {
    // A throw from any Provider aborts get() before later Providers are resolved or the module is
    // called.
    return provide(apiServiceProvider.get(), s3ServiceProvider.get(), dynamicApiServiceProvider.get(), helperProvider.get(), providerProvider.get(), managerProvider.get(), dbManagerProvider.get());
  }

  public static DependencyProvider_ProvideMainRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<S3Service> s3ServiceProvider,
      Provider<DynamicApiService> dynamicApiServiceProvider, Provider<DeviceUtil> helperProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> managerProvider,
      Provider<DBManager> dbManagerProvider) {
    return new DependencyProvider_ProvideMainRepositoryFactory(apiServiceProvider, s3ServiceProvider, dynamicApiServiceProvider, helperProvider, providerProvider, managerProvider, dbManagerProvider);
  }

  /**
   * Static path for callers that already hold all seven values; no Provider is involved.
   */
  public static DriverDataService provide(ApiService apiService, S3Service s3Service,
      DynamicApiService dynamicApiService, DeviceUtil helper, HeaderProvider provider,
      PreferenceStore manager, DBManager dbManager) {
    // The argument types are distinct, so their order is checked at compile time.
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideMainRepository(apiService, s3Service, dynamicApiService, helper, provider, manager, dbManager));
  }
}
