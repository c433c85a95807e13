/*
 * Supplies a FacialRecognitionService from
 * DependencyProvider.INSTANCE.provideFacialRecognitionRepository, using an ApiService, a
 * HeaderProvider and a PreferenceStore. The factory holds only the three providers. get() resolves
 * them left to right and calls provideRouteService, which forwards them unchanged and null-checks
 * the module's return. Each call therefore yields whatever the providers and the module produce at
 * that moment.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.FacialRecognitionService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RouteServiceFactory implements Provider {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<HeaderProvider> providerProvider;

  private final Provider<PreferenceStore> utilsProvider;

  public RouteServiceFactory(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static RouteServiceFactory create(Provider<ApiService> apiServiceProvider,
      Provider<HeaderProvider> providerProvider, Provider<PreferenceStore> utilsProvider) {
    return new RouteServiceFactory(apiServiceProvider, providerProvider, utilsProvider);
  }

  /**
   * Usable without a factory instance; a null from provideFacialRecognitionRepository throws
   * NullPointerException.
   */
  public static FacialRecognitionService provideRouteService(ApiService apiService,
      HeaderProvider provider, PreferenceStore utils) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideFacialRecognitionRepository(apiService, provider, utils));
  }

  @Override
  public FacialRecognitionService get() {
    return provideRouteService(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
