/*
 * Builds a SplashRepositoryImpl from five dependencies, each held as its own provider. The
 * constructor or create() stores the providers; get() resolves all five on every call and passes
 * them to the static provideSplashRepository, which callers already holding the five objects can
 * also use directly.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import javax.inject.Provider;

public final class SplashRepositoryFactory implements Provider<SplashRepositoryImpl> {
  /**
   * Providers, not instances, are kept so each dependency is resolved only when get() runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<HeaderProvider> headerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<DBManager> dbManagerProvider;

  public SplashRepositoryFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.headerProvider = headerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public SplashRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the providers are asked in this order, and
    // if one throws, the ones after it are not called.
    return
        provideSplashRepository(
            apiServiceProvider.get(),
            deviceUtilProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static SplashRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider) {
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
    // Uses new instead of a module method, so each call returns a distinct repository and no null
    // check is needed.
    return
        new SplashRepositoryImpl(
            apiService, deviceUtil, headerProvider, preferenceStore, dbManager);
  }
}
