/*
 * Creates BackgroundRideOfferDialog instances from three providers: get() resolves a Context, a
 * TranslationHelper and a MoneyFormatter at call time and passes them to newInstance. create wraps
 * the constructor.
 */
package me.com.mitario.ui.ride.backgroundRideOffer;

import android.content.Context;

import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;

public final class BackgroundRideOfferDialogFactory implements Provider<BackgroundRideOfferDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<TranslationHelper> utilsProvider;

  private final Provider<MoneyFormatter> rulesProvider;

  public BackgroundRideOfferDialogFactory(Provider<Context> contextProvider,
      Provider<TranslationHelper> utilsProvider, Provider<MoneyFormatter> rulesProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.rulesProvider = rulesProvider;
  }

  @Override
  public BackgroundRideOfferDialog get() {
    // Each call builds a new dialog and re-reads every provider, so the dialog gets whatever
    // Context the provider supplies at that moment.
    return newInstance(contextProvider.get(), utilsProvider.get(), rulesProvider.get());
  }

  public static BackgroundRideOfferDialogFactory create(Provider<Context> contextProvider,
      Provider<TranslationHelper> utilsProvider, Provider<MoneyFormatter> rulesProvider) {
    return new BackgroundRideOfferDialogFactory(contextProvider, utilsProvider, rulesProvider);
  }

  public static BackgroundRideOfferDialog newInstance(Context context, TranslationHelper utils,
      MoneyFormatter rules) {
    // Argument order must match the dialog's constructor: context, translation helper, then money
    // formatter.
    return new BackgroundRideOfferDialog(context, utils, rules);
  }
}
