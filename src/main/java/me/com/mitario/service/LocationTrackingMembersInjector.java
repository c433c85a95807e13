/*
 * Fills ten fields of an already built LocationTrackingService. These cover ride offer
 * subscription, position tracking, the offer alert, a countdown helper, the database manager,
 * driver events, ride accept and reject handling, logout, offer tracking and the background offer
 * dialog. Each field has its own provider and its own static setter, and injectMembers calls every
 * provider once and passes the result to the matching setter. Because all ten provider types
 * differ, swapping two arguments in the constructor or create fails to compile instead of filling
 * the wrong field.
 */
package me.com.mitario.service;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.domain.manager.RideAcceptRejectManager;
import me.com.mitario.domain.manager.DriverOfferTracker;
import me.com.mitario.pubnub.RideOfferSubscriber;
import me.com.mitario.ui.ride.backgroundRideOffer.BackgroundRideOfferDialog;
import me.com.mitario.utils.CountDownHelper;
import me.com.mitario.utils.DriverEventFlow;
import me.com.mitario.utils.LogoutUtil;
import me.com.mitario.utils.RideOfferAlert;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class LocationTrackingMembersInjector
    implements MembersInjector<LocationTrackingService> {
  /**
   * Supplies the RideOfferSubscriber that is stored in the service field pubnubRideManager.
   */
  private final Provider<RideOfferSubscriber> pubnubRideManagerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  /**
   * Supplies the RideOfferAlert, which its setter writes into the service field named horn.
   */
  private final Provider<RideOfferAlert> hornProvider;

  private final Provider<CountDownHelper> countDownManagerProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<DriverEventFlow> connectEventProvider;

  private final Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider;

  private final Provider<LogoutUtil> logoutUtilProvider;

  /**
   * Supplies the DriverOfferTracker that is written into the service field rideOfferEventsManager.
   */
  private final Provider<DriverOfferTracker> rideOfferEventsManagerProvider;

  /**
   * Supplies the dialog that is written into the service field backgroundRideOffer, whose name
   * differs from this provider's.
   */
  private final Provider<BackgroundRideOfferDialog> backgroundRideOfferDialogProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector creates none of the
   * ten dependencies; they are fetched only when injectMembers runs.
   */
  public LocationTrackingMembersInjector(
      Provider<RideOfferSubscriber> pubnubRideManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<RideOfferAlert> hornProvider,
      Provider<CountDownHelper> countDownManagerProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<DriverEventFlow> connectEventProvider,
      Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider,
      Provider<LogoutUtil> logoutUtilProvider,
      Provider<DriverOfferTracker> rideOfferEventsManagerProvider,
      Provider<BackgroundRideOfferDialog> backgroundRideOfferDialogProvider) {
    this.pubnubRideManagerProvider = pubnubRideManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.hornProvider = hornProvider;
    this.countDownManagerProvider = countDownManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.connectEventProvider = connectEventProvider;
    this.rideAcceptRejectManagerProvider = rideAcceptRejectManagerProvider;
    this.logoutUtilProvider = logoutUtilProvider;
    this.rideOfferEventsManagerProvider = rideOfferEventsManagerProvider;
    this.backgroundRideOfferDialogProvider = backgroundRideOfferDialogProvider;
  }

  @Override
  public void injectMembers(LocationTrackingService instance) {
    // Each provider is called once per injection, in the order listed here. If one throws, the
    // setters after it are skipped, and the fields already written keep their new values.
    injectPubnubRideManager(instance, pubnubRideManagerProvider.get());
    injectPositionManager(instance, positionManagerProvider.get());
    injectHorn(instance, hornProvider.get());
    injectCountDownManager(instance, countDownManagerProvider.get());
    injectDbManager(instance, dbManagerProvider.get());
    injectConnectEvent(instance, connectEventProvider.get());
    injectRideAcceptReject(instance, rideAcceptRejectManagerProvider.get());
    injectLogoutUtil(instance, logoutUtilProvider.get());
    injectRideOfferEventsManager(instance, rideOfferEventsManagerProvider.get());
    injectRideOfferDialog(instance, backgroundRideOfferDialogProvider.get());
  }

  /**
   * A static entry point equal to calling the constructor, declared to return the MembersInjector
   * interface type.
   */
  public static MembersInjector<LocationTrackingService> create(
      Provider<RideOfferSubscriber> pubnubRideManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<RideOfferAlert> hornProvider,
      Provider<CountDownHelper> countDownManagerProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<DriverEventFlow> connectEventProvider,
      Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider,
      Provider<LogoutUtil> logoutUtilProvider,
      Provider<DriverOfferTracker> rideOfferEventsManagerProvider,
      Provider<BackgroundRideOfferDialog> backgroundRideOfferDialogProvider) {
    return new LocationTrackingMembersInjector(pubnubRideManagerProvider, positionManagerProvider, hornProvider, countDownManagerProvider, dbManagerProvider, connectEventProvider, rideAcceptRejectManagerProvider, logoutUtilProvider, rideOfferEventsManagerProvider, backgroundRideOfferDialogProvider);
  }

  /**
   * Each static setter writes one field directly, so the target fields of the service must be
   * visible to this package. The setters can also be called alone to replace a single dependency.
   */
  public static void injectPubnubRideManager(LocationTrackingService instance,
      RideOfferSubscriber pubnubRideManager) {
    instance.pubnubRideManager = pubnubRideManager;
  }

  public static void injectPositionManager(LocationTrackingService instance,
      PositionManager positionManager) {
    instance.positionManager = positionManager;
  }

  public static void injectHorn(LocationTrackingService instance,
      RideOfferAlert horn) {
    instance.horn = horn;
  }

  public static void injectCountDownManager(LocationTrackingService instance,
      CountDownHelper countDownManager) {
    instance.countDownManager = countDownManager;
  }

  public static void injectDbManager(LocationTrackingService instance, DBManager dbManager) {
    instance.dbManager = dbManager;
  }

  public static void injectConnectEvent(LocationTrackingService instance,
      DriverEventFlow connectEvent) {
    instance.connectEvent = connectEvent;
  }

  public static void injectRideAcceptReject(LocationTrackingService instance,
      RideAcceptRejectManager rideAcceptRejectManager) {
    // The target field is mRideAcceptRejectManager, a name that does not match the setter's.
    instance.mRideAcceptRejectManager = rideAcceptRejectManager;
  }

  public static void injectLogoutUtil(LocationTrackingService instance, LogoutUtil logoutUtil) {
    instance.logoutUtil = logoutUtil;
  }

  public static void injectRideOfferEventsManager(LocationTrackingService instance,
      DriverOfferTracker rideOfferEventsManager) {
    instance.rideOfferEventsManager = rideOfferEventsManager;
  }

  public static void injectRideOfferDialog(LocationTrackingService instance,
      BackgroundRideOfferDialog backgroundRideOfferDialog) {
    // Writes into backgroundRideOffer, so the dialog field is the one that differs in name from
    // its setter and provider.
    instance.backgroundRideOffer = backgroundRideOfferDialog;
  }
}
