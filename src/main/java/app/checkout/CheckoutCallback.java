/*
 * Listener for a checkout's end, reporting either a cancellation or a Transaction.
 */
package app.checkout;

import com.oppwa.mobile.connect.provider.Transaction;

public interface CheckoutCallback {

    void onCancel();
    void onResult(Transaction transaction);
}
