/*
 * Creates a CreateSessionUseCase from a DriverRideService: get() resolves the service through its
 * provider, DependencyProvider.INSTANCE builds the use case, and a null result raises
 * NullPointerException.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.DriverRideService;
import session.CreateSessionUseCase;

public final class CreateSessionUseCaseFactory implements Provider<CreateSessionUseCase> {
  private final Provider<DriverRideService> driverRideServiceProvider;

  public CreateSessionUseCaseFactory(Provider<DriverRideService> driverRideServiceProvider) {
    this.driverRideServiceProvider = driverRideServiceProvider;
  }

  public static CreateSessionUseCaseFactory create(Provider<DriverRideService> driverRideServiceProvider) {
    return new CreateSessionUseCaseFactory(driverRideServiceProvider);
  }

  /**
   * Static form for callers that already hold a DriverRideService; get() reaches the module only
   * through this method.
   */
  public static CreateSessionUseCase provideCreateSessionUseCase(DriverRideService driverRideService) {
    CreateSessionUseCase result = DependencyProvider.INSTANCE.provideCreateSessionUseCase(driverRideService);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public CreateSessionUseCase get() {
    // The service is resolved at call time, not when the factory is built.
    return provideCreateSessionUseCase(driverRideServiceProvider.get());
  }
}
