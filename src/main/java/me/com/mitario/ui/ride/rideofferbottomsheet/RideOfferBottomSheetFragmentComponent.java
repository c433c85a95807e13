package me.com.mitario.ui.ride.rideofferbottomsheet;

/**
 * Injects the dependencies of a {@link RideOfferBottomSheetFragment}.
 */
public interface RideOfferBottomSheetFragmentComponent {
  /**
   * Called once per fragment from injectIfNeeded in BaseBindingFragment.
   */
  void inject(RideOfferBottomSheetFragment rideOfferBottomSheetFragment);
}
