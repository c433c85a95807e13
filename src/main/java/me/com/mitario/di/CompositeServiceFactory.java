/*
 * Supplies a DriverStateService assembled by DependencyProvider.INSTANCE.provideHomeRepository
 * from eight collaborators: the main ApiService, an EMapApiService, a HeaderProvider, a
 * PreferenceStore, a DBManager, a ParserUtil, a DataStoreManager and a DriverOfferTracker.
 * Construction only stores the eight providers. Each get() resolves all of them, in declaration
 * order, before the module method runs. A failure in any one provider therefore aborts the whole
 * build, and no partial object is returned. The result is null-checked, and nothing is cached
 * between calls.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.data.datasource.remote.emapservice.EMapApiService;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.domain.manager.DriverOfferTracker;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.DriverStateService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CompositeServiceFactory implements Provider {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<EMapApiService> eMapApiServiceProvider;

  private final Provider<HeaderProvider> providerProvider;

  private final Provider<PreferenceStore> utilsProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<ParserUtil> parserUtilProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<DriverOfferTracker> managerProvider;

  /**
   * This parameter order is the contract with create() and with callers. Every provider type is
   * distinct, so a swapped argument fails to compile rather than miswiring.
   */
  public CompositeServiceFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<EMapApiService> eMapApiServiceProvider,
      Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> utilsProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<ParserUtil> parserUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<DriverOfferTracker> managerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eMapApiServiceProvider = eMapApiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.parserUtilProvider = parserUtilProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.managerProvider = managerProvider;
  }

  public static CompositeServiceFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<EMapApiService> eMapApiServiceProvider,
      Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> utilsProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<ParserUtil> parserUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<DriverOfferTracker> managerProvider) {
    return new CompositeServiceFactory(apiServiceProvider, eMapApiServiceProvider, providerProvider, utilsProvider, dbManagerProvider, parserUtilProvider, dataStoreManagerProvider, managerProvider);
  }

  /**
   * Forwards its arguments to provideHomeRepository in the same order it receives them; a null
   * result throws NullPointerException from checkNotNullFromProvides.
   */
  public static DriverStateService provideCompositeService(ApiService apiService,
      EMapApiService eMapApiService, HeaderProvider provider, PreferenceStore utils,
      DBManager dbManager, ParserUtil parserUtil, DataStoreManager dataStoreManager,
      DriverOfferTracker manager) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideHomeRepository(apiService,
        eMapApiService,
        provider,
        utils,
        dbManager,
        parserUtil,
        dataStoreManager,
        manager));
  }

  @Override
  public DriverStateService get() {
    // Java evaluates these eight get() calls left to right, so apiServiceProvider is asked first
    // and managerProvider last.
    return provideCompositeService(apiServiceProvider.get(), eMapApiServiceProvider.get(), providerProvider.get(), utilsProvider.get(), dbManagerProvider.get(), parserUtilProvider.get(), dataStoreManagerProvider.get(), managerProvider.get());
  }
}
