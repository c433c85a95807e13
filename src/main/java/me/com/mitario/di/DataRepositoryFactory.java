/*
 * Builds a SupportInboxService from five inputs: the remote ApiService, DeviceUtil,
 * HeaderProvider, PreferenceStore and the local DBManager. The constructor only stores their
 * providers. Each get() pulls one value from every provider in that order and hands them to
 * DependencyProvider.INSTANCE.provideSupportInboxRepository. A null return is turned into a
 * NullPointerException.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.SupportInboxService;

public final class DataRepositoryFactory implements Provider<SupportInboxService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  /**
   * Named headerProvider although it is a provider of HeaderProvider; get() calls it to obtain the
   * HeaderProvider value itself.
   */
  private final Provider<HeaderProvider> headerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<DBManager> dbManagerProvider;

  public DataRepositoryFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider
  ) {
    this.apiServiceProvider = apiServiceProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.headerProvider = headerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  public static DataRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> deviceUtilProvider,
      Provider<HeaderProvider> headerProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<DBManager> dbManagerProvider
  ) {
    return new DataRepositoryFactory(apiServiceProvider, deviceUtilProvider, headerProvider, preferenceStoreProvider, dbManagerProvider);
  }

  /**
   * Static path taking resolved values directly, with the same parameter order as the module call
   * below.
   */
  public static SupportInboxService provideRepository(
      ApiService apiService,
      DeviceUtil deviceUtil,
      HeaderProvider headerProvider,
      PreferenceStore preferenceStore,
      DBManager dbManager
  ) {
    SupportInboxService repository = DependencyProvider.INSTANCE.provideSupportInboxRepository(apiService, deviceUtil, headerProvider, preferenceStore, dbManager);
    return Preconditions.checkNotNull(repository);
  }

  @Override
  public SupportInboxService get() {
    // Arguments are evaluated left to right, so the ApiService provider runs first and the
    // DBManager provider last.
    return provideRepository(apiServiceProvider.get(), deviceUtilProvider.get(), headerProvider.get(), preferenceStoreProvider.get(), dbManagerProvider.get());
  }
}
