package me.com.mitario.ui.ride.ridecharge;

/**
 * Injects the dependencies of a {@link ChargeAmountDialogFragment}.
 */
public interface ChargeAmountDialogFragmentComponent {
    /**
     * Called once per fragment, from injectIfNeeded in Hilt_ChargeAmountDialogFragment.
     */
    void inject(ChargeAmountDialogFragment chargeAmountDialogFragment);
}
