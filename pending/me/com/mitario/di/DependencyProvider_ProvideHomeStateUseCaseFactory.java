/*
 * Supplies a HomeStateUseCase by taking a DriverStateService from the wrapped Provider and passing
 * it to DependencyProvider.INSTANCE.provideHomeStateUseCase; get() repeats that lookup on every
 * call and keeps nothing between calls.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import home.HomeStateUseCase;
import javax.inject.Provider;
import ol.DriverStateService;

public final class DependencyProvider_ProvideHomeStateUseCaseFactory implements Provider<HomeStateUseCase> {
  private final Provider<DriverStateService> provider;

  public DependencyProvider_ProvideHomeStateUseCaseFactory(Provider<DriverStateService> provider) {
    this.provider = provider;
  }

  @Override
  public HomeStateUseCase get() {
    return provide(provider.get());
  }

  public static DependencyProvider_ProvideHomeStateUseCaseFactory create(Provider<DriverStateService> provider) {
    return new DependencyProvider_ProvideHomeStateUseCaseFactory(provider);
  }

  public static HomeStateUseCase provide(DriverStateService driverStateService) {
    // Throws NullPointerException if the module method returns null, so callers of this path never
    // receive a null use case.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideHomeStateUseCase(driverStateService));
  }
}
