package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.WalletTypeService;

/**
 * Produces a WalletTypeService. Unlike the other wallet factories, it also needs a DBManager.
 */
public final class DbManagerEntityFactory implements pi.a_2 {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<HeaderProvider> providerProvider;

  private final pi.a_2<PreferenceStore> utilsProvider;

  private final pi.a_2<DBManager> dbManagerProvider;

  public DbManagerEntityFactory(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider,
      pi.a_2<PreferenceStore> utilsProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  public static DbManagerEntityFactory create(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider,
      pi.a_2<PreferenceStore> utilsProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    return new DbManagerEntityFactory(apiServiceProvider, providerProvider, utilsProvider, dbManagerProvider);
  }

  /**
   * Argument order must follow provideEWalletRepository. The four parameters have distinct types,
   * so a swap fails to compile instead of misbehaving at runtime.
   */
  public static WalletTypeService provideDbEntity(ApiService apiService, HeaderProvider provider,
      PreferenceStore utils, DBManager dbManager) {
    return pg.d_2.d(DependencyProvider.INSTANCE.provideEWalletRepository(apiService,
        provider, utils, dbManager));
  }

  @Override
  public WalletTypeService get() {
    // Each get() resolves all four providers afresh. Nothing is cached between calls.
    return provideDbEntity(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get(), dbManagerProvider.get());
  }
}
