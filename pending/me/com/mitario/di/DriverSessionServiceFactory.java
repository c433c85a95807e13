package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.DriverSessionService;

/**
 * Supplies DriverSessionService from the same five sources as SplashRepositoryFactory. The object
 * comes from DependencyProvider.provideSplashRepository, not from a constructor here.
 */
public final class DriverSessionServiceFactory implements pi.a_2<DriverSessionService> {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<DeviceUtil> deviceUtilProvider;

  private final pi.a_2<HeaderProvider> headerProvider;

  private final pi.a_2<PreferenceStore> preferenceStoreProvider;

  private final pi.a_2<DBManager> dbManagerProvider;

  /**
   * All five source types are distinct, so calling with the arguments in the wrong order fails to
   * compile.
   */
  public DriverSessionServiceFactory(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<DeviceUtil> deviceUtilProvider,
      pi.a_2<HeaderProvider> headerProvider,
      pi.a_2<PreferenceStore> preferenceStoreProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.headerProvider = headerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public DriverSessionService get() {
    // Every call resolves all five sources, left to right, before DependencyProvider is entered.
    return
        provideDriverSessionService(
            apiServiceProvider.get(),
            deviceUtilProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static DriverSessionServiceFactory create(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<DeviceUtil> deviceUtilProvider,
      pi.a_2<HeaderProvider> headerProvider,
      pi.a_2<PreferenceStore> preferenceStoreProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    return new DriverSessionServiceFactory(
        apiServiceProvider,
        deviceUtilProvider,
        headerProvider,
        preferenceStoreProvider,
        dbManagerProvider);
  }

  /** Proxies {@link DependencyProvider#provideSplashRepository(ApiService, DeviceUtil, HeaderProvider, PreferenceStore, DBManager)}. */
  public static DriverSessionService provideDriverSessionService(
      ApiService apiService,
      DeviceUtil deviceUtil,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      DBManager dbManager) {
    // The returned object comes from DependencyProvider.instance and then goes through pg.d_2.d.
    return
        pg.d_2.d(
            DependencyProvider.instance.provideSplashRepository(
                apiService, deviceUtil, headerProvider, preferenceStore, dbManager));
  }
}
