package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.DeleteAccountService;

/**
 * Produces a DeleteAccountService from the API service, header provider and preference store.
 * Nothing is cached, so every get() rebuilds it.
 */
public final class ApiEntityFactory implements pi.a_2 {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<HeaderProvider> providerProvider;

  private final pi.a_2<PreferenceStore> utilsProvider;

  public ApiEntityFactory(pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider, pi.a_2<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static ApiEntityFactory create(pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider, pi.a_2<PreferenceStore> utilsProvider) {
    return new ApiEntityFactory(apiServiceProvider, providerProvider, utilsProvider);
  }

  /**
   * Static, so the same build can run with dependencies that are already resolved and no factory
   * instance. get() goes through this same path.
   */
  public static DeleteAccountService provideApiEntity(ApiService apiService,
      HeaderProvider provider, PreferenceStore utils) {
    return pg.d_2.d(DependencyProvider.INSTANCE.provideDeleteAccountRepository(apiService, provider, utils));
  }

  @Override
  public DeleteAccountService get() {
    return provideApiEntity(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
