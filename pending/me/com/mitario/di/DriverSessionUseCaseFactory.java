package me.com.mitario.di;

import app.login.DriverSessionUseCase;
import ol.DriverRideService;

/**
 * Supplies the DriverSessionUseCase that DependencyProvider builds from a DriverRideService.
 */
public final class DriverSessionUseCaseFactory implements pi.a_2<DriverSessionUseCase> {
  private final pi.a_2<DriverRideService> driverRideServiceProvider;

  public DriverSessionUseCaseFactory(pi.a_2<DriverRideService> driverRideServiceProvider) {
    this.driverRideServiceProvider = driverRideServiceProvider;
  }

  @Override
  public DriverSessionUseCase get() {
    // The DriverRideService is resolved per call, so repeated get() calls see whatever that source
    // returns each time.
    return provideDriverSessionUseCase(driverRideServiceProvider.get());
  }

  public static DriverSessionUseCaseFactory create(
      pi.a_2<DriverRideService> driverRideServiceProvider) {
    return new DriverSessionUseCaseFactory(driverRideServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideDriverSessionUseCase(DriverRideService)}. */
  public static DriverSessionUseCase provideDriverSessionUseCase(
      DriverRideService driverRideService) {
    return pg.d_2.d(DependencyProvider.instance.provideDriverSessionUseCase(driverRideService));
  }
}
