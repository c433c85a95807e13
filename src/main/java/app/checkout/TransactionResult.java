/*
 * Holds a Transaction and a PaymentError fixed at construction, neither checked for null. It also
 * carries a flagged marker that starts false and changes only through setFlagged.
 */
package app.checkout;

import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.provider.Transaction;

public class TransactionResult {

    public final Transaction transaction;
    public final PaymentError error;
    public boolean flagged;

    public TransactionResult(Transaction transaction, PaymentError error) {
        this.transaction = transaction;
        this.error = error;
    }

    public PaymentError getError() {
        return error;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
