/*
 * Fills six injectable fields of an InRideFragment from providers. injectMembers forwards to
 * injectFragment, which pulls one value from each provider and passes it to a static setter that
 * assigns the fragment field directly. The setters can also be called on their own to set a single
 * dependency.
 */
package me.com.mitario.ui.ride.inride;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.manager.MessageManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.utils.AlarmSoundPlayer;
import me.com.mitario.utils.NavigationLauncher;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class InRideFragmentMembersInjector implements MembersInjector<InRideFragment> {
  private final Provider<DBManager> dbManagerProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<NavigationLauncher> rideUtilsProvider;

  private final Provider<AlarmSoundPlayer> helperProvider;

  private final Provider<TranslationHelper> utilsProvider;

  public InRideFragmentMembersInjector(Provider<DBManager> dbManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<NavigationLauncher> rideUtilsProvider, Provider<AlarmSoundPlayer> helperProvider,
      Provider<TranslationHelper> utilsProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.rideUtilsProvider = rideUtilsProvider;
    this.helperProvider = helperProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<InRideFragment> create(Provider<DBManager> dbManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<NavigationLauncher> rideUtilsProvider, Provider<AlarmSoundPlayer> helperProvider,
      Provider<TranslationHelper> utilsProvider) {
    // Argument order must match the constructor: database, message, position, navigation, sound,
    // then translation.
    return new InRideFragmentMembersInjector(dbManagerProvider, messageManagerProvider, positionManagerProvider, rideUtilsProvider, helperProvider, utilsProvider);
  }

  public void injectMembers(InRideFragment instance) {
    injectFragment((InRideFragment) instance);
  }

  public void injectFragment(InRideFragment instance) {
    // Order is fixed. A provider that throws stops the sequence, leaving the remaining fields
    // unset.
    injectDbManager(instance, dbManagerProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectPositionManager(instance, positionManagerProvider.get());
    injectRideUtils(instance, rideUtilsProvider.get());
    injectHelper(instance, helperProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectDbManager(InRideFragment instance, DBManager dbManager) {
    // Plain field assignment, so the field has to be reachable from this package.
    instance.dbManager = dbManager;
  }

  public static void injectMessageManager(InRideFragment instance,
      MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectPositionManager(InRideFragment instance,
      PositionManager positionManager) {
    instance.positionManager = positionManager;
  }

  public static void injectRideUtils(InRideFragment instance, NavigationLauncher rideUtils) {
    // The NavigationLauncher is stored in navigationUtils, a name that differs from the setter's.
    instance.navigationUtils = rideUtils;
  }

  public static void injectHelper(InRideFragment instance, AlarmSoundPlayer helper) {
    // The AlarmSoundPlayer lands in cancelHorn.
    instance.cancelHorn = helper;
  }

  public static void injectUtils(InRideFragment instance, TranslationHelper utils) {
    // The TranslationHelper goes into translationManager.
    instance.translationManager = utils;
  }
}
