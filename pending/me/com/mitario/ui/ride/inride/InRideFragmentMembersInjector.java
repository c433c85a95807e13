package me.com.mitario.ui.ride.inride;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.manager.MessageManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.utils.AlarmSoundPlayer;
import me.com.mitario.utils.NavigationLauncher;
import me.com.mitario.utils.TranslationManager;

/**
 * Assigns InRideFragment fields directly, so those fields must remain visible to this package.
 */
public final class InRideFragmentMembersInjector implements fg.a_2<InRideFragment> {
  private final pi.a_2<DBManager> dbManagerProvider;

  private final pi.a_2<MessageManager> messageManagerProvider;

  private final pi.a_2<PositionManager> positionManagerProvider;

  private final pi.a_2<NavigationLauncher> rideUtilsProvider;

  private final pi.a_2<AlarmSoundPlayer> helperProvider;

  private final pi.a_2<TranslationManager> utilsProvider;

  public InRideFragmentMembersInjector(pi.a_2<DBManager> dbManagerProvider,
      pi.a_2<MessageManager> messageManagerProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<NavigationLauncher> rideUtilsProvider, pi.a_2<AlarmSoundPlayer> helperProvider,
      pi.a_2<TranslationManager> utilsProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.rideUtilsProvider = rideUtilsProvider;
    this.helperProvider = helperProvider;
    this.utilsProvider = utilsProvider;
  }

  public static fg.a_2<InRideFragment> create(pi.a_2<DBManager> dbManagerProvider,
      pi.a_2<MessageManager> messageManagerProvider,
      pi.a_2<PositionManager> positionManagerProvider,
      pi.a_2<NavigationLauncher> rideUtilsProvider, pi.a_2<AlarmSoundPlayer> helperProvider,
      pi.a_2<TranslationManager> utilsProvider) {
    return new InRideFragmentMembersInjector(dbManagerProvider, messageManagerProvider, positionManagerProvider, rideUtilsProvider, helperProvider, utilsProvider);
  }

  /**
   * Any instance other than an InRideFragment fails the cast with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectFragment((InRideFragment) instance);
  }

  /**
   * Each of the six sources is asked once per call, in the order written. Calling again queries
   * all of them again.
   */
  public void injectFragment(InRideFragment instance) {
    injectDbManager(instance, dbManagerProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectPositionManager(instance, positionManagerProvider.get());
    injectRideUtils(instance, rideUtilsProvider.get());
    injectHelper(instance, helperProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectDbManager(InRideFragment instance, DBManager dbManager) {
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

  /**
   * Writes navigationUtils. Neither the method name nor the parameter name matches the field.
   */
  public static void injectRideUtils(InRideFragment instance, NavigationLauncher rideUtils) {
    instance.navigationUtils = rideUtils;
  }

  /**
   * Writes cancelHorn. Search by the field name, not by this method's name.
   */
  public static void injectHelper(InRideFragment instance, AlarmSoundPlayer helper) {
    instance.cancelHorn = helper;
  }

  /**
   * Writes translationManager.
   */
  public static void injectUtils(InRideFragment instance, TranslationManager utils) {
    instance.translationManager = utils;
  }
}
