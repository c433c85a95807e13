/*
 * Declares the call that WalletTopUpBaseFragment.injectIfNeeded makes once to inject a
 * WalletTopUpFragment.
 */
package me.com.mitario.ui.wallettopup;

public interface WalletTopUpFragmentInjector {
  void inject(WalletTopUpFragment arg0);
}
