// Stand-in for the HyperPay/OPPWA mobile SDK's transaction listener (not served).
package hyperpay;

import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.payment.CheckoutInfo;
import com.oppwa.mobile.connect.provider.Transaction;

public interface TransactionListener {

    default void paymentConfigRequestSucceeded(CheckoutInfo checkoutInfo) {
    }

    default void paymentConfigRequestFailed(PaymentError paymentError) {
    }

    void transactionCompleted(Transaction transaction);

    void transactionFailed(Transaction transaction, PaymentError paymentError);
}
