/*
 * Produces a new ProfileRepositoryImpl on each get() by resolving six holders and passing their
 * values to newInstance. The holders are fixed when the factory is made through the constructor or
 * create(). None of them is replaced afterwards, since every field is final.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.documentservice.DocumentApiService;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.PreferenceStore;
import javax.inject.Provider;

/**
 * Builds ProfileRepositoryImpl. Besides the shared ApiService, HeaderProvider, PreferenceStore and
 * DBManager, it needs DocumentApiService and DriverManager.
 */
public final class ProfileRepositoryFactory implements Provider<ProfileRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Holds the DocumentApiService, passed as the second constructor argument right after the
   * ApiService.
   */
  private final Provider<DocumentApiService> documentApiServiceProvider;

  private final Provider<HeaderProvider> contextProvider;

  /**
   * This holder returns PreferenceStore, and newInstance names the resolved value appConfig.
   */
  private final Provider<PreferenceStore> appConfigProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<DriverManager> userManagerProvider;

  public ProfileRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<DocumentApiService> documentApiServiceProvider,
      Provider<HeaderProvider> contextProvider, Provider<PreferenceStore> appConfigProvider,
      Provider<DBManager> dbManagerProvider, Provider<DriverManager> userManagerProvider) {
    // Stored without null checks, so a missing holder is only noticed when get() runs.
    this.apiServiceProvider = apiServiceProvider;
    this.documentApiServiceProvider = documentApiServiceProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // The six holders are resolved left to right, from ApiService first to DriverManager last. An
    // exception from any of them ends the call with no repository.
    return newInstance(apiServiceProvider.get(), documentApiServiceProvider.get(), contextProvider.get(), appConfigProvider.get(), dbManagerProvider.get(), userManagerProvider.get());
  }

  public static ProfileRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<DocumentApiService> documentApiServiceProvider,
      Provider<HeaderProvider> contextProvider, Provider<PreferenceStore> appConfigProvider,
      Provider<DBManager> dbManagerProvider, Provider<DriverManager> userManagerProvider) {
    return new ProfileRepositoryFactory(apiServiceProvider, documentApiServiceProvider, contextProvider, appConfigProvider, dbManagerProvider, userManagerProvider);
  }

  /**
   * Needs no factory instance, so callers that already hold the six objects can call it directly
   * and get a new repository each time.
   */
  public static ProfileRepositoryImpl newInstance(ApiService apiService,
      DocumentApiService documentApiService, HeaderProvider context, PreferenceStore appConfig,
      DBManager dbManager, DriverManager userManager) {
    return new ProfileRepositoryImpl(apiService, documentApiService, context, appConfig, dbManager, userManager);
  }
}
