package me.com.mitario.ui.deleteAccount;

/**
 * The component returned by generatedComponent() is cast to this type so the fragment can inject itself.
 */
public interface DeleteAccountFragmentInjector {
	void inject(DeleteAccountFragment deleteAccountFragment);
}
