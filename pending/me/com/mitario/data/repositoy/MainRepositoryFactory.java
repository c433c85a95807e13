/*
 * Builds MainRepositoryImpl objects from six held a_2 holders: ApiService, S3Service,
 * DynamicApiService, DeviceUtil, HeaderProvider and AppConfig. Each get() resolves all six and
 * passes them, in constructor order, to newInstance, which creates a new MainRepositoryImpl. The
 * factory keeps no repository of its own, and create() is a static route to the same constructor.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.dynamicservice.DynamicApiService;
import me.com.mitario.data.datasource.remote.s3service.S3Service;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.AppConfig;
import me.com.mitario.utils.DeviceUtil;
import javax.inject.Provider;

public final class MainRepositoryFactory implements a_2<MainRepositoryImpl> {
  private final a_2<ApiService> apiServiceProvider;

  private final a_2<S3Service> s3ServiceProvider;

  private final a_2<DynamicApiService> dynamicApiServiceProvider;

  /**
   * Supplies the DeviceUtil argument, which newInstance receives as preferenceStore.
   */
  private final a_2<DeviceUtil> preferenceStoreProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  public MainRepositoryFactory(a_2<ApiService> apiServiceProvider,
      a_2<S3Service> s3ServiceProvider,
      a_2<DynamicApiService> dynamicApiServiceProvider,
      a_2<DeviceUtil> preferenceStoreProvider, a_2<HeaderProvider> contextProvider,
      a_2<AppConfig> appConfigProvider) {
    // Nothing is checked here, so a null holder surfaces as a NullPointerException on the first
    // get().
    this.apiServiceProvider = apiServiceProvider;
    this.s3ServiceProvider = s3ServiceProvider;
    this.dynamicApiServiceProvider = dynamicApiServiceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public MainRepositoryImpl get() {
    // Resolution runs left to right, from the ApiService holder first to the AppConfig holder
    // last. Any exception from a holder aborts the call before the MainRepositoryImpl constructor
    // runs.
    return newInstance(apiServiceProvider.get(), s3ServiceProvider.get(), dynamicApiServiceProvider.get(), preferenceStoreProvider.get(), contextProvider.get(), appConfigProvider.get());
  }

  public static MainRepositoryFactory create(a_2<ApiService> apiServiceProvider,
      a_2<S3Service> s3ServiceProvider,
      a_2<DynamicApiService> dynamicApiServiceProvider,
      a_2<DeviceUtil> preferenceStoreProvider, a_2<HeaderProvider> contextProvider,
      a_2<AppConfig> appConfigProvider) {
    return new MainRepositoryFactory(apiServiceProvider, s3ServiceProvider, dynamicApiServiceProvider, preferenceStoreProvider, contextProvider, appConfigProvider);
  }

  /**
   * Callers that already hold the six values can use this without any holder, and each call yields
   * a distinct object.
   */
  public static MainRepositoryImpl newInstance(ApiService apiService,
      S3Service s3Service, DynamicApiService dynamicApiService, DeviceUtil preferenceStore,
      HeaderProvider context, AppConfig appConfig) {
    return new MainRepositoryImpl(apiService, s3Service, dynamicApiService, preferenceStore, context, appConfig);
  }
}
