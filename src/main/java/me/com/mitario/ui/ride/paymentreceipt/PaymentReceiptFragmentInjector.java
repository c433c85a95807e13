package me.com.mitario.ui.ride.paymentreceipt;

/**
 * injectOnce casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface PaymentReceiptFragmentInjector {
    void inject(PaymentReceiptFragment paymentReceiptFragment);
}
