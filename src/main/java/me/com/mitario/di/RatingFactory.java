/*
 * Supplies a FileUploadService from DependencyProvider.INSTANCE.provideRatePassengerRepository.
 * Unlike the neighbouring repository factories, it takes a RatingApiService rather than the main
 * ApiService, together with a HeaderProvider and a PreferenceStore. Providers are only stored at
 * construction and are resolved again on every get(), and the module's result is null-checked.
 */
package me.com.mitario.di;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.rateapiservice.RatingApiService;
import me.com.mitario.utils.PreferenceStore;
import ol.FileUploadService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RatingFactory implements Provider {
  private final Provider<RatingApiService> ratingApiServiceProvider;

  private final Provider<HeaderProvider> providerProvider;

  private final Provider<PreferenceStore> utilsProvider;

  public RatingFactory(
      Provider<RatingApiService> ratingApiServiceProvider, Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> utilsProvider) {
    this.ratingApiServiceProvider = ratingApiServiceProvider;
    this.providerProvider = providerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static RatingFactory create(
      Provider<RatingApiService> ratingApiServiceProvider, Provider<HeaderProvider> providerProvider,
      Provider<PreferenceStore> utilsProvider) {
    return new RatingFactory(ratingApiServiceProvider, providerProvider, utilsProvider);
  }

  /**
   * Static entry for callers holding the three dependencies; a null from
   * provideRatePassengerRepository throws NullPointerException.
   */
  public static FileUploadService provideRating(RatingApiService ratingApiService,
      HeaderProvider provider, PreferenceStore utils) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideRatePassengerRepository(ratingApiService, provider, utils));
  }

  @Override
  public FileUploadService get() {
    return provideRating(ratingApiServiceProvider.get(), providerProvider.get(), utilsProvider.get());
  }
}
