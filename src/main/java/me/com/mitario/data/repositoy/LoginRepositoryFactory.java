/*
 * Assembles LoginRepositoryImpl from ApiService, DeviceUtil, HeaderProvider, PreferenceStore,
 * DBManager and DriverManager. The constructor or create() captures one holder per dependency.
 * get() resolves them all and passes the values to newInstance, the only place that calls the
 * LoginRepositoryImpl constructor.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.DeviceUtil;
import javax.inject.Provider;

/**
 * Builds LoginRepositoryImpl from six held Provider values. Nothing is cached here, so every get()
 * returns a new repository.
 */
public final class LoginRepositoryFactory implements Provider<LoginRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Yields DeviceUtil values, passed as the second constructor argument.
   */
  private final Provider<DeviceUtil> preferenceStoreProvider;

  private final Provider<HeaderProvider> contextProvider;

  private final Provider<PreferenceStore> appConfigProvider;

  private final Provider<DBManager> dbManagerProvider;

  /**
   * Yields the DriverManager, which newInstance receives as userManager.
   */
  private final Provider<DriverManager> userManagerProvider;

  public LoginRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> preferenceStoreProvider, Provider<HeaderProvider> contextProvider,
      Provider<PreferenceStore> appConfigProvider, Provider<DBManager> dbManagerProvider,
      Provider<DriverManager> userManagerProvider) {
    // No argument is checked, so a null holder shows up only as a NullPointerException when get()
    // dereferences it.
    this.apiServiceProvider = apiServiceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the ApiService holder is asked first and
    // the DriverManager holder last. If one throws, the later holders are never called.
    return newInstance(apiServiceProvider.get(), preferenceStoreProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get(), userManagerProvider.get());
  }

  public static LoginRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<DeviceUtil> preferenceStoreProvider, Provider<HeaderProvider> contextProvider,
      Provider<PreferenceStore> appConfigProvider, Provider<DBManager> dbManagerProvider,
      Provider<DriverManager> userManagerProvider) {
    // Equivalent to calling the constructor; it adds no caching or scoping.
    return new LoginRepositoryFactory(apiServiceProvider, preferenceStoreProvider, contextProvider, appConfigProvider, dbManagerProvider, userManagerProvider);
  }

  /**
   * Usable without Provider holders, so prepared instances can be passed in directly.
   */
  public static LoginRepositoryImpl newInstance(ApiService apiService,
      DeviceUtil preferenceStore, HeaderProvider context, PreferenceStore appConfig,
      DBManager dbManager, DriverManager userManager) {
    return new LoginRepositoryImpl(apiService, preferenceStore, context, appConfig, dbManager, userManager);
  }
}
