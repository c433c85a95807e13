/*
 * Declares the call that WalletBaseFragment.injectIfNeeded makes once to inject a WalletFragment.
 */
package me.com.mitario.ui.wallet;

public interface WalletFragmentInjector {
  void inject(WalletFragment arg0);
}
