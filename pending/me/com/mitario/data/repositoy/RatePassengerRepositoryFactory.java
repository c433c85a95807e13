package me.com.mitario.data.repositoy;

import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.remote.rateapiservice.RatingApiService;
import me.com.mitario.utils.AppConfig;
import Provider;
import javax.inject.Provider;

/**
 * Builds RatePassengerRepositoryImpl from a RatingApiService plus HeaderProvider and AppConfig. It
 * takes no DBManager.
 */
public final class RatePassengerRepositoryFactory implements a_2<RatePassengerRepositoryImpl> {
  private final a_2<RatingApiService> ratingApiServiceProvider;

  private final a_2<HeaderProvider> contextProvider;

  private final a_2<AppConfig> appConfigProvider;

  public RatePassengerRepositoryFactory(
      a_2<RatingApiService> ratingApiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider) {
    // No checks are made. A null holder throws once get() is called.
    this.ratingApiServiceProvider = ratingApiServiceProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Resolves three values per call and returns a fresh repository each time.
   */
  @Override
  public RatePassengerRepositoryImpl get() {
    return newInstance(ratingApiServiceProvider.get(), contextProvider.get(), appConfigProvider.get());
  }

  public static RatePassengerRepositoryFactory create(
      a_2<RatingApiService> ratingApiServiceProvider,
      a_2<HeaderProvider> contextProvider, a_2<AppConfig> appConfigProvider) {
    return new RatePassengerRepositoryFactory(ratingApiServiceProvider, contextProvider, appConfigProvider);
  }

  /**
   * Builds from ready values without any a_2.
   */
  public static RatePassengerRepositoryImpl newInstance(RatingApiService ratingApiService,
      HeaderProvider context, AppConfig appConfig) {
    return new RatePassengerRepositoryImpl(ratingApiService, context, appConfig);
  }
}
