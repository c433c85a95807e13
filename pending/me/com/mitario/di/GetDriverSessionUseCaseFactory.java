package me.com.mitario.di;

import app.login.GetDriverSessionUseCase;
import ol.DriverRideService;

/**
 * Supplies GetDriverSessionUseCase from a DriverRideService. SessionSaveUseCaseFactory and
 * DriverSessionUseCaseFactory take the same source type.
 */
public final class GetDriverSessionUseCaseFactory implements pi.a_2<GetDriverSessionUseCase> {
  private final pi.a_2<DriverRideService> driverRideServiceProvider;

  public GetDriverSessionUseCaseFactory(pi.a_2<DriverRideService> driverRideServiceProvider) {
    this.driverRideServiceProvider = driverRideServiceProvider;
  }

  @Override
  public GetDriverSessionUseCase get() {
    // Resolves the DriverRideService on each call, so whether it is shared depends on that source
    // alone.
    return provideGetDriverSessionUseCase(driverRideServiceProvider.get());
  }

  public static GetDriverSessionUseCaseFactory create(
      pi.a_2<DriverRideService> driverRideServiceProvider) {
    return new GetDriverSessionUseCaseFactory(driverRideServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideGetDriverSessionUseCase(DriverRideService)}. */
  public static GetDriverSessionUseCase provideGetDriverSessionUseCase(
      DriverRideService driverRideService) {
    return pg.d_2.d(DependencyProvider.instance.provideGetDriverSessionUseCase(driverRideService));
  }
}
