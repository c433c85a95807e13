/*
 * Builds RideOfferBottomSheetRepositoryImpl objects from five holders: ApiService, DeviceUtil,
 * HeaderProvider, AppConfig and DBManager. Each get() resolves the five in that order and forwards
 * the values to newInstance, which constructs a new repository, so instances are never shared
 * through this factory. create() gives the same result as the constructor.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.AppConfig;
import me.com.mitario.utils.DeviceUtil;
import javax.inject.Provider;

public final class RideOfferBottomSheetRepositoryFactory implements a_2<RideOfferBottomSheetRepositoryImpl> {
  private final a_2<ApiService> apiServiceProvider;

  /**
   * Supplies the DeviceUtil value, passed on as the second constructor argument.
   */
  private final a_2<DeviceUtil> preferenceStoreProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<DBManager> dbManagerProvider;

  public RideOfferBottomSheetRepositoryFactory(a_2<ApiService> apiServiceProvider,
      a_2<DeviceUtil> preferenceStoreProvider, a_2<HeaderProvider> contextProvider,
      a_2<AppConfig> appConfigProvider, a_2<DBManager> dbManagerProvider) {
    // Holders are kept as given, without null checks, so a null one fails only inside get().
    this.apiServiceProvider = apiServiceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public RideOfferBottomSheetRepositoryImpl get() {
    // Left-to-right argument evaluation fixes the resolution order. An exception from any holder
    // leaves no repository built.
    return newInstance(apiServiceProvider.get(), preferenceStoreProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get());
  }

  public static RideOfferBottomSheetRepositoryFactory create(
      a_2<ApiService> apiServiceProvider, a_2<DeviceUtil> preferenceStoreProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    return new RideOfferBottomSheetRepositoryFactory(apiServiceProvider, preferenceStoreProvider, contextProvider, appConfigProvider, dbManagerProvider);
  }

  /**
   * Accepts resolved values directly and bypasses the holders, with each call returning a distinct
   * repository.
   */
  public static RideOfferBottomSheetRepositoryImpl newInstance(ApiService apiService,
      DeviceUtil preferenceStore, HeaderProvider context, AppConfig appConfig,
      DBManager dbManager) {
    return new RideOfferBottomSheetRepositoryImpl(apiService, preferenceStore, context, appConfig, dbManager);
  }
}
