package me.com.mitario.ui.ride.inride;

import repository.RideRepository;
import ride.RideSource;
import usecase.GetActiveRideUseCase;

/**
 * Builds InRideViewModel from three sources. Each get() asks all three again, so every call yields
 * a new view model.
 */
public final class InRideViewModelFactory implements pi.a_2<InRideViewModel> {
  private final pi.a_2<RideSource> rideProvider;

  private final pi.a_2<RideRepository> repositoryProvider;

  private final pi.a_2<GetActiveRideUseCase> useCaseProvider;

  public InRideViewModelFactory(pi.a_2<RideSource> rideProvider,
      pi.a_2<RideRepository> repositoryProvider, pi.a_2<GetActiveRideUseCase> useCaseProvider) {
    this.rideProvider = rideProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public InRideViewModel get() {
    return newInstance(rideProvider.get(), repositoryProvider.get(), useCaseProvider.get());
  }

  public static InRideViewModelFactory create(pi.a_2<RideSource> rideProvider,
      pi.a_2<RideRepository> repositoryProvider, pi.a_2<GetActiveRideUseCase> useCaseProvider) {
    return new InRideViewModelFactory(rideProvider, repositoryProvider, useCaseProvider);
  }

  /**
   * Direct construction. Ride source, repository and active-ride use case go to the constructor in
   * that order.
   */
  public static InRideViewModel newInstance(RideSource ride, RideRepository repository,
      GetActiveRideUseCase useCase) {
    return new InRideViewModel(ride, repository, useCase);
  }
}
