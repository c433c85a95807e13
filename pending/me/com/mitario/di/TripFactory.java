package me.com.mitario.di;

import home.HomeUseCase;
import ol.DriverStateService;

/**
 * Produces a HomeUseCase from a DriverStateService and calls the module again on every get().
 */
public final class TripFactory implements pi.a_2 {
  private final pi.a_2<DriverStateService> tripProvider;

  public TripFactory(pi.a_2<DriverStateService> tripProvider) {
    this.tripProvider = tripProvider;
  }

  public static TripFactory create(pi.a_2<DriverStateService> tripProvider) {
    return new TripFactory(tripProvider);
  }

  public static HomeUseCase provideTrip(DriverStateService trip) {
    return pg.d_2.d(DependencyProvider.INSTANCE.provideHomeUseCaseW(trip));
  }

  @Override
  public HomeUseCase get() {
    return provideTrip(tripProvider.get());
  }
}
