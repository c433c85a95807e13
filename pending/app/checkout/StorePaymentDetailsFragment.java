/*
 * Extends q_2 with a choice about storing payment details, which shouldStorePaymentDetails reads.
 * On a registration page, found by comparing O0.g() with two paths, U0 gets the registration text.
 * Otherwise the checkbox row is made visible only when N0.P() is PROMPT and R0 is null.
 */
package app.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.oppwa.mobile.connect.checkout.dialog.q_2;
import com.oppwa.mobile.connect.checkout.meta.CheckoutStorePaymentDetailsMode;

import resources.ResourceIds;
import resources.StringRes;

public abstract class StorePaymentDetailsFragment extends q_2 {

    public CheckBox storeDetailsCheckBox;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        storeDetailsCheckBox = view.findViewById(ResourceIds.store_payment_details_checkbox);

        if (isRegistrationPage()) {
            U0.setText(StringRes.store_details_registration_text);
        } else if (N0.P() == CheckoutStorePaymentDetailsMode.PROMPT &&
                   R0 == null) {
            View checkboxContainer = view.findViewById(ResourceIds.store_payment_details_layout);
            checkboxContainer.setVisibility(View.VISIBLE);
        }
    }

    public boolean shouldStorePaymentDetails() {
        // ALWAYS mode outside registration pages returns true whatever the checkbox says. Every
        // other case reads storeDetailsCheckBox, which onViewCreated must have bound first.
        if (!isRegistrationPage() &&
            N0.P() == CheckoutStorePaymentDetailsMode.ALWAYS) {
            return true;
        }
        return storeDetailsCheckBox.isChecked();
    }

    public final boolean isRegistrationPage() {
        return "/registration".equals(O0.g()) ||
               "/omnitoken".equals(O0.g());
    }
}
