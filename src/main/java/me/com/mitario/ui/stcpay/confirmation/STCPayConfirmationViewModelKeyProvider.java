/*
 * Supplies the key string for STCPayConfirmationViewModel through one shared instance. create
 * returns the holder's INSTANCE, and get and key both read the class name from
 * STCPayConfirmationModule, failing at once if it is null.
 */
package me.com.mitario.ui.stcpay.confirmation;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class STCPayConfirmationViewModelKeyProvider implements Provider {
    @Override
    public String get() {
        return key();}

    public static STCPayConfirmationViewModelKeyProvider create() {
        return STCPayConfirmationViewModelKeyHolder.instance();
    }

    public static String key() {
        return Preconditions.checkNotNull(STCPayConfirmationModule.STCPayConfirmationViewModelKey.viewModelClassName());
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, thread-safely, when this class is first loaded.
     */
    public static final class STCPayConfirmationViewModelKeyHolder {
        private static final STCPayConfirmationViewModelKeyProvider INSTANCE = new STCPayConfirmationViewModelKeyProvider();

        private STCPayConfirmationViewModelKeyHolder() {
        }

        public static STCPayConfirmationViewModelKeyProvider instance() {
            return INSTANCE;
        }
    }
}
