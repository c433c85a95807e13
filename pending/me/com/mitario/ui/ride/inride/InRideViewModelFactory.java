/*
 * Builds InRideViewModel objects from three providers: get() resolves the ride source, repository
 * and active-ride use case at call time and forwards them to newInstance. create is a static
 * wrapper for the constructor.
 */
package me.com.mitario.ui.ride.inride;

import repository.RideRepository;
import ride.RideSource;
import ride.GetActiveRideUseCase;
import javax.inject.Provider;

public final class InRideViewModelFactory implements Provider<InRideViewModel> {
  private final Provider<RideSource> rideProvider;

  private final Provider<RideRepository> repositoryProvider;

  private final Provider<GetActiveRideUseCase> useCaseProvider;

  public InRideViewModelFactory(Provider<RideSource> rideProvider,
      Provider<RideRepository> repositoryProvider, Provider<GetActiveRideUseCase> useCaseProvider) {
    this.rideProvider = rideProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public InRideViewModel get() {
    // Each ViewModel triggers a fresh get() on every provider, so nothing is cached here and any
    // sharing is up to the providers.
    return newInstance(rideProvider.get(), repositoryProvider.get(), useCaseProvider.get());
  }

  public static InRideViewModelFactory create(Provider<RideSource> rideProvider,
      Provider<RideRepository> repositoryProvider, Provider<GetActiveRideUseCase> useCaseProvider) {
    return new InRideViewModelFactory(rideProvider, repositoryProvider, useCaseProvider);
  }

  /**
   * Builds directly from already resolved dependencies, skipping the providers.
   */
  public static InRideViewModel newInstance(RideSource ride, RideRepository repository,
      GetActiveRideUseCase useCase) {
    return new InRideViewModel(ride, repository, useCase);
  }
}
