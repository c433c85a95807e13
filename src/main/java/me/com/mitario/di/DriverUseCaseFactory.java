/*
 * Supplies a DriverUseCase by fetching a DriverDataService from the stored provider and handing it
 * to DependencyProvider.INSTANCE.
 */
package me.com.mitario.di;

import usecase.DriverUseCase;
import ol.DriverDataService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverUseCaseFactory implements Provider<DriverUseCase> {
  private final Provider<DriverDataService> driverDataServiceProvider;

  public DriverUseCaseFactory(Provider<DriverDataService> driverDataServiceProvider) {
    this.driverDataServiceProvider = driverDataServiceProvider;
  }

  @Override
  public DriverUseCase get() {
    // The service is fetched again on every call; nothing is kept between calls.
    return provideDriverUseCase(driverDataServiceProvider.get());
  }

  public static DriverUseCaseFactory create(
      Provider<DriverDataService> driverDataServiceProvider) {
    return new DriverUseCaseFactory(driverDataServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideDriverUseCase(DriverDataService)}. */
  public static DriverUseCase provideDriverUseCase(DriverDataService driverDataService) {
    // Null from DependencyProvider becomes a NullPointerException here instead of being returned
    // to the caller.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDriverUseCase(driverDataService));
  }
}
