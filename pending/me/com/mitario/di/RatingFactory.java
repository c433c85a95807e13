package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.rateapiservice.RatingApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.FileUploadService;

/**
 * Uses RatingApiService rather than ApiService and produces a FileUploadService through
 * provideRatePassengerRepository.
 */
public final class RatingFactory implements pi.a_2 {
  private final pi.a_2<RatingApiService> ratingApiServiceProvider;

  private final pi.a_2<HeaderProvider> providerProvider;

  private final pi.a_2<PreferenceStore> utilsProvider;

  public RatingFactory(
      pi.a_2<RatingApiService> ratingApiServiceProvider, pi.a_2<HeaderProvider> providerProvider,
      pi.a_2<PreferenceStore> utilsProvider) {
    this.ratingApiServiceProvider = ratingApiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static RatingFactory create(
      pi.a_2<RatingApiService> ratingApiServiceProvider, pi.a_2<HeaderProvider> providerProvider,
      pi.a_2<PreferenceStore> utilsProvider) {
    return new RatingFactory(ratingApiServiceProvider, providerProvider, utilsProvider);
  }

  public static FileUploadService provideRating(RatingApiService ratingApiService,
      HeaderProvider provider, PreferenceStore utils) {
    return pg.d_2.d(DependencyProvider.INSTANCE.provideRatePassengerRepository(ratingApiService, provider, utils));
  }

  @Override
  public FileUploadService get() {
    // The rating service is resolved first, then the header provider and preferences. A throw from
    // one skips the rest, and nothing is cached between calls.
    return provideRating(ratingApiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
