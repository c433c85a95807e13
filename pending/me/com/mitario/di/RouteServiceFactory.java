package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.FacialRecognitionService;

/**
 * Produces a FacialRecognitionService from the API service, header provider and preferences.
 * Nothing is cached, so each get() rebuilds it.
 */
public final class RouteServiceFactory implements pi.a_2 {
  private final pi.a_2<ApiService> apiServiceProvider;

  private final pi.a_2<HeaderProvider> providerProvider;

  private final pi.a_2<PreferenceStore> utilsProvider;

  public RouteServiceFactory(pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider, pi.a_2<PreferenceStore> utilsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static RouteServiceFactory create(pi.a_2<ApiService> apiServiceProvider,
      pi.a_2<HeaderProvider> providerProvider, pi.a_2<PreferenceStore> utilsProvider) {
    return new RouteServiceFactory(apiServiceProvider, providerProvider, utilsProvider);
  }

  /**
   * Static, so a set of dependencies that is already resolved can be passed in directly. get()
   * takes the same path.
   */
  public static FacialRecognitionService provideRouteService(ApiService apiService,
      HeaderProvider provider, PreferenceStore utils) {
    return pg.d_2.d(DependencyProvider.INSTANCE.provideFacialRecognitionRepository(apiService, provider, utils));
  }

  @Override
  public FacialRecognitionService get() {
    return provideRouteService(apiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
