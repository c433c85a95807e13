package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.WalletTopUpService;

/**
 * Produces a WalletTopUpService from the API service, header provider and preferences. The three
 * providers are left untouched until get().
 */
public final class PriceFactory implements pi.a_2 {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<HeaderProvider> providerProvider;

  private final pi.a_2<PreferenceStore> utilsProvider;

  public PriceFactory(pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider, pi.a_2<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static PriceFactory create(pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider, pi.a_2<PreferenceStore> utilsProvider) {
    return new PriceFactory(apiServiceProvider, providerProvider, utilsProvider);
  }

  public static WalletTopUpService providePrice(ApiService apiService, HeaderProvider provider,
      PreferenceStore utils) {
    return pg.d_2.d(DependencyProvider.INSTANCE.provideWalletTopUpRepository(apiService, provider, utils));
  }

  @Override
  public WalletTopUpService get() {
    // Every call resolves all three providers and rebuilds. No instance is kept here, so any
    // sharing has to come from whoever holds this factory.
    return providePrice(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
