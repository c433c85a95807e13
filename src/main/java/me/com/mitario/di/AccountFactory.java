/*
 * Supplies a WalletHistoryService built by DependencyProvider.INSTANCE.provideWalletRepository
 * from an ApiService, a HeaderProvider and a PreferenceStore. The constructor and create() only
 * keep the three providers. get() resolves them in that order on every call and hands the results
 * to provideAccount, which null-checks the module's return value.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.WalletHistoryService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AccountFactory implements Provider {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> providerProvider;

  private final Provider<PreferenceStore> utilsProvider;

  public AccountFactory(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static AccountFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> utilsProvider) {
    return new AccountFactory(apiServiceProvider, providerProvider, utilsProvider);
  }

  /**
   * Delegates to provideWalletRepository; a null from it raises NullPointerException instead of
   * reaching whoever injects WalletHistoryService.
   */
  public static WalletHistoryService provideAccount(ApiService apiService,
      HeaderProvider provider, PreferenceStore utils) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideWalletRepository(apiService, provider, utils));
  }

  @Override
  public WalletHistoryService get() {
    return provideAccount(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
