/*
 * Groups the ViewModel binding and the key for STCPayConfirmationViewModel; the key is the
 * ViewModel's fully qualified class name, which viewModelClassName returns. Private constructors
 * keep all three classes from being instantiated here.
 */
package me.com.mitario.ui.stcpay.confirmation;

import androidx.lifecycle.ViewModel;

public final class STCPayConfirmationModule {
    private STCPayConfirmationModule() {
    }

    public abstract static class STCPayConfirmationViewModelBinding {
        private STCPayConfirmationViewModelBinding() {
        }

        public abstract ViewModel bind(STCPayConfirmationViewModel vm);
    }

    public static final class STCPayConfirmationViewModelKey {
        private STCPayConfirmationViewModelKey() {
        }

        public static String viewModelClassName() {
            // STCPayConfirmationViewModelKeyProvider reads this string and checks that it is not
            // null.
            return "me.com.mitario.ui.stcpay.confirmation.STCPayConfirmationViewModel";
        }
    }
}
