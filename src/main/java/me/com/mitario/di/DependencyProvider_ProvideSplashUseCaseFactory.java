/*
 * Supplies a ValidateSessionUseCase from a DriverSessionService; the service is resolved through
 * the stored Provider inside get() and handed to DependencyProvider.INSTANCE.provideSplashUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.DriverSessionService;
import splash.ValidateSessionUseCase;

public final class DependencyProvider_ProvideSplashUseCaseFactory implements Provider<ValidateSessionUseCase> {
  private final Provider<DriverSessionService> provider;

  public DependencyProvider_ProvideSplashUseCaseFactory(Provider<DriverSessionService> provider) {
    this.provider = provider;
  }

  @Override
  public ValidateSessionUseCase get() {
    return provide(provider.get());
  }

  /**
   * Only wraps the Provider; the session service is not requested until get().
   */
  public static DependencyProvider_ProvideSplashUseCaseFactory create(Provider<DriverSessionService> provider) {
    return new DependencyProvider_ProvideSplashUseCaseFactory(provider);
  }

  public static ValidateSessionUseCase provide(DriverSessionService driverSessionService) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideSplashUseCase(driverSessionService));
  }
}
