/*
 * Supplies a DeleteAccountService from DependencyProvider.INSTANCE.provideDeleteAccountRepository,
 * given an ApiService, a HeaderProvider and a PreferenceStore. The three providers are stored
 * untouched at construction. Each get() resolves them left to right and passes them through
 * provideApiEntity. Nothing is cached here, so the result's lifetime depends on how the providers
 * and the module method are scoped.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.DeleteAccountService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApiEntityFactory implements Provider {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> providerProvider;

  private final Provider<PreferenceStore> utilsProvider;

  public ApiEntityFactory(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static ApiEntityFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> utilsProvider) {
    return new ApiEntityFactory(apiServiceProvider, providerProvider, utilsProvider);
  }

  /**
   * Callable without an instance; throws NullPointerException if provideDeleteAccountRepository
   * returns null.
   */
  public static DeleteAccountService provideApiEntity(ApiService apiService,
      HeaderProvider provider, PreferenceStore utils) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDeleteAccountRepository(apiService, provider, utils));
  }

  @Override
  public DeleteAccountService get() {
    return provideApiEntity(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
