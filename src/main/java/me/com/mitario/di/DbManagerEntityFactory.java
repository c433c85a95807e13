/*
 * Supplies a WalletTypeService from DependencyProvider.INSTANCE.provideEWalletRepository. That
 * method takes a DBManager in addition to the ApiService, HeaderProvider and PreferenceStore used
 * by the other repository factories in this package. Providers are only stored when the factory is
 * made. Every get() resolves all four, and the module's return value is null-checked before it is
 * handed back.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.WalletTypeService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DbManagerEntityFactory implements Provider {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> providerProvider;

  private final Provider<PreferenceStore> utilsProvider;

  private final Provider<DBManager> dbManagerProvider;

  public DbManagerEntityFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> utilsProvider,
      Provider<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  public static DbManagerEntityFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> utilsProvider,
      Provider<DBManager> dbManagerProvider) {
    return new DbManagerEntityFactory(apiServiceProvider, providerProvider, utilsProvider, dbManagerProvider);
  }

  /**
   * Arguments reach provideEWalletRepository in the order received; a null return throws
   * NullPointerException.
   */
  public static WalletTypeService provideDbEntity(ApiService apiService, HeaderProvider provider,
      PreferenceStore utils, DBManager dbManager) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideEWalletRepository(apiService,
        provider, utils, dbManager));
  }

  @Override
  public WalletTypeService get() {
    // Providers are resolved left to right: ApiService, HeaderProvider, PreferenceStore, then
    // DBManager.
    return provideDbEntity(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get(), dbManagerProvider.get());
  }
}
