/*
 * Builds a HomeUseCase from a DriverStateService: get() pulls the service from the stored Provider
 * at call time, not at construction, then hands it to
 * DependencyProvider.INSTANCE.provideHomeUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import home.HomeUseCase;
import javax.inject.Provider;
import ol.DriverStateService;

public final class DependencyProvider_ProvideHomeUseCaseFactory implements Provider<HomeUseCase> {
  private final Provider<DriverStateService> provider;

  public DependencyProvider_ProvideHomeUseCaseFactory(Provider<DriverStateService> provider) {
    this.provider = provider;
  }

  @Override
  public HomeUseCase get() {
    return provide(provider.get());
  }

  public static DependencyProvider_ProvideHomeUseCaseFactory create(Provider<DriverStateService> provider) {
    return new DependencyProvider_ProvideHomeUseCaseFactory(provider);
  }

  public static HomeUseCase provide(DriverStateService driverStateService) {
    // A null result from the module method fails here with NullPointerException instead of
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideHomeUseCase(driverStateService));
  }
}
