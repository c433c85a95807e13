/*
 * Copies a TranslationHelper from its provider into the translationManager field of an
 * STCPayReceiptFragment. The create method wraps the provider in a new injector. Nothing is
 * cached, so injectMembers asks the provider for a value on each call.
 */
package me.com.mitario.ui.stcpay.receipt;

import dagger.MembersInjector;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;

public final class ReceiptFragmentMembersInjector implements MembersInjector<STCPayReceiptFragment> {
  private final Provider<TranslationHelper> utilsProvider;

  public ReceiptFragmentMembersInjector(Provider<TranslationHelper> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<STCPayReceiptFragment> create(
      Provider<TranslationHelper> utilsProvider) {
    return new ReceiptFragmentMembersInjector(utilsProvider);
  }

  /**
   * The cast is unchecked, so any object other than an STCPayReceiptFragment throws
   * ClassCastException.
   */
  public void injectUntyped(Object instance) {
    injectMembers((STCPayReceiptFragment) instance);
  }

  public void injectMembers(STCPayReceiptFragment instance) {
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Static, so a caller that already holds a helper can set the field directly without going
   * through the provider.
   */
  public static void injectUtils(STCPayReceiptFragment instance, TranslationHelper utils) {
    instance.translationManager = utils;
  }
}
