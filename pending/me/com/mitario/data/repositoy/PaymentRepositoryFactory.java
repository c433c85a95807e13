/*
 * Creates PaymentRepositoryImpl instances from four holders for ApiService, HeaderProvider,
 * AppConfig and DBManager. get() fetches one value from each holder and forwards them to
 * newInstance, which runs the PaymentRepositoryImpl constructor, so every get() returns a new
 * repository.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.AppConfig;
import javax.inject.Provider;

public final class PaymentRepositoryFactory implements a_2<PaymentRepositoryImpl> {
  private final a_2<ApiService> apiServiceProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<DBManager> dbManagerProvider;

  public PaymentRepositoryFactory(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    // Stored as given, so a null holder is only detected when get() dereferences it.
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public PaymentRepositoryImpl get() {
    // Holders are asked in argument order, from ApiService through DBManager. A failure in one
    // stops the rest, and no repository is returned.
    return newInstance(apiServiceProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get());
  }

  public static PaymentRepositoryFactory create(a_2<ApiService> apiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider,
      a_2<DBManager> dbManagerProvider) {
    return new PaymentRepositoryFactory(apiServiceProvider, contextProvider, appConfigProvider, dbManagerProvider);
  }

  public static PaymentRepositoryImpl newInstance(ApiService apiService, HeaderProvider context,
      AppConfig appConfig, DBManager dbManager) {
    return new PaymentRepositoryImpl(apiService, context, appConfig, dbManager);
  }
}
