package me.com.mitario.ui;

import session.CacheDriverDataUseCase;
import session.CacheDriverSessionUseCase;
import session.CreateSessionUseCase;
import launch.ValidateSessionUseCase;
import app.login.CreateOtpSessionUseCase;
import me.com.mitario.core.provider.HeaderProvider;

/**
 * Builds a new SplashViewModel on every get, taking each use case from its provider at that
 * moment.
 */
public final class SplashViewModelFactory implements pi.a_2 {
  /**
   * Go by type: authManagerProvider yields ValidateSessionUseCase, tripRepositoryProvider
   * CreateOtpSessionUseCase, locationProvider CreateSessionUseCase, cacheProvider
   * CacheDriverSessionUseCase, analyticsProvider CacheDriverDataUseCase, resourceProvider
   * HeaderProvider.
   */
  private final pi.a_2<ValidateSessionUseCase> authManagerProvider;

  private final pi.a_2<CreateOtpSessionUseCase> tripRepositoryProvider;

  private final pi.a_2<CreateSessionUseCase> locationProvider;

  private final pi.a_2<CacheDriverSessionUseCase> cacheProvider;

  private final pi.a_2<CacheDriverDataUseCase> analyticsProvider;

  private final pi.a_2<HeaderProvider> resourceProvider;

  public SplashViewModelFactory(pi.a_2<ValidateSessionUseCase> authManagerProvider,
      pi.a_2<CreateOtpSessionUseCase> tripRepositoryProvider,
      pi.a_2<CreateSessionUseCase> locationProvider,
      pi.a_2<CacheDriverSessionUseCase> cacheProvider,
      pi.a_2<CacheDriverDataUseCase> analyticsProvider,
      pi.a_2<HeaderProvider> resourceProvider) {
    this.authManagerProvider = authManagerProvider;
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.locationProvider = locationProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
  }

  public static SplashViewModelFactory create(
      pi.a_2<ValidateSessionUseCase> authManagerProvider,
      pi.a_2<CreateOtpSessionUseCase> tripRepositoryProvider,
      pi.a_2<CreateSessionUseCase> locationProvider,
      pi.a_2<CacheDriverSessionUseCase> cacheProvider,
      pi.a_2<CacheDriverDataUseCase> analyticsProvider,
      pi.a_2<HeaderProvider> resourceProvider) {
    return new SplashViewModelFactory(authManagerProvider, tripRepositoryProvider, locationProvider, cacheProvider, analyticsProvider, resourceProvider);
  }

  /**
   * Argument order follows the SplashViewModel constructor; all six types differ, so a swap fails
   * to compile.
   */
  public static SplashViewModel newInstance(ValidateSessionUseCase authManager,
      CreateOtpSessionUseCase tripRepository, CreateSessionUseCase location,
      CacheDriverSessionUseCase cache, CacheDriverDataUseCase analytics,
      HeaderProvider resource) {
    return new SplashViewModel(authManager, tripRepository, location, cache, analytics, resource);
  }

  @Override
  public SplashViewModel get() {
    return newInstance(authManagerProvider.get(), tripRepositoryProvider.get(), locationProvider.get(), cacheProvider.get(), analyticsProvider.get(), resourceProvider.get());
  }
}
