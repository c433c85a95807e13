package me.com.mitario.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;

import me.com.mitario.BaseDriverApplication;
import me.com.mitario.EasyApp;
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData;
import me.com.mitario.di.AppComponent;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.models.Area;
import me.com.mitario.models.Ride;
import me.com.mitario.models.RideOffer;
import me.com.mitario.models.RideStatus;
import me.com.mitario.pubnub.RideOfferSubscriber;
import me.com.mitario.pubnub.data.PubnubRideOfferMessage;
import me.com.mitario.utils.Logger;

/**
 * Screen and action events of the older screens. Each named event goes through track().
 */
public final class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private static final Gson GSON = new Gson();

    private AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void track(String event) {
        Logger.debug("[Analytics] " + event);
    }

    public void trackSettingsScreen() {
        track("settings-screen");
    }

    public void trackAutoVolumeEnabled() {
        track("auto-volume-enabled");
    }

    public void trackAutoVolumeDisabled() {
        track("auto-volume-disabled");
    }

    public void trackVibrateEnabled() {
        track("vibrate-enabled");
    }

    public void trackVibrateDisabled() {
        track("vibrate-disabled");
    }

    public void trackWazeSelected() {
        track("waze-selected");
    }

    public void trackDefaultMapSelected() {
        track("default-map-selected");
    }

    public void trackTermsClicked() {
        track("terms-clicked");
    }

    public void trackPrivacyClicked() {
        track("privacy-clicked");
    }

    public void trackMapProviderClicked() {
        track("map-provider-clicked");
    }

    public void trackMapProviderOptionsShown() {
        track("map-provider-options-shown");
    }

    public void trackConfirmNoShowShown() {
        track("confirm-no-show-shown");
    }

    public void trackAppOpened(Ride ride, Area area) {
        track("app-opened" + (ride != null ? " ride=" + ride.name : "")
                + (area != null ? " area=" + area.areaCode : ""));
    }

    public void trackPushHistoryOpened() {
        track("push-history-opened");
    }

    public void logOrderAmountShown() {
        track("order-amount-shown");
    }

    public void logOrderAmountEnterClicked() {
        track("order-amount-enter-clicked");
    }

    public void logOrderHistoryDetailShown() {
        track("order-history-detail-shown");
    }

    /** Ends a named tracking, e.g. "waiting-ride" once the driver stops waiting. */
    public void stopTracking(String name) {
        track(name + "-end");
    }

    /**
     * Handlers that services register under a name while they run: the app's ride-offer subscriber
     * takes the name as its subscription tag and hands each delivered offer on, as the older offer
     * (models.RideOffer) under the subscriber's what.
     */
    public void addHandler(String name, Handler handler) {
        rideOfferSubscriber().subscribe(name, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // The delivered offer keeps the fields of the PubNub message, but for its id.
                RideOfferData offer = (RideOfferData) message.obj;
                PubnubRideOfferMessage older = GSON.fromJson(GSON.toJson(offer), PubnubRideOfferMessage.class);
                older.rideId = offer.getRideRequestId();
                handler.sendMessage(Message.obtain(handler, message.what, new RideOffer(older)));
            }
        });
    }

    public void removeHandler(String name) {
        rideOfferSubscriber().unsubscribe(name);
    }

    private static RideOfferSubscriber rideOfferSubscriber() {
        return ((AppComponent) ((BaseDriverApplication) EasyApp.getInstance()).generatedComponent()).rideOfferSubscriber();
    }

    public static AnalyticsTracker getTracker() {
        return getInstance();
    }

    public void trackAccept(Object item) {
        track("accept");
    }

    public void trackAddCredits() {
        track("add-credits");
    }

    public void trackAddCreditsScreenOpened() {
        track("add-credits-screen-opened");
    }

    public void trackAllDocumentsSent() {
        track("all-documents-sent");
    }

    public void trackAppStart() {
        track("app-start");
    }

    public void trackArriveDestinationClicked() {
        track("arrive-destination-clicked");
    }

    public void trackArrivedAtPickup() {
        track("arrived-at-pickup");
    }

    public void trackArrivedAtPickupClicked() {
        track("arrived-at-pickup-clicked");
    }

    public void trackArrivedDestination() {
        track("arrived-destination");
    }

    public void trackBoardQuestionShown() {
        track("board-question-shown");
    }

    public void trackBoardingConfirmed() {
        track("boarding-confirmed");
    }

    public void trackBoardingEnabled() {
        track("boarding-enabled");
    }

    public void trackCallCenterClick() {
        track("call-center-click");
    }

    public void trackCallClicked() {
        track("call-clicked");
    }

    public void trackCallSupport() {
        track("call-support");
    }

    public void trackCancelClicked() {
        track("cancel-clicked");
    }

    public void trackCancelDialogShown() {
        track("cancel-dialog-shown");
    }

    public void trackCancelEnabled() {
        track("cancel-enabled");
    }

    public void trackCancelRideSuccess() {
        track("cancel-ride-success");
    }

    public void trackCashConfirmationShown() {
        track("cash-confirmation-shown");
    }

    public void trackCashConfirmed() {
        track("cash-confirmed");
    }

    public void trackCashInputReopened() {
        track("cash-input-reopened");
    }

    public void trackChargeButtonClicked() {
        track("charge-button-clicked");
    }

    public void trackChargeClicked() {
        track("charge-clicked");
    }

    public void trackChargeConfirmed() {
        track("charge-confirmed");
    }

    public void trackChargeDialogShown() {
        track("charge-dialog-shown");
    }

    public void trackChargeOrderClicked() {
        track("charge-order-clicked");
    }

    public void trackChargeScreenOpened() {
        track("charge-screen-opened");
    }

    public void trackContactCallClicked() {
        track("contact-call-clicked");
    }

    public void trackCreditAddedDialogShown() {
        track("credit-added-dialog-shown");
    }

    public void trackCreditCodeInvalid() {
        track("credit-code-invalid");
    }

    public void trackCreditCodeSubmitted(String value) {
        track("credit-code-submitted");
    }

    public void trackCreditInserted() {
        track("credit-inserted");
    }

    public void trackCreditTopUpSucceeded() {
        track("credit-top-up-succeeded");
    }

    public void trackDashboard() {
        track("dashboard");
    }

    public void trackDeliveryConfirmationAnswered() {
        track("delivery-confirmation-answered");
    }

    public void trackDeliveryConfirmationShown() {
        track("delivery-confirmation-shown");
    }

    public void trackDestinationClicked() {
        track("destination-clicked");
    }

    public void trackDestinationDirectionsClicked() {
        track("destination-directions-clicked");
    }

    public void trackDirectionsClicked() {
        track("directions-clicked");
    }

    public void trackDisabledBoardingClicked() {
        track("disabled-boarding-clicked");
    }

    public void trackEWallet() {
        track("e-wallet");
    }

    public void trackEmailEntered(String value) {
        track("email-entered");
    }

    public void trackError() {
        track("error");
    }

    public void trackFareDetailsClick() {
        track("fare-details-click");
    }

    public void trackGoOffline() {
        track("go-offline");
    }

    public void trackGoOfflineClicked() {
        track("go-offline-clicked");
    }

    public void trackGoOnline() {
        track("go-online");
    }

    public void trackGoOnlineClicked() {
        track("go-online-clicked");
    }

    public void trackGoOnlineError() {
        track("go-online-error");
    }

    public void trackInOrderDeliveryScreen() {
        track("in-order-delivery-screen");
    }

    public void trackInRideScreen() {
        track("in-ride-screen");
    }

    public void trackJobHistory() {
        track("job-history");
    }

    public void trackJobHistoryOpened() {
        track("job-history-opened");
    }

    public void trackLobbyScreen() {
        track("lobby-screen");
    }

    public void trackLocationPermissionDenied() {
        track("location-permission-denied");
    }

    public void trackLocationPermissionGranted() {
        track("location-permission-granted");
    }

    public void trackLocationPermissionPrompt() {
        track("location-permission-prompt");
    }

    public void trackMap() {
        track("map");
    }

    public void trackMenuOpened() {
        track("menu-opened");
    }

    public void trackMenuTap() {
        track("menu-tap");
    }

    public void trackMoreInfoClicked() {
        track("more-info-clicked");
    }

    public void trackMoreInfoScreen() {
        track("more-info-screen");
    }

    public void trackNextClick() {
        track("next-click");
    }

    public void trackNoShow(Ride ride, String detail) {
        track("no-show");
    }

    public void trackNoShowClicked() {
        track("no-show-clicked");
    }

    public void trackNoShowConfirmed() {
        track("no-show-confirmed");
    }

    public void trackNoShowEnabled() {
        track("no-show-enabled");
    }

    public void trackNotificationShown() {
        track("notification-shown");
    }

    public void trackOrderHistory() {
        track("order-history");
    }

    public void trackOrderHistoryItemClick(OrderDelivery delivery) {
        track("order-history-item-click");
    }

    public void trackOrderHistoryScreen() {
        track("order-history-screen");
    }

    public void trackOrderPaymentChargeScreen() {
        track("order-payment-charge-screen");
    }

    public void trackPassengerBoarded() {
        track("passenger-boarded");
    }

    public void trackPassengerCanceled(Ride ride, String detail) {
        track("passenger-canceled");
    }

    public void trackPassengerCanceledAlert() {
        track("passenger-canceled-alert");
    }

    public void trackPaymentPosted() {
        track("payment-posted");
    }

    public void trackPaymentReceipt() {
        track("payment-receipt");
    }

    public void trackPendingState() {
        track("pending-state");
    }

    public void trackPhoneStatePermissionDenied() {
        track("phone-state-permission-denied");
    }

    public void trackPhoneStatePermissionGranted() {
        track("phone-state-permission-granted");
    }

    public void trackPhoneStatePermissionPrompt() {
        track("phone-state-permission-prompt");
    }

    public void trackPickupDirectionsClicked() {
        track("pickup-directions-clicked");
    }

    public void trackPickupInRange() {
        track("pickup-in-range");
    }

    public void trackPromotions() {
        track("promotions");
    }

    public void trackPushHistory() {
        track("push-history");
    }

    public void trackRecoverResult() {
        track("recover-result");
    }

    public void trackRefuse() {
        track("refuse");
    }

    public void trackReportIssueClicked() {
        track("report-issue-clicked");
    }

    public void trackRideCanceled(Ride ride, String detail) {
        track("ride-canceled");
    }

    public void trackRideDetailsOpened() {
        track("ride-details-opened");
    }

    public void trackRideSelected(Object item) {
        track("ride-selected");
    }

    public void trackScreenView() {
        track("screen-view");
    }

    public void trackSettings() {
        track("settings");
    }

    public void trackSplashScreen() {
        track("splash-screen");
    }

    public void trackStartTrip(Ride ride, String detail) {
        track("start-trip");
    }

    public void trackNavigation(Ride ride, String driverId) {
        track("navigation");
    }

    public void trackNavigationOpened(Ride ride, RideStatus status) {
        track("navigation-opened");
    }

    public void trackStartTripClicked() {
        track("start-trip-clicked");
    }

    public void trackStcTransfer() {
        track("stc-transfer");
    }

    public void trackSuccess() {
        track("success");
    }

    public void trackTopUpCardClicked() {
        track("top-up-card-clicked");
    }

    public void trackTopUpClicked() {
        track("top-up-clicked");
    }

    public void trackTopUpConfigRefresh() {
        track("top-up-config-refresh");
    }

    public void trackTransferFailed() {
        track("transfer-failed");
    }

    public void trackTransferSuccess() {
        track("transfer-success");
    }

    public void trackWaitingRide() {
        track("waiting-ride");
    }

    public void trackWallet() {
        track("wallet");
    }

    // legacy screens: the wallet's STC Pay transfer
    public void logCashOutClicked() {
        track("cash-out-clicked");
    }

    public void logStcTransferSuccess() {
        track("stc-transfer-success");
    }

    public void logStcTransferFailure() {
        track("stc-transfer-failure");
    }

    public void onTransferCompleteShown() {
        track("transfer-complete-shown");
    }

    public void onTransferCompleteConfirmed() {
        track("transfer-complete-confirmed");
    }

    // legacy screens: e-wallet info, promotions, store locator, card top-up and the STC transfer steps
    public void logEWalletInfoOpened() {
        track("e-wallet-info-opened");
    }

    public void logEWalletUpdated(String walletType, String walletNumber) {
        track("e-wallet-updated-" + walletType);
    }

    public void trackDaily() {
        track("promotions-daily");
    }

    public void trackWeekly() {
        track("promotions-weekly");
    }

    public void trackMonthly() {
        track("promotions-monthly");
    }

    public void onMapInWebCreated() {
        track("map-in-web-created");
    }

    public void onMapInWebStarted() {
        track("map-in-web-started");
    }

    public void logTopUpScreenOpened() {
        track("top-up-screen-opened");
    }

    public void logTopUpAmountSelected(String amount) {
        track("top-up-amount-selected-" + amount);
    }

    public void trackAmountInvalid() {
        track("transfer-amount-invalid");
    }

    public void trackMobileInvalid() {
        track("transfer-mobile-invalid");
    }

    public void trackValidTransfer() {
        track("transfer-valid");
    }

    public void logTransferStep2Opened() {
        track("transfer-step-2-opened");
    }

    public void logOtpSubmitted() {
        track("transfer-otp-submitted");
    }

    public void logOtpVerificationFailed() {
        track("transfer-otp-failed");
    }

    public void trackConfirmPickup() {
        track("confirm-pickup");
    }

    public void trackSignupStarted() {
        track("signup-started");
    }

    public void trackStep1Opened() {
        track("signup-step-1-opened");
    }

    public void trackStep1Completed(me.com.mitario.newSignup.DriverInfo driverInfo) {
        track("signup-step-1-completed");
    }

    public void trackStep2Opened() {
        track("signup-step-2-opened");
    }

    public void trackStep2Completed(me.com.mitario.newSignup.DriverInfo driverInfo) {
        track("signup-step-2-completed");
    }

    public void trackAccountSubmitted() {
        track("signup-account-submitted");
    }

    public void trackPermissionsRequested() {
        track("signup-permissions-requested");
    }

    public void trackPermissionsGranted() {
        track("signup-permissions-granted");
    }

    public void trackPermissionsDenied() {
        track("signup-permissions-denied");
    }

    public void trackDrivingLicenseClick() {
        track("signup-driving-license-clicked");
    }

    public void trackAdditionalPapersClick() {
        track("signup-additional-papers-clicked");
    }

    public void trackPersonalPictureClick() {
        track("signup-personal-picture-clicked");
    }

    public void trackVehicleRegistrationClick() {
        track("signup-vehicle-registration-clicked");
    }

    public void trackContinueClick() {
        track("signup-documents-continue-clicked");
    }
}
