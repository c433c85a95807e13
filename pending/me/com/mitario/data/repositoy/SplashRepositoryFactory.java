package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;

/**
 * Supplies SplashRepositoryImpl from five dependency sources. It keeps no instance, so every get()
 * builds a new repository.
 */
public final class SplashRepositoryFactory implements pi.a_2<SplashRepositoryImpl> {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<DeviceUtil> deviceUtilProvider;

  private final pi.a_2<HeaderProvider> headerProvider;

  private final pi.a_2<PreferenceStore> preferenceStoreProvider;

  private final pi.a_2<DBManager> dbManagerProvider;

  /**
   * Only stores the sources. Nothing is resolved until get(), so the factory can be wired up
   * before its dependencies exist.
   */
  public SplashRepositoryFactory(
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
  public SplashRepositoryImpl get() {
    // Java evaluates arguments left to right, so each source is asked once per call, in the order
    // listed.
    return
        provideSplashRepository(
            apiServiceProvider.get(),
            deviceUtilProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; its arguments follow the same order.
   */
  public static SplashRepositoryFactory create(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<DeviceUtil> deviceUtilProvider,
      pi.a_2<HeaderProvider> headerProvider,
      pi.a_2<PreferenceStore> preferenceStoreProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    return new SplashRepositoryFactory(
        apiServiceProvider,
        deviceUtilProvider,
        headerProvider,
        preferenceStoreProvider,
        dbManagerProvider);
  }

  /** Creates a new {@link SplashRepositoryImpl}. */
  public static SplashRepositoryImpl provideSplashRepository(
      ApiService apiService,
      DeviceUtil deviceUtil,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      DBManager dbManager) {
    return
        new SplashRepositoryImpl(
            apiService, deviceUtil, headerProvider, preferenceStore, dbManager);
  }
}
