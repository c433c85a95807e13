/*
 * Builds RideOfferBottomSheetViewModel instances for injection: get pulls a ManagerImpl and an
 * AcceptRideUseCase from the two stored providers and passes them to newInstance, which calls the
 * constructor with them in that order.
 */
package me.com.mitario.ui.ride.rideofferbottomsheet;


import rideoffer.AcceptRideUseCase;
import rideoffer.ManagerImpl;
import javax.inject.Provider;

public final class RideOfferBottomSheetViewModel_Factory implements Provider<RideOfferBottomSheetViewModel> {
  private final Provider<ManagerImpl> managerProvider;

  private final Provider<AcceptRideUseCase> acceptRideUseCaseProvider;

  public RideOfferBottomSheetViewModel_Factory(Provider<ManagerImpl> managerProvider,
      Provider<AcceptRideUseCase> acceptRideUseCaseProvider) {
    this.managerProvider = managerProvider;
    this.acceptRideUseCaseProvider = acceptRideUseCaseProvider;
  }

  @Override
  public RideOfferBottomSheetViewModel get() {
    // Both providers are asked on every call, so each get returns a new view model.
    return newInstance(managerProvider.get(), acceptRideUseCaseProvider.get());
  }

  public static RideOfferBottomSheetViewModel_Factory create(
      Provider<ManagerImpl> managerProvider,
      Provider<AcceptRideUseCase> acceptRideUseCaseProvider) {
    return new RideOfferBottomSheetViewModel_Factory(managerProvider, acceptRideUseCaseProvider);
  }

  /**
   * Static, so callers holding ready instances can build the view model without providers.
   */
  public static RideOfferBottomSheetViewModel newInstance(ManagerImpl managerImpl,
      AcceptRideUseCase acceptRideUseCase) {
    return new RideOfferBottomSheetViewModel(managerImpl, acceptRideUseCase);
  }
}
