/*
 * Supplies a HomeUseCase by passing a DriverStateService, resolved from the wrapped provider, to
 * DependencyProvider.provideHomeUseCaseW.
 */
package me.com.mitario.di;

import home.HomeUseCase;
import ol.DriverStateService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Produces a HomeUseCase from a DriverStateService and calls the module again on every get().
 */
public final class TripFactory implements Provider {
  private final Provider<DriverStateService> tripProvider;

  public TripFactory(Provider<DriverStateService> tripProvider) {
    this.tripProvider = tripProvider;
  }

  /**
   * Each call builds a new factory.
   */
  public static TripFactory create(Provider<DriverStateService> tripProvider) {
    return new TripFactory(tripProvider);
  }

  public static HomeUseCase provideTrip(DriverStateService trip) {
    // If provideHomeUseCaseW returns null, checkNotNullFromProvides throws instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideHomeUseCaseW(trip));
  }

  @Override
  public HomeUseCase get() {
    return provideTrip(tripProvider.get());
  }
}
