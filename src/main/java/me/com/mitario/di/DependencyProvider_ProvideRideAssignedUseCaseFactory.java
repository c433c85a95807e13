/*
 * Supplies a RideAssignedUseCase from a PushTokenService, the same input the token use case
 * factory takes. get() resolves the service each time and delegates to
 * DependencyProvider.INSTANCE.provideRideAssignedUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.PushTokenService;
import rideassigned.RideAssignedUseCase;

public final class DependencyProvider_ProvideRideAssignedUseCaseFactory implements Provider<RideAssignedUseCase> {
  private final Provider<PushTokenService> provider;

  public DependencyProvider_ProvideRideAssignedUseCaseFactory(Provider<PushTokenService> provider) {
    this.provider = provider;
  }

  @Override
  public RideAssignedUseCase get() {
    return provide(provider.get());
  }

  /**
   * Stores the Provider unresolved, like the constructor.
   */
  public static DependencyProvider_ProvideRideAssignedUseCaseFactory create(Provider<PushTokenService> provider) {
    return new DependencyProvider_ProvideRideAssignedUseCaseFactory(provider);
  }

  public static RideAssignedUseCase provide(PushTokenService pushTokenService) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideRideAssignedUseCase(pushTokenService));
  }
}
