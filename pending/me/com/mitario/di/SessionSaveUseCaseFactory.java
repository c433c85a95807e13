package me.com.mitario.di;

import app.login.SessionSaveUseCase;
import ol.DriverRideService;

/**
 * Supplies SessionSaveUseCase. It shares the DriverRideService dependency with the other session
 * use-case factories.
 */
public final class SessionSaveUseCaseFactory implements pi.a_2<SessionSaveUseCase> {
  private final pi.a_2<DriverRideService> driverRideServiceProvider;

  public SessionSaveUseCaseFactory(pi.a_2<DriverRideService> driverRideServiceProvider) {
    this.driverRideServiceProvider = driverRideServiceProvider;
  }

  @Override
  public SessionSaveUseCase get() {
    // The factory stores no result, so any reuse depends on the source and on DependencyProvider.
    return provideSessionSaveUseCase(driverRideServiceProvider.get());
  }

  public static SessionSaveUseCaseFactory create(
      pi.a_2<DriverRideService> driverRideServiceProvider) {
    return new SessionSaveUseCaseFactory(driverRideServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideSessionSaveUseCase(DriverRideService)}. */
  public static SessionSaveUseCase provideSessionSaveUseCase(
      DriverRideService driverRideService) {
    return pg.d_2.d(DependencyProvider.instance.provideSessionSaveUseCase(driverRideService));
  }
}
