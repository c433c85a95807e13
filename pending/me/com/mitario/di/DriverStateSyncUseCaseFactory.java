/*
 * Builds a DriverStateSyncUseCase on demand: get() asks the stored provider for a
 * DriverStateService and hands it to the static provide method, which delegates to
 * DependencyProvider.INSTANCE.
 */
package me.com.mitario.di;

import home.DriverStateSyncUseCase;
import ol.DriverStateService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverStateSyncUseCaseFactory implements Provider<DriverStateSyncUseCase> {
  private final Provider<DriverStateService> driverStateServiceProvider;

  public DriverStateSyncUseCaseFactory(Provider<DriverStateService> driverStateServiceProvider) {
    this.driverStateServiceProvider = driverStateServiceProvider;
  }

  @Override
  public DriverStateSyncUseCase get() {
    // Nothing is cached, so each call fetches the service again and yields whatever
    // DependencyProvider returns for it.
    return provideDriverStateSyncUseCase(driverStateServiceProvider.get());
  }

  public static DriverStateSyncUseCaseFactory create(
      Provider<DriverStateService> driverStateServiceProvider) {
    return new DriverStateSyncUseCaseFactory(driverStateServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideDriverStateSyncUseCase(DriverStateService)}. */
  public static DriverStateSyncUseCase provideDriverStateSyncUseCase(
      DriverStateService driverStateService) {
    // A null from DependencyProvider ends here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDriverStateSyncUseCase(driverStateService));
  }
}
