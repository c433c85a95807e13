/*
 * Supplies a RideBoardService from five collaborators: ApiService, HeaderProvider,
 * PreferenceStore, ParserUtil and DBManager. Their Providers are stored at construction and
 * resolved in that order inside get(), then passed to
 * DependencyProvider.INSTANCE.provideRideBoardingRepository. Nothing is cached here, so every
 * get() resolves all five again and calls the module anew.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;
import ol.RideBoardService;

public final class DependencyProvider_ProvideRideBoardingRepositoryFactory implements Provider<RideBoardService> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Supplies the HeaderProvider, the second module argument.
   */
  private final Provider<HeaderProvider> providerProvider;

  private final Provider<PreferenceStore> managerProvider;

  /**
   * Unlike in the other repository factories, helperProvider here yields a ParserUtil rather than
   * a DeviceUtil, and it is the fourth argument rather than the second.
   */
  private final Provider<ParserUtil> helperProvider;

  private final Provider<DBManager> dbManagerProvider;

  public DependencyProvider_ProvideRideBoardingRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> managerProvider,
      Provider<ParserUtil> helperProvider, Provider<DBManager> dbManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.managerProvider = managerProvider;
    this.helperProvider = helperProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public RideBoardService get() {
    // If any Provider throws, later ones are skipped and the module is not called.
    return provide(apiServiceProvider.get(), providerProvider.get(), managerProvider.get(), helperProvider.get(), dbManagerProvider.get());
  }

  public static DependencyProvider_ProvideRideBoardingRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> managerProvider,
      Provider<ParserUtil> helperProvider, Provider<DBManager> dbManagerProvider) {
    return new DependencyProvider_ProvideRideBoardingRepositoryFactory(apiServiceProvider, providerProvider, managerProvider, helperProvider, dbManagerProvider);
  }

  public static RideBoardService provide(ApiService apiService, HeaderProvider provider,
      PreferenceStore manager, ParserUtil helper, DBManager dbManager) {
    // NullPointerException here if the module returns null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideRideBoardingRepository(apiService, provider, manager, helper, dbManager));
  }
}
