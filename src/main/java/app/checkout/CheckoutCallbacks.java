/*
 * Three callbacks for cancelling, confirming or retrying a checkout step.
 */
package app.checkout;

public interface CheckoutCallbacks {
    public void onCancel();
    public void onConfirm();
    public void onRetry();
}
