/*
 * Supplies a SessionSaveUseCase by fetching a DriverRideService from the stored provider and
 * passing it to DependencyProvider.INSTANCE.provideSessionSaveUseCase.
 */
package me.com.mitario.di;

import app.login.SessionSaveUseCase;
import ol.DriverRideService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SessionSaveUseCaseFactory implements Provider<SessionSaveUseCase> {
  private final Provider<DriverRideService> driverRideServiceProvider;

  public SessionSaveUseCaseFactory(Provider<DriverRideService> driverRideServiceProvider) {
    this.driverRideServiceProvider = driverRideServiceProvider;
  }

  @Override
  public SessionSaveUseCase get() {
    // The provider is asked on each call; this factory stores neither the service nor the use
    // case.
    return provideSessionSaveUseCase(driverRideServiceProvider.get());
  }

  public static SessionSaveUseCaseFactory create(
      Provider<DriverRideService> driverRideServiceProvider) {
    return new SessionSaveUseCaseFactory(driverRideServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideSessionSaveUseCase(DriverRideService)}. */
  public static SessionSaveUseCase provideSessionSaveUseCase(
      DriverRideService driverRideService) {
    // A null result from DependencyProvider throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideSessionSaveUseCase(driverRideService));
  }
}
