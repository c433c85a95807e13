/*
 * Builds the PromotionService from five collaborators, the main ApiService, a HeaderProvider, a
 * DBManager, a PreferenceStore and a DrmApiService, by handing them to
 * DependencyProvider.providePromotionRepository. Each collaborator stays behind its provider until
 * get() runs, then all five are resolved in the listed order and the module is called once per
 * get(). The module's result passes through Dagger's null check, so a null repository throws
 * NullPointerException instead of being injected.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.drmService.DrmApiService;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.PromotionService;

public final class DrmRepositoryProviderFactory implements Provider<PromotionService> {

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> coreProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<PreferenceStore> utilsProvider;

  /**
   * Kept apart from apiServiceProvider: the repository receives both the general ApiService and
   * this DrmApiService.
   */
  private final Provider<DrmApiService> drmApiServiceProvider;

  public DrmRepositoryProviderFactory(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> coreProvider, Provider<DBManager> dbManagerProvider,
      Provider<PreferenceStore> utilsProvider, Provider<DrmApiService> drmApiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.coreProvider = coreProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.utilsProvider = utilsProvider;
    this.drmApiServiceProvider = drmApiServiceProvider;
  }

  public static DrmRepositoryProviderFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> coreProvider, Provider<DBManager> dbManagerProvider,
      Provider<PreferenceStore> utilsProvider, Provider<DrmApiService> drmApiServiceProvider) {
    return new DrmRepositoryProviderFactory(apiServiceProvider, coreProvider, dbManagerProvider, utilsProvider, drmApiServiceProvider);
  }

  public static PromotionService provideDrmRepositoryValue(ApiService apiService,
      HeaderProvider core, DBManager dbManager, PreferenceStore utils,
      DrmApiService drmApiService) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.providePromotionRepository(apiService, core, dbManager, utils, drmApiService));
  }

  @Override
  public PromotionService get() {
    // Java evaluates arguments left to right, so a provider that throws stops every provider after
    // it from being queried.
    return provideDrmRepositoryValue(apiServiceProvider.get(), coreProvider.get(), dbManagerProvider.get(), utilsProvider.get(), drmApiServiceProvider.get());
  }
}
