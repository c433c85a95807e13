/*
 * Creates RideBoardingRepositoryImpl objects from four holders for ApiService, HeaderProvider,
 * AppConfig and DBManager. A get() call resolves each holder once and passes the results to
 * newInstance, whose constructor call yields a fresh repository every time, so the factory stores
 * only the holders.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.AppConfig;
import javax.inject.Provider;

public final class RideBoardingRepositoryFactory implements a_2<RideBoardingRepositoryImpl> {
  private final a_2<ApiService> apiServiceProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<DBManager> dbManagerProvider;

  public RideBoardingRepositoryFactory(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    // The holders are kept unchecked, so a null one is noticed only when get() runs.
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public RideBoardingRepositoryImpl get() {
    // Evaluation is left to right, from ApiService first to DBManager last. An exception from any
    // holder propagates, and no repository is built.
    return newInstance(apiServiceProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get());
  }

  public static RideBoardingRepositoryFactory create(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    return new RideBoardingRepositoryFactory(apiServiceProvider, contextProvider, appConfigProvider, dbManagerProvider);
  }

  /**
   * The parameters are named like holders but receive already resolved values.
   */
  public static RideBoardingRepositoryImpl newInstance(ApiService apiService,
      HeaderProvider contextProvider, AppConfig appConfigProvider, DBManager dbManagerProvider) {
    return new RideBoardingRepositoryImpl(apiService, contextProvider, appConfigProvider, dbManagerProvider);
  }
}
