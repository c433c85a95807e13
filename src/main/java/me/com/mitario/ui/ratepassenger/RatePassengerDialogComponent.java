package me.com.mitario.ui.ratepassenger;

/**
 * Whatever generatedComponent() returns in HiltBottomSheetBase must implement this, or the cast in inject() fails.
 */
public interface RatePassengerDialogComponent {
    void injectDialog(RatePassengerDialog ratePassengerDialog);
}
