/*
 * Builds RideAssignedRepositoryImpl objects from holders for ApiService, HeaderProvider, AppConfig
 * and DBManager. get() pulls a value from each holder and hands all four to newInstance, which
 * invokes the RideAssignedRepositoryImpl constructor, so each get() gives a separate repository.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.AppConfig;
import javax.inject.Provider;

public final class RideAssignedRepositoryFactory implements a_2<RideAssignedRepositoryImpl> {
  private final a_2<ApiService> apiServiceProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<DBManager> dbManagerProvider;

  public RideAssignedRepositoryFactory(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    // There is no validation here, so a null holder leads to a NullPointerException inside get(),
    // not at construction.
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public RideAssignedRepositoryImpl get() {
    // The holders are queried left to right, and if any throws, the remaining ones are skipped.
    return newInstance(apiServiceProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get());
  }

  public static RideAssignedRepositoryFactory create(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    return new RideAssignedRepositoryFactory(apiServiceProvider, contextProvider, appConfigProvider, dbManagerProvider);
  }

  /**
   * Despite the holder-style names, these parameters take resolved values rather than holders.
   */
  public static RideAssignedRepositoryImpl newInstance(ApiService apiService,
      HeaderProvider contextProvider, AppConfig appConfigProvider, DBManager dbManagerProvider) {
    return new RideAssignedRepositoryImpl(apiService, contextProvider, appConfigProvider, dbManagerProvider);
  }
}
