/*
 * Lets the base sheet inject an STCPayConfirmationFragment through its component.
 */
package me.com.mitario.ui.stcpay.confirmation;

public interface STCPayConfirmationFragmentInjector {
    void inject(STCPayConfirmationFragment fragment);
}
