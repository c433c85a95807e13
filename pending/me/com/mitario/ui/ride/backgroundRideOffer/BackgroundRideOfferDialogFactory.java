package me.com.mitario.ui.ride.backgroundRideOffer;

import android.content.Context;

import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.TranslationManager;

/**
 * Builds BackgroundRideOfferDialog from three sources. Each get() asks all three again and returns
 * a new dialog, so nothing is cached here.
 */
public final class BackgroundRideOfferDialogFactory implements pi.a_2<BackgroundRideOfferDialog> {
  private final pi.a_2<Context> contextProvider;

  private final pi.a_2<TranslationManager> utilsProvider;

  private final pi.a_2<MoneyFormatter> rulesProvider;

  public BackgroundRideOfferDialogFactory(pi.a_2<Context> contextProvider,
      pi.a_2<TranslationManager> utilsProvider, pi.a_2<MoneyFormatter> rulesProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.rulesProvider = rulesProvider;
  }

  @Override
  public BackgroundRideOfferDialog get() {
    return newInstance(contextProvider.get(), utilsProvider.get(), rulesProvider.get());
  }

  public static BackgroundRideOfferDialogFactory create(pi.a_2<Context> contextProvider,
      pi.a_2<TranslationManager> utilsProvider, pi.a_2<MoneyFormatter> rulesProvider) {
    return new BackgroundRideOfferDialogFactory(contextProvider, utilsProvider, rulesProvider);
  }

  /**
   * Builds the dialog directly, without the sources. Arguments go to the dialog constructor in the
   * same order.
   */
  public static BackgroundRideOfferDialog newInstance(Context context, TranslationManager utils,
      MoneyFormatter rules) {
    return new BackgroundRideOfferDialog(context, utils, rules);
  }
}
