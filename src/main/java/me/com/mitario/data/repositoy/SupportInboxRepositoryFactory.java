/*
 * Builds a SupportInboxRepositoryImpl from an ApiService, DeviceUtil, HeaderProvider,
 * PreferenceStore and DBManager, each held as a provider. get() resolves all five on every call
 * and forwards them to the static provideSupportInboxRepository, which calls the constructor;
 * create() is a static wrapper around the constructor with the same arguments.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import javax.inject.Provider;

public final class SupportInboxRepositoryFactory
    implements Provider<SupportInboxRepositoryImpl> {
  /**
   * Only providers are stored; the dependencies themselves are fetched lazily inside get().
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<HeaderProvider> headerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<DBManager> dbManagerProvider;

  public SupportInboxRepositoryFactory(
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
  public SupportInboxRepositoryImpl get() {
    // Arguments are evaluated left to right, so ApiService is requested first and DBManager last;
    // an exception from any provider stops the later ones from being asked.
    return
        provideSupportInboxRepository(
            apiServiceProvider.get(),
            deviceUtilProvider.get(),
            headerProvider.get(),
            preferenceStoreProvider.get(),
            dbManagerProvider.get());
  }

  public static SupportInboxRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider) {
    return new SupportInboxRepositoryFactory(
        apiServiceProvider,
        deviceUtilProvider,
        headerProvider,
        preferenceStoreProvider,
        dbManagerProvider);
  }

  /** Creates a new {@link SupportInboxRepositoryImpl}. */
  public static SupportInboxRepositoryImpl provideSupportInboxRepository(
      ApiService apiService,
      DeviceUtil deviceUtil,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      DBManager dbManager) {
    // Constructed with new, so every call yields a separate repository; the positional order here
    // has to match the constructor's parameter list.
    return
        new SupportInboxRepositoryImpl(
            apiService, deviceUtil, headerProvider, preferenceStore, dbManager);
  }
}
