package me.com.mitario.ui.ride.ridecharge;

/**
 * Injects the dependencies of a {@link PaymentChargeFragment}.
 */
public interface PaymentChargeFragmentComponent {
  /**
   * Invoked once per fragment by injectIfNeeded in Hilt_PaymentChargeFragment.
   */
  void inject(PaymentChargeFragment paymentChargeFragment);
}
