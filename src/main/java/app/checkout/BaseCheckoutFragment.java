/*
 * Base for the checkout screens: it binds the shared header views, announces the title for
 * accessibility on start, and reports every outcome to the parent FragmentManager through
 * sendResult. A cancel sends an empty bundle, and a success puts the transaction under
 * TRANSACTION_RESULT_KEY. An error also adds the PaymentError under PAYMENT_ERROR_RESULT_KEY, so a
 * listener tells the three apart by which keys are present.
 */
package app.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oppwa.mobile.connect.exception.PaymentError;
import com.oppwa.mobile.connect.provider.Transaction;

import resources.ResourceIds;

/**
 * Shared header and result delivery. The key passed to setFragmentResult is this base class's name, so every
 * subclass sends results under one shared key.
 */
public class BaseCheckoutFragment extends Fragment {

    public TextView titleView;
    public ImageButton closeButton;
    public ImageButton backButton;

    public BaseCheckoutFragment() {
    }

    public BaseCheckoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(ResourceIds.title);
        closeButton = view.findViewById(ResourceIds.close_button);
        backButton = view.findViewById(ResourceIds.back_button);

        backButton.setOnClickListener(this::onBackButtonClick);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A layout without a title view leaves titleView null, so the announcement is skipped.
        if (titleView != null) {
            titleView.announceForAccessibility(titleView.getText());
        }
    }

    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    private void onBackButtonClick(View view) {
        cancel();
    }

    public void cancel() {
        // An empty bundle holds neither result key, which is how a cancel differs from the other
        // results.
        sendResult(new Bundle());
    }

    public void sendTransactionResult(Transaction transaction) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("TRANSACTION_RESULT_KEY", transaction);
        sendResult(bundle);
    }

    public void sendErrorResult(Transaction transaction, PaymentError error) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("TRANSACTION_RESULT_KEY", transaction);
        bundle.putParcelable("PAYMENT_ERROR_RESULT_KEY", error);
        sendResult(bundle);
    }

    public final void sendResult(Bundle bundle) {
        // The result goes to the parent manager, so the listener must be registered there under
        // the same class-name key.
        getParentFragmentManager().setFragmentResult(BaseCheckoutFragment.class.getName(), bundle);
    }

}
