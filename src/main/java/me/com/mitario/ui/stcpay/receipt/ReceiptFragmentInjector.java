/*
 * Declares the call that WalletTopUpBaseFragment... no, ReceiptBaseFragment.injectIfNeeded makes
 * once to inject an STCPayReceiptFragment.
 */
package me.com.mitario.ui.stcpay.receipt;

public interface ReceiptFragmentInjector {
  void inject(STCPayReceiptFragment arg0);
}
