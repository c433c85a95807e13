/*
 * Creates RatePassengerRepositoryImpl objects from three holders for RatingApiService,
 * HeaderProvider and PreferenceStore. get() resolves them and delegates to newInstance, which
 * builds a fresh repository each time.
 */
package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.rateapiservice.RatingApiService;
import me.com.mitario.utils.PreferenceStore;
import javax.inject.Provider;

public final class RatePassengerRepositoryFactory implements Provider<RatePassengerRepositoryImpl> {
  private final Provider<RatingApiService> ratingApiServiceProvider;

  private final Provider<HeaderProvider> contextProvider;

  /**
   * Returns PreferenceStore values, not AppConfig, despite the field name.
   */
  private final Provider<PreferenceStore> appConfigProvider;

  public RatePassengerRepositoryFactory(
      Provider<RatingApiService> ratingApiServiceProvider,
      Provider<HeaderProvider> contextProvider, Provider<PreferenceStore> appConfigProvider) {
    // Stored unchecked, so a null holder causes a NullPointerException when get() runs.
    this.ratingApiServiceProvider = ratingApiServiceProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public RatePassengerRepositoryImpl get() {
    // RatingApiService is resolved first and PreferenceStore last. If one holder throws, the rest
    // are skipped.
    return newInstance(ratingApiServiceProvider.get(), contextProvider.get(), appConfigProvider.get());
  }

  /**
   * Returns a new factory holding the three given holders, just as the constructor does.
   */
  public static RatePassengerRepositoryFactory create(
      Provider<RatingApiService> ratingApiServiceProvider,
      Provider<HeaderProvider> contextProvider, Provider<PreferenceStore> appConfigProvider) {
    return new RatePassengerRepositoryFactory(ratingApiServiceProvider, contextProvider, appConfigProvider);
  }

  /**
   * Builds from ready values without any Provider.
   */
  public static RatePassengerRepositoryImpl newInstance(RatingApiService ratingApiService,
      HeaderProvider context, PreferenceStore appConfig) {
    return new RatePassengerRepositoryImpl(ratingApiService, context, appConfig);
  }
}
