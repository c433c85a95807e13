/*
 * Supplies a GetDriverSessionUseCase by fetching a DriverRideService from the stored provider and
 * passing it to DependencyProvider.INSTANCE.provideGetDriverSessionUseCase.
 */
package me.com.mitario.di;

import app.login.GetDriverSessionUseCase;
import ol.DriverRideService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class GetDriverSessionUseCaseFactory implements Provider<GetDriverSessionUseCase> {
  private final Provider<DriverRideService> driverRideServiceProvider;

  public GetDriverSessionUseCaseFactory(Provider<DriverRideService> driverRideServiceProvider) {
    this.driverRideServiceProvider = driverRideServiceProvider;
  }

  @Override
  public GetDriverSessionUseCase get() {
    // The DriverRideService provider is asked on every call; sharing of the service depends on
    // that provider.
    return provideGetDriverSessionUseCase(driverRideServiceProvider.get());
  }

  public static GetDriverSessionUseCaseFactory create(
      Provider<DriverRideService> driverRideServiceProvider) {
    return new GetDriverSessionUseCaseFactory(driverRideServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideGetDriverSessionUseCase(DriverRideService)}. */
  public static GetDriverSessionUseCase provideGetDriverSessionUseCase(
      DriverRideService driverRideService) {
    // Throws NullPointerException instead of returning null, so the use case handed back is never
    // null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideGetDriverSessionUseCase(driverRideService));
  }
}
