/*
 * Builds a DeewanService from a DeewanApiService, a HeaderProvider and a PreferenceStore by
 * passing them to DependencyProvider.provideDeewanRepository. It is the middle link of a chain:
 * DeewanApiServiceProvider turns a Retrofit into the DeewanApiService type taken here, and
 * DeewanAuthProviderFactory turns this output type into a DeewanAuthUseCase. All three inputs are
 * resolved only inside get(), left to right.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.DeewanService;

public final class DeewanRepositoryProviderFactory implements Provider<DeewanService> {

  /**
   * Holds a provider, not the API, so nothing downstream is built until get() runs.
   */
  private final Provider<DeewanApiService> apiServiceProvider;

  private final Provider<HeaderProvider> coreProvider;

  private final Provider<PreferenceStore> utilsProvider;

  public DeewanRepositoryProviderFactory(Provider<DeewanApiService> apiServiceProvider,
      Provider<HeaderProvider> coreProvider, Provider<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.coreProvider = coreProvider;
    this.utilsProvider = utilsProvider;
  }

  public static DeewanRepositoryProviderFactory create(
      Provider<DeewanApiService> apiServiceProvider, Provider<HeaderProvider> coreProvider,
      Provider<PreferenceStore> utilsProvider) {
    return new DeewanRepositoryProviderFactory(apiServiceProvider, coreProvider, utilsProvider);
  }

  public static DeewanService provideDeewanRepositoryValue(DeewanApiService deewanApiService,
      HeaderProvider core, PreferenceStore utils) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDeewanRepository(deewanApiService, core, utils));
  }

  @Override
  public DeewanService get() {
    return provideDeewanRepositoryValue(apiServiceProvider.get(), coreProvider.get(), utilsProvider.get());
  }
}
