/*
 * The component that EWalletBaseFragment gets is cast to this to inject EWalletInfoFragment.
 */
package me.com.mitario.ui.ewallet;

public interface EWalletFragmentInjector {
	void inject(EWalletInfoFragment eWalletInfoFragment);
}
