package me.com.mitario.di;

import home.DriverStateSyncUseCase;
import ol.DriverStateService;

/**
 * Supplies DriverStateSyncUseCase from the same DriverStateService source type as
 * DriverStateUseCaseFactory.
 */
public final class DriverStateSyncUseCaseFactory implements pi.a_2<DriverStateSyncUseCase> {
  private final pi.a_2<DriverStateService> driverStateServiceProvider;

  public DriverStateSyncUseCaseFactory(pi.a_2<DriverStateService> driverStateServiceProvider) {
    this.driverStateServiceProvider = driverStateServiceProvider;
  }

  @Override
  public DriverStateSyncUseCase get() {
    // Resolves the service on each call; the factory keeps nothing between calls.
    return provideDriverStateSyncUseCase(driverStateServiceProvider.get());
  }

  public static DriverStateSyncUseCaseFactory create(
      pi.a_2<DriverStateService> driverStateServiceProvider) {
    return new DriverStateSyncUseCaseFactory(driverStateServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideDriverStateSyncUseCase(DriverStateService)}. */
  public static DriverStateSyncUseCase provideDriverStateSyncUseCase(
      DriverStateService driverStateService) {
    return pg.d_2.d(DependencyProvider.instance.provideDriverStateSyncUseCase(driverStateService));
  }
}
