package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.AppConfig;
import me.com.mitario.utils.DeviceUtil;
import Provider;
import javax.inject.Provider;

/**
 * Builds LoginRepositoryImpl from six held a_2 values. Nothing is cached here, so every get()
 * returns a new repository.
 */
public final class LoginRepositoryFactory implements a_2<LoginRepositoryImpl> {
  private final a_2<ApiService> apiServiceProvider;

  private final a_2<DeviceUtil> preferenceStoreProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  private final a_2<DBManager> dbManagerProvider;

  private final a_2<DriverManager> userManagerProvider;

  public LoginRepositoryFactory(a_2<ApiService> apiServiceProvider,
      a_2<DeviceUtil> preferenceStoreProvider, a_2<HeaderProvider> contextProvider,
      a_2<AppConfig> appConfigProvider, a_2<DBManager> dbManagerProvider,
      a_2<DriverManager> userManagerProvider) {
    // Fields are final and assigned once. Nulls are accepted here and show up as
    // NullPointerException on the first get().
    this.apiServiceProvider = apiServiceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Values are obtained in parameter order, apiService first and userManager last. A failure in
   * any get() stops construction.
   */
  @Override
  public LoginRepositoryImpl get() {
    return newInstance(apiServiceProvider.get(), preferenceStoreProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get(), userManagerProvider.get());
  }

  public static LoginRepositoryFactory create(a_2<ApiService> apiServiceProvider,
      a_2<DeviceUtil> preferenceStoreProvider, a_2<HeaderProvider> contextProvider,
      a_2<AppConfig> appConfigProvider, a_2<DBManager> dbManagerProvider,
      a_2<DriverManager> userManagerProvider) {
    return new LoginRepositoryFactory(apiServiceProvider, preferenceStoreProvider, contextProvider, appConfigProvider, dbManagerProvider, userManagerProvider);
  }

  /**
   * Usable without a_2 holders, so prepared instances can be passed in directly.
   */
  public static LoginRepositoryImpl newInstance(ApiService apiService,
      DeviceUtil preferenceStore, HeaderProvider context, AppConfig appConfig,
      DBManager dbManager, DriverManager userManager) {
    return new LoginRepositoryImpl(apiService, preferenceStore, context, appConfig, dbManager, userManager);
  }
}
