/*
 * Builds MessagesRepositoryImpl objects from four held a_2 holders for ApiService, HeaderProvider,
 * AppConfig and DBManager. The constructor or create() stores the holders. Each get() then asks
 * every holder for a value and hands the four results to newInstance, which calls the
 * MessagesRepositoryImpl constructor, so no repository is kept between calls.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.AppConfig;
import javax.inject.Provider;

public final class DatabaseBackedRepositoryFactory implements a_2<MessagesRepositoryImpl> {
  private final a_2<ApiService> apiServiceProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<DBManager> dbManagerProvider;

  public DatabaseBackedRepositoryFactory(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    // Holders are stored without null checks, so a null one fails with a NullPointerException only
    // when get() calls it.
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public MessagesRepositoryImpl get() {
    // Java evaluates arguments left to right, so the holders are queried in this order. If one
    // throws, the later ones are not called and nothing is built.
    return newInstance(apiServiceProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get());
  }

  public static DatabaseBackedRepositoryFactory create(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    return new DatabaseBackedRepositoryFactory(apiServiceProvider, contextProvider, appConfigProvider, dbManagerProvider);
  }

  public static MessagesRepositoryImpl newInstance(ApiService apiService, HeaderProvider context,
      AppConfig appConfig, DBManager dbManager) {
    return new MessagesRepositoryImpl(apiService, context, appConfig, dbManager);
  }
}
