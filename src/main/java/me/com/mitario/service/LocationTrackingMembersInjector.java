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

/**
 * Assigns ten dependencies onto a LocationTrackingService in a fixed order, fetching each from its
 * provider on every injectMembers call.
 */
public final class LocationTrackingMembersInjector
    implements MembersInjector<LocationTrackingService> {
  /**
   * Provider field names do not follow their types; the generic type and the inject call decide
   * which service field gets set.
   */
  private final Provider<RideOfferSubscriber> pubNubClientProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<RideOfferAlert> locationUtilProvider;

  private final Provider<CountDownHelper> prefsUtilProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<DriverEventFlow> networkUtilProvider;

  private final Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider;

  private final Provider<LogoutUtil> logoutUtilProvider;

  private final Provider<DriverOfferTracker> rideManagerProvider;

  private final Provider<BackgroundRideOfferDialog> backgroundRideOfferDialogProvider;

  /**
   * Providers are only stored here; nothing is resolved until injectMembers runs.
   */
  public LocationTrackingMembersInjector(
      Provider<RideOfferSubscriber> pubNubClientProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<RideOfferAlert> locationUtilProvider,
      Provider<CountDownHelper> prefsUtilProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<DriverEventFlow> networkUtilProvider,
      Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider,
      Provider<LogoutUtil> logoutUtilProvider,
      Provider<DriverOfferTracker> rideManagerProvider,
      Provider<BackgroundRideOfferDialog> backgroundRideOfferDialogProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.prefsUtilProvider = prefsUtilProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.rideAcceptRejectManagerProvider = rideAcceptRejectManagerProvider;
    this.logoutUtilProvider = logoutUtilProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.backgroundRideOfferDialogProvider = backgroundRideOfferDialogProvider;
  }

  @Override
  public void injectMembers(LocationTrackingService instance) {
    // Assignments run top to bottom; if a provider throws, every later field on the instance stays
    // unset.
    injectPubnubRideManager(instance, pubNubClientProvider.get());
    injectPositionManager(instance, positionManagerProvider.get());
    injectHorn(instance, locationUtilProvider.get());
    injectCountDownManager(instance, prefsUtilProvider.get());
    injectDbManager(instance, dbManagerProvider.get());
    injectConnectEvent(instance, networkUtilProvider.get());
    injectRideAcceptReject(instance, rideAcceptRejectManagerProvider.get());
    injectLogoutUtil(instance, logoutUtilProvider.get());
    injectRideOfferEventsManager(instance, rideManagerProvider.get());
    injectRideOfferDialog(instance, backgroundRideOfferDialogProvider.get());
  }

  /**
   * Adds nothing beyond the constructor; the argument order must match its parameter list.
   */
  public static MembersInjector<LocationTrackingService> create(
      Provider<RideOfferSubscriber> pubNubClientProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<RideOfferAlert> locationUtilProvider,
      Provider<CountDownHelper> prefsUtilProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<DriverEventFlow> networkUtilProvider,
      Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider,
      Provider<LogoutUtil> logoutUtilProvider,
      Provider<DriverOfferTracker> rideManagerProvider,
      Provider<BackgroundRideOfferDialog> backgroundRideOfferDialogProvider) {
    return new LocationTrackingMembersInjector(pubNubClientProvider, positionManagerProvider, locationUtilProvider, prefsUtilProvider, dbManagerProvider, networkUtilProvider, rideAcceptRejectManagerProvider, logoutUtilProvider, rideManagerProvider, backgroundRideOfferDialogProvider);
  }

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
    instance.mRideAcceptRejectManager = rideAcceptRejectManager;
  }

  public static void injectLogoutUtil(LocationTrackingService instance, LogoutUtil logoutUtil) {
    instance.logoutUtil = logoutUtil;
  }

  public static void injectRideOfferEventsManager(LocationTrackingService instance,
      DriverOfferTracker rideManager) {
    instance.rideOfferEventsManager = rideManager;
  }

  public static void injectRideOfferDialog(LocationTrackingService instance,
      BackgroundRideOfferDialog backgroundRideOfferDialog) {
    instance.backgroundRideOffer = backgroundRideOfferDialog;
  }
}
