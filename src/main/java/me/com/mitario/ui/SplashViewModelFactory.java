/*
 * Builds SplashViewModel objects from six providers, kept and passed in one order throughout. The
 * order is ValidateSessionUseCase, CreateOtpSessionUseCase, CreateSessionUseCase,
 * CacheDriverSessionUseCase, CacheDriverDataUseCase, then HeaderProvider. get calls each provider
 * once in that order, and newInstance hands the values to SplashViewModel's constructor. The raw
 * Provider type is narrowed by get's SplashViewModel return type.
 */
package me.com.mitario.ui;

import session.CacheDriverDataUseCase;
import session.CacheDriverSessionUseCase;
import session.CreateSessionUseCase;
import splash.ValidateSessionUseCase;
import app.login.CreateOtpSessionUseCase;
import me.com.mitario.core.provider.HeaderProvider;
import javax.inject.Provider;

public final class SplashViewModelFactory implements Provider {
  private final Provider<ValidateSessionUseCase> authManagerProvider;

  private final Provider<CreateOtpSessionUseCase> tripRepositoryProvider;

  private final Provider<CreateSessionUseCase> locationProvider;

  private final Provider<CacheDriverSessionUseCase> cacheProvider;

  private final Provider<CacheDriverDataUseCase> analyticsProvider;

  private final Provider<HeaderProvider> resourceProvider;

  /**
   * Providers are stored, not called, so constructing the factory never triggers any use case.
   */
  public SplashViewModelFactory(Provider<ValidateSessionUseCase> authManagerProvider,
      Provider<CreateOtpSessionUseCase> tripRepositoryProvider,
      Provider<CreateSessionUseCase> locationProvider,
      Provider<CacheDriverSessionUseCase> cacheProvider,
      Provider<CacheDriverDataUseCase> analyticsProvider,
      Provider<HeaderProvider> resourceProvider) {
    this.authManagerProvider = authManagerProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.locationProvider = locationProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
  }

  public static SplashViewModelFactory create(
      Provider<ValidateSessionUseCase> authManagerProvider,
      Provider<CreateOtpSessionUseCase> tripRepositoryProvider,
      Provider<CreateSessionUseCase> locationProvider,
      Provider<CacheDriverSessionUseCase> cacheProvider,
      Provider<CacheDriverDataUseCase> analyticsProvider,
      Provider<HeaderProvider> resourceProvider) {
    return new SplashViewModelFactory(authManagerProvider, tripRepositoryProvider, locationProvider, cacheProvider, analyticsProvider, resourceProvider);
  }

  /**
   * Takes already-built values and passes them on unchecked, in the same order as the parameters.
   */
  public static SplashViewModel newInstance(ValidateSessionUseCase authManager,
      CreateOtpSessionUseCase tripRepository, CreateSessionUseCase location,
      CacheDriverSessionUseCase cache, CacheDriverDataUseCase analytics,
      HeaderProvider resource) {
    return new SplashViewModel(authManager, tripRepository, location, cache, analytics, resource);
  }

  @Override
  public SplashViewModel get() {
    // Six provider lookups happen on every call. A throwing provider stops creation before the
    // SplashViewModel constructor runs.
    return newInstance(authManagerProvider.get(), tripRepositoryProvider.get(), locationProvider.get(), cacheProvider.get(), analyticsProvider.get(), resourceProvider.get());
  }
}
