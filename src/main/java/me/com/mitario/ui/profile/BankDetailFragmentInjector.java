/*
 * BankDetailBaseFragment casts its component to this to inject BankDetailFragment.
 */
package me.com.mitario.ui.profile;

public interface BankDetailFragmentInjector {
  void injectBankDetailFragment(BankDetailFragment bankDetailFragment);
}
