package me.com.mitario.di;

import main.DriverUseCase;
import ol.DriverDataService;

/**
 * Supplies the DriverUseCase that DependencyProvider builds from a DriverDataService.
 */
public final class DriverUseCaseFactory implements pi.a_2<DriverUseCase> {
  private final pi.a_2<DriverDataService> driverDataServiceProvider;

  public DriverUseCaseFactory(pi.a_2<DriverDataService> driverDataServiceProvider) {
    this.driverDataServiceProvider = driverDataServiceProvider;
  }

  @Override
  public DriverUseCase get() {
    // Looks up the DriverDataService once per call; the use case is not kept here.
    return provideDriverUseCase(driverDataServiceProvider.get());
  }

  public static DriverUseCaseFactory create(
      pi.a_2<DriverDataService> driverDataServiceProvider) {
    return new DriverUseCaseFactory(driverDataServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideDriverUseCase(DriverDataService)}. */
  public static DriverUseCase provideDriverUseCase(DriverDataService driverDataService) {
    return pg.d_2.d(DependencyProvider.instance.provideDriverUseCase(driverDataService));
  }
}
