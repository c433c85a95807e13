/*
 * Supplies a DriverStateUseCase by pulling a DriverStateService from the stored provider on each
 * get() and passing it through DependencyProvider.INSTANCE.
 */
package me.com.mitario.di;

import home.DriverStateUseCase;
import ol.DriverStateService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DriverStateUseCaseFactory implements Provider<DriverStateUseCase> {
  private final Provider<DriverStateService> driverStateServiceProvider;

  public DriverStateUseCaseFactory(Provider<DriverStateService> driverStateServiceProvider) {
    this.driverStateServiceProvider = driverStateServiceProvider;
  }

  @Override
  public DriverStateUseCase get() {
    // The provider is consulted on every call, so whether the DriverStateService is shared depends
    // on how that provider is scoped.
    return provideDriverStateUseCase(driverStateServiceProvider.get());
  }

  public static DriverStateUseCaseFactory create(
      Provider<DriverStateService> driverStateServiceProvider) {
    return new DriverStateUseCaseFactory(driverStateServiceProvider);
  }

  /** Proxies {@link DependencyProvider#provideDriverStateUseCase(DriverStateService)}. */
  public static DriverStateUseCase provideDriverStateUseCase(
      DriverStateService driverStateService) {
    // Throws NullPointerException rather than return null from DependencyProvider to the caller.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideDriverStateUseCase(driverStateService));
  }
}
