/*
 * Supplies a DriverSessionUseCase by taking a DriverRideService from the stored provider and
 * passing it to DependencyProvider.INSTANCE.provideDriverSessionUseCase.
 */
package me.com.mitario.di;

import app.login.DriverSessionUseCase;
import ol.DriverRideService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverSessionUseCaseFactory implements Provider<DriverSessionUseCase> {
  private final Provider<DriverRideService> driverRideServiceProvider;

  public DriverSessionUseCaseFactory(Provider<DriverRideService> driverRideServiceProvider) {
    this.driverRideServiceProvider = driverRideServiceProvider;
  }

  @Override
  public DriverSessionUseCase get() {
    // Each call goes back to the DriverRideService provider; this factory caches neither the
    // service nor the use case.
    return provideDriverSessionUseCase(driverRideServiceProvider.get());
  }

  public static DriverSessionUseCaseFactory create(
      Provider<DriverRideService> driverRideServiceProvider) {
    return new DriverSessionUseCaseFactory(driverRideServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideDriverSessionUseCase(DriverRideService)}. */
  public static DriverSessionUseCase provideDriverSessionUseCase(
      DriverRideService driverRideService) {
    // A null result from DependencyProvider throws NullPointerException, so callers can rely on a
    // non-null use case.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDriverSessionUseCase(driverRideService));
  }
}
