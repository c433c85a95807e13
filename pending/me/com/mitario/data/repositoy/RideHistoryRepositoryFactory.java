/*
 * Builds RideHistoryRepositoryImpl instances from holders for ApiService, HeaderProvider,
 * AppConfig and DBManager. Each get() obtains one value per holder and forwards them to
 * newInstance, which calls the RideHistoryRepositoryImpl constructor, so repeated get() calls
 * return distinct objects.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.AppConfig;
import javax.inject.Provider;

public final class RideHistoryRepositoryFactory implements a_2<RideHistoryRepositoryImpl> {
  private final a_2<ApiService> apiServiceProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<DBManager> dbManagerProvider;

  public RideHistoryRepositoryFactory(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    // No null checks are made, so a null holder throws a NullPointerException once get()
    // dereferences it.
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public RideHistoryRepositoryImpl get() {
    // The four holders are resolved in argument order. If one throws, those after it are never
    // asked, and nothing is constructed.
    return newInstance(apiServiceProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get());
  }

  public static RideHistoryRepositoryFactory create(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    return new RideHistoryRepositoryFactory(apiServiceProvider, contextProvider, appConfigProvider, dbManagerProvider);
  }

  /**
   * These take resolved values, not holders, even though the names end in Provider.
   */
  public static RideHistoryRepositoryImpl newInstance(ApiService apiService,
      HeaderProvider contextProvider, AppConfig appConfigProvider, DBManager dbManagerProvider) {
    return new RideHistoryRepositoryImpl(apiService, contextProvider, appConfigProvider, dbManagerProvider);
  }
}
