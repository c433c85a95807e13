package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.ContactUsService;

/**
 * Supplies ContactUsService. DependencyProvider.provideComplainRepository builds it from the same
 * five sources as the splash repository.
 */
public final class ContactUsServiceFactory implements pi.a_2<ContactUsService> {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<DeviceUtil> deviceUtilProvider;

  private final pi.a_2<HeaderProvider> headerProvider;

  private final pi.a_2<PreferenceStore> preferenceStoreProvider;

  private final pi.a_2<DBManager> dbManagerProvider;

  /**
   * Sources are kept unresolved until get(), so creating the factory builds nothing.
   */
  public ContactUsServiceFactory(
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
  public ContactUsService get() {
    // Each call resolves all five sources in declaration order and hands them to
    // DependencyProvider.
    return
        provideContactUsService(
            apiServiceProvider.get(),
            deviceUtilProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static ContactUsServiceFactory create(
      pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<DeviceUtil> deviceUtilProvider,
      pi.a_2<HeaderProvider> headerProvider,
      pi.a_2<PreferenceStore> preferenceStoreProvider,
      pi.a_2<DBManager> dbManagerProvider) {
    return new ContactUsServiceFactory(
        apiServiceProvider,
        deviceUtilProvider,
        headerProvider,
        preferenceStoreProvider,
        dbManagerProvider);
  }

  /** Proxies {@link DependencyProvider#provideComplainRepository(ApiService, DeviceUtil, HeaderProvider, PreferenceStore, DBManager)}. */
  public static ContactUsService provideContactUsService(
      ApiService apiService,
      DeviceUtil deviceUtil,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      DBManager dbManager) {
    // Whatever DependencyProvider returns goes through pg.d_2.d before it reaches the caller.
    return
        pg.d_2.d(
            DependencyProvider.instance.provideComplainRepository(
                apiService, deviceUtil, headerProvider, preferenceStore, dbManager));
  }
}
