/*
 * Supplies a TransferMoneyService that DependencyProvider.provideSTCRepository builds from three
 * inputs: an ApiService, a HeaderProvider and a PreferenceStore. get() resolves all three
 * providers, and provideRemoteSource forwards the values to the module in the same order.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.TransferMoneyService;

public final class RemoteSourceFactory implements Provider<TransferMoneyService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> appProvider;

  private final Provider<PreferenceStore> utilsProvider;

  public RemoteSourceFactory(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> appProvider, Provider<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appProvider = appProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public TransferMoneyService get() {
    // Providers are asked left to right: the API service, then the header provider, then the
    // preference store. If one of them throws, the later ones are never called.
    return provideRemoteSource(apiServiceProvider.get(), appProvider.get(), utilsProvider.get());
  }

  public static RemoteSourceFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> appProvider, Provider<PreferenceStore> utilsProvider) {
    return new RemoteSourceFactory(apiServiceProvider, appProvider, utilsProvider);
  }

  public static TransferMoneyService provideRemoteSource(ApiService apiService,
      HeaderProvider app, PreferenceStore utils) {
    // Any null result from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideSTCRepository(apiService, app, utils));
  }
}
