package me.com.mitario.ui.stcpay.receipt;

import dagger.MembersInjector;
import me.com.mitario.utils.TranslationManager;
import javax.inject.Provider;

/**
 * Assigns fields directly, so they must stay accessible from this package.
 */
public final class ReceiptFragmentMembersInjector implements MembersInjector<STCPayReceiptFragment> {
  private final Provider<TranslationManager> utilsProvider;

  public ReceiptFragmentMembersInjector(Provider<TranslationManager> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<STCPayReceiptFragment> create(
      Provider<TranslationManager> utilsProvider) {
    return new ReceiptFragmentMembersInjector(utilsProvider);
  }

  public void injectUntyped(Object instance) {
    // Throws ClassCastException for anything that is not an STCPayReceiptFragment.
    injectMembers((STCPayReceiptFragment) instance);
  }

  public void injectMembers(STCPayReceiptFragment instance) {
    // Pulls a value from the provider on every call.
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(STCPayReceiptFragment instance, TranslationManager utils) {
    instance.translationManager = utils;
  }
}
