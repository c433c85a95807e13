/*
 * Creates a CreateOtpSessionUseCase on each get() call by fetching a DriverRideService from the
 * held provider and passing it to DependencyProvider.INSTANCE, rejecting a null return.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.login.CreateOtpSessionUseCase;
import ol.DriverRideService;

public final class CreateOtpSessionUseCaseFactory implements Provider<CreateOtpSessionUseCase> {
  /**
   * Queried once per get(); the factory keeps no service or use case between calls.
   */
  private final Provider<DriverRideService> driverRideServiceProvider;

  public CreateOtpSessionUseCaseFactory(Provider<DriverRideService> driverRideServiceProvider) {
    this.driverRideServiceProvider = driverRideServiceProvider;
  }

  public static CreateOtpSessionUseCaseFactory create(Provider<DriverRideService> driverRideServiceProvider) {
    return new CreateOtpSessionUseCaseFactory(driverRideServiceProvider);
  }

  public static CreateOtpSessionUseCase provideCreateOtpSessionUseCase(
      DriverRideService driverRideService) {
    CreateOtpSessionUseCase result = DependencyProvider.INSTANCE.provideCreateOtpSessionUseCase(driverRideService);
    // Throws NullPointerException if the module produced nothing, instead of returning null.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public CreateOtpSessionUseCase get() {
    return provideCreateOtpSessionUseCase(driverRideServiceProvider.get());
  }
}
