/*
 * Supplies a WalletTopUpService from DependencyProvider.INSTANCE.provideWalletTopUpRepository,
 * given an ApiService, a HeaderProvider and a PreferenceStore. It has the same shape as
 * AccountFactory and ApiEntityFactory: providers are stored at construction, resolved afresh on
 * each get(), and the module result is null-checked. Only the module method differs.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.WalletTopUpService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PriceFactory implements Provider {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> providerProvider;

  private final Provider<PreferenceStore> utilsProvider;

  public PriceFactory(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static PriceFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> utilsProvider) {
    return new PriceFactory(apiServiceProvider, providerProvider, utilsProvider);
  }

  /**
   * Static form for callers that already hold the three dependencies; a null from
   * provideWalletTopUpRepository throws NullPointerException.
   */
  public static WalletTopUpService providePrice(ApiService apiService, HeaderProvider provider,
      PreferenceStore utils) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideWalletTopUpRepository(apiService, provider, utils));
  }

  @Override
  public WalletTopUpService get() {
    return providePrice(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
