/*
 * Produces PromotionRepositoryImpl objects from holders for HeaderProvider, DBManager, AppConfig
 * and DrmApiService. Each get() resolves the four holders and passes the values to newInstance,
 * which constructs a new PromotionRepositoryImpl, and nothing is cached.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.drmService.DrmApiService;
import me.com.mitario.utils.AppConfig;
import javax.inject.Provider;

public final class PromotionRepositoryFactory implements a_2<PromotionRepositoryImpl> {
  private final a_2<HeaderProvider> contextProvider;

  private final a_2<DBManager> dbManagerProvider;

  private final a_2<AppConfig> appConfigProvider;

  /**
   * The only remote-service holder kept here is the DrmApiService one; no ApiService holder is
   * taken.
   */
  private final a_2<DrmApiService> drmApiServiceProvider;

  public PromotionRepositoryFactory(a_2<HeaderProvider> contextProvider,
      a_2<DBManager> dbManagerProvider, a_2<AppConfig> appConfigProvider,
      a_2<DrmApiService> drmApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.drmApiServiceProvider = drmApiServiceProvider;
  }

  @Override
  public PromotionRepositoryImpl get() {
    // Arguments are evaluated left to right, so HeaderProvider is resolved first and DrmApiService
    // last. This matches the newInstance and constructor parameter order, which here starts with
    // the HeaderProvider rather than an API service.
    return newInstance(contextProvider.get(), dbManagerProvider.get(), appConfigProvider.get(), drmApiServiceProvider.get());
  }

  public static PromotionRepositoryFactory create(a_2<HeaderProvider> contextProvider,
      a_2<DBManager> dbManagerProvider, a_2<AppConfig> appConfigProvider,
      a_2<DrmApiService> drmApiServiceProvider) {
    return new PromotionRepositoryFactory(contextProvider, dbManagerProvider, appConfigProvider, drmApiServiceProvider);
  }

  public static PromotionRepositoryImpl newInstance(HeaderProvider context, DBManager dbManager,
      AppConfig appConfig, DrmApiService drmApiService) {
    return new PromotionRepositoryImpl(context, dbManager, appConfig, drmApiService);
  }
}
