/*
 * Produces a RideAssignedTokenUseCase from a PushTokenService. The constructor only stores the
 * Provider; the service is resolved inside get(), on each call, and forwarded to
 * DependencyProvider.INSTANCE.provideRideAssignedTokenUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ol.PushTokenService;
import rideassigned.RideAssignedTokenUseCase;

public final class DependencyProvider_ProvideRideAssignedTokenUseCaseFactory implements Provider<RideAssignedTokenUseCase> {
  private final Provider<PushTokenService> provider;

  public DependencyProvider_ProvideRideAssignedTokenUseCaseFactory(Provider<PushTokenService> provider) {
    this.provider = provider;
  }

  @Override
  public RideAssignedTokenUseCase get() {
    return provide(provider.get());
  }

  /**
   * Equivalent to the constructor: the Provider is kept without being resolved.
   */
  public static DependencyProvider_ProvideRideAssignedTokenUseCaseFactory create(Provider<PushTokenService> provider) {
    return new DependencyProvider_ProvideRideAssignedTokenUseCaseFactory(provider);
  }

  public static RideAssignedTokenUseCase provide(PushTokenService pushTokenService) {
    // Rejects a null return from the module method with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideRideAssignedTokenUseCase(pushTokenService));
  }
}
