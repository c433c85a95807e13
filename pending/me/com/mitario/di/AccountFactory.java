package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.WalletHistoryService;

/**
 * Produces a WalletHistoryService from three providers. The providers are left untouched until
 * get(), and no result is cached.
 */
public final class AccountFactory implements pi.a_2 {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<HeaderProvider> providerProvider;

  private final pi.a_2<PreferenceStore> utilsProvider;

  public AccountFactory(pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider, pi.a_2<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static AccountFactory create(pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider, pi.a_2<PreferenceStore> utilsProvider) {
    return new AccountFactory(apiServiceProvider, providerProvider, utilsProvider);
  }

  public static WalletHistoryService provideAccount(ApiService apiService,
      HeaderProvider provider, PreferenceStore utils) {
    return pg.d_2.d(DependencyProvider.INSTANCE.provideWalletRepository(apiService, provider, utils));
  }

  @Override
  public WalletHistoryService get() {
    // Providers are resolved left to right. A failure in one stops the later ones from being
    // asked.
    return provideAccount(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
