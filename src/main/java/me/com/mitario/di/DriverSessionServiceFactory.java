/*
 * Supplies a DriverSessionService produced by DependencyProvider.INSTANCE.provideSplashRepository
 * from five dependencies, each held as its own provider. get() resolves all five on every call and
 * passes them, in a fixed order, to the static provideDriverSessionService. create() is a static
 * wrapper around the constructor, and the static method serves callers who already hold the five
 * objects.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.DriverSessionService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverSessionServiceFactory implements Provider<DriverSessionService> {
  /**
   * Storing providers rather than objects delays each dependency until get() runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<HeaderProvider> headerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<DBManager> dbManagerProvider;

  /**
   * The constructor only stores the five providers; none is asked for a value yet.
   */
  public DriverSessionServiceFactory(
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
  public DriverSessionService get() {
    // Java evaluates these left to right, so ApiService is requested first and DBManager last; if
    // any provider throws, the ones after it and the DependencyProvider call are skipped.
    return
        provideDriverSessionService(
            apiServiceProvider.get(),
            deviceUtilProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static DriverSessionServiceFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider) {
    // A new factory per call; nothing is resolved here.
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
    // The returned object comes from DependencyProvider.instance and then goes through Preconditions.checkNotNullFromProvides.
    return
        Preconditions.checkNotNullFromProvides(
            DependencyProvider.INSTANCE.provideSplashRepository(
                apiService, deviceUtil, headerProvider, preferenceStore, dbManager));
  }
}
