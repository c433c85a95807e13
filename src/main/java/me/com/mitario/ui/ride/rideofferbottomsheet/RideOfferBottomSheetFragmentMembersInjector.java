/*
 * Fills six dependencies of a RideOfferBottomSheetFragment after construction. injectMembers reads
 * one value from each provider and passes it to the matching static method, which writes it
 * straight into a fragment field. The static methods take ready instances, so a caller can set one
 * field without building an injector.
 */
package me.com.mitario.ui.ride.rideofferbottomsheet;


import me.com.mitario.domain.manager.MessageManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.domain.manager.RideAcceptRejectManager;
import me.com.mitario.domain.manager.DriverOfferTracker;
import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class RideOfferBottomSheetFragmentMembersInjector implements MembersInjector<RideOfferBottomSheetFragment> {
  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<TranslationHelper> translationManagerProvider;

  private final Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider;

  /**
   * Its values go into the fragment's mRideOfferEventsManager field.
   */
  private final Provider<DriverOfferTracker> rideOfferEventsManagerProvider;

  private final Provider<MoneyFormatter> currencyRulesProvider;

  private final Provider<MessageManager> messageManagerProvider;

  public RideOfferBottomSheetFragmentMembersInjector(
      Provider<PositionManager> positionManagerProvider,
      Provider<TranslationHelper> translationManagerProvider,
      Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider,
      Provider<DriverOfferTracker> rideOfferEventsManagerProvider,
      Provider<MoneyFormatter> currencyRulesProvider,
      Provider<MessageManager> messageManagerProvider) {
    this.positionManagerProvider = positionManagerProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.rideAcceptRejectManagerProvider = rideAcceptRejectManagerProvider;
    this.rideOfferEventsManagerProvider = rideOfferEventsManagerProvider;
    this.currencyRulesProvider = currencyRulesProvider;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<RideOfferBottomSheetFragment> create(
      Provider<PositionManager> positionManagerProvider,
      Provider<TranslationHelper> translationManagerProvider,
      Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider,
      Provider<DriverOfferTracker> rideOfferEventsManagerProvider,
      Provider<MoneyFormatter> currencyRulesProvider,
      Provider<MessageManager> messageManagerProvider) {
    // Forwards the six providers to the constructor in the same order; all six types differ, so
    // the compiler catches a wrong order.
    return new RideOfferBottomSheetFragmentMembersInjector(positionManagerProvider, translationManagerProvider, rideAcceptRejectManagerProvider, rideOfferEventsManagerProvider, currencyRulesProvider, messageManagerProvider);
  }

  public void injectMembers(RideOfferBottomSheetFragment instance) {
    // The six writes happen in the order of these lines, and each provider is asked once per call;
    // if one throws, the fields after it stay unset.
    injectPositionManager(instance, positionManagerProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
    injectRideAcceptRejectManager(instance, rideAcceptRejectManagerProvider.get());
    injectRideOfferEventsManager(instance, rideOfferEventsManagerProvider.get());
    injectCurrencyRules(instance, currencyRulesProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
  }

  public static void injectPositionManager(RideOfferBottomSheetFragment instance,
      PositionManager positionManager) {
    // No null check: whatever the provider returned, null included, replaces the current field
    // value.
    instance.positionManager = positionManager;
  }

  public static void injectTranslationManager(RideOfferBottomSheetFragment instance,
      TranslationHelper translationManager) {
    instance.translationManager = translationManager;
  }

  public static void injectRideAcceptRejectManager(RideOfferBottomSheetFragment instance,
      RideAcceptRejectManager rideAcceptRejectManager) {
    // The method name and the field name differ here and in the next method, so the assignment is
    // what shows which field is set.
    instance.mRideAcceptRejectManager = rideAcceptRejectManager;
  }

  public static void injectRideOfferEventsManager(RideOfferBottomSheetFragment instance,
      DriverOfferTracker rideOfferEventsManager) {
    instance.mRideOfferEventsManager = rideOfferEventsManager;
  }

  public static void injectCurrencyRules(RideOfferBottomSheetFragment instance,
      MoneyFormatter currencyRules) {
    // The fragment field here is currencyRules, not mCurrencyRules as in the charge fragments.
    instance.currencyRules = currencyRules;
  }

  public static void injectMessageManager(RideOfferBottomSheetFragment instance,
      MessageManager messageManager) {
    // This is the last write in injectMembers, so it runs only if the five earlier providers
    // returned without throwing.
    instance.messageManager = messageManager;
  }
}
