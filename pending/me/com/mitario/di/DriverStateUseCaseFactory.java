package me.com.mitario.di;

import home.DriverStateUseCase;
import ol.DriverStateService;

/**
 * Supplies DriverStateUseCase from a DriverStateService. DriverStateSyncUseCaseFactory takes the
 * same source type.
 */
public final class DriverStateUseCaseFactory implements pi.a_2<DriverStateUseCase> {
  private final pi.a_2<DriverStateService> driverStateServiceProvider;

  public DriverStateUseCaseFactory(pi.a_2<DriverStateService> driverStateServiceProvider) {
    this.driverStateServiceProvider = driverStateServiceProvider;
  }

  @Override
  public DriverStateUseCase get() {
    // The service is resolved per call, so whether the two use cases share it depends on that
    // source.
    return provideDriverStateUseCase(driverStateServiceProvider.get());
  }

  public static DriverStateUseCaseFactory create(
      pi.a_2<DriverStateService> driverStateServiceProvider) {
    return new DriverStateUseCaseFactory(driverStateServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideDriverStateUseCase(DriverStateService)}. */
  public static DriverStateUseCase provideDriverStateUseCase(
      DriverStateService driverStateService) {
    return pg.d_2.d(DependencyProvider.instance.provideDriverStateUseCase(driverStateService));
  }
}
