/*
 * Supplies a ContactUsService built by DependencyProvider.INSTANCE.provideComplainRepository from
 * five dependencies, each held as its own provider. get() resolves all five on every call and
 * passes them to the static provideContactUsService, which callers already holding the five
 * objects can call directly; create() is a static route to the constructor.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.ContactUsService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContactUsServiceFactory implements Provider<ContactUsService> {
  /**
   * Each field is a provider rather than a built object, so dependencies are not created until
   * get() runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<HeaderProvider> headerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<DBManager> dbManagerProvider;

  public ContactUsServiceFactory(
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
  public ContactUsService get() {
    // Arguments are evaluated left to right, so ApiService is fetched first and DBManager last; an
    // exception from any provider skips the rest and the DependencyProvider call.
    return
        provideContactUsService(
            apiServiceProvider.get(),
            deviceUtilProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static ContactUsServiceFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider) {
    // Builds a new factory each time; nothing is resolved until its get() is called.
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
    // Whatever DependencyProvider returns goes through Preconditions.checkNotNullFromProvides before it reaches the caller.
    return
        Preconditions.checkNotNullFromProvides(
            DependencyProvider.INSTANCE.provideComplainRepository(
                apiService, deviceUtil, headerProvider, preferenceStore, dbManager));
  }
}
