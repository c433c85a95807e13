/*
 * Collects the app's analytics calls behind one lazily created shared object and routes each to
 * CleverTap, Adjust, EmbraceTracker or a mix of them. Callers obtain the object through
 * getInstance, which builds it on first use. After that every method forwards at once and keeps no
 * state of its own beyond the single instance. Most methods call one CleverTapTracking method, and
 * a few also fire an Adjust event. The EmbraceTracker methods build a map of string properties,
 * turning nullable values into text before sending. No method needs another to run first.
 */
package app.analytics

import app.analytics2.EmbraceTracker
import me.com.mitario.analytics.adjust.AdjustTracking
import me.com.mitario.analytics.clevertap.CleverTapTracking
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.model.orderHistory.OrderDelivery
import me.com.mitario.domain.model.rideHistory.Ride

/**
 * Single entry point that forwards analytics events to CleverTap, Adjust and [EmbraceTracker].
 */
class AnalyticsTracker private constructor() {

    /**
     * Holds the one shared tracker. The constructor is private, so getInstance is the only way
     * other code can obtain an instance.
     */
    companion object {
        /**
         * Stays null until the first getInstance call. Nothing in this class sets it back to null
         * afterwards.
         */
        var instance: AnalyticsTracker? = null
            /**
             * Kotlin would otherwise give this getter the JVM name getInstance, which clashes with
             * the getInstance function below. The rename lets Java see both, and from Java
             * peekInstance returns null until getInstance has created the tracker.
             */
            @JvmName("peekInstance") get
            /**
             * Only getInstance writes the field, so code outside the companion can read the shared
             * tracker but can never replace it or reset it to null.
             */
            private set

        /**
         * Lets Java callers write AnalyticsTracker.getInstance() directly instead of going through
         * the Companion object; Kotlin callers call it the same way either way.
         */
        @JvmStatic
        fun getInstance(): AnalyticsTracker {
            // Builds the tracker on the first call only. Later calls find the field already set
            // and reuse that object, so all callers share one tracker and the private constructor
            // runs once along this path.
            if (instance == null) instance = AnalyticsTracker()
            // The line above fills the field whenever it was empty, so the non-null assertion
            // holds when control reaches this return.
            return instance!!
        }
    }

    fun startTracking() {
        // Uses startEvent rather than logEvent or sendEvent, unlike every other EmbraceTracker
        // call in this class, and no method here ends the app_startup event.
        EmbraceTracker.startEvent(eventName = "app_startup")
    }

    fun logFirstLaunch() {
        // Sends a first_launch event with no properties. Nothing in this class remembers that it
        // was sent, so how often it fires depends entirely on the caller.
        EmbraceTracker.logEvent(eventName = "first_launch")
    }

    fun logSplashOpened() {
        // EmbraceTracker only, with no properties; neither CleverTap nor Adjust receives anything
        // from this call.
        EmbraceTracker.logEvent(eventName = "splash_opened")
    }

    fun logError(message: String?) {
        // A null message is still logged. Kotlin's toString on a null String? gives the text
        // "null", so logError(null) sends message = "null", while logError("timeout") sends
        // message = "timeout".
        EmbraceTracker.logEvent(eventName = "error", properties = mapOf("message" to message.toString()))
    }

    /** A ride offer opened from its notification. */
    fun trackRideOffer003(rideOffer: RideOfferData) {
        // Hands the whole offer object to CleverTap's rideOfferTap. No EmbraceTracker or Adjust
        // event goes out with this tap.
        CleverTapTracking.getInstance().rideOfferTap(rideOffer)
    }

    /** The passenger-cancelled dialog is shown. */
    fun cleverTapAction251() {
        // The same rideCancelledPresented event is also sent by trackRideCanceledDialogShown and
        // logPassengerCancel, so CleverTap records one event name for all three callers.
        CleverTapTracking.getInstance().rideCancelledPresented()
    }

    /** The drawer's edit-profile link is clicked. */
    fun cleverTapAction265() {
        // CleverTap only, and takes no arguments, so the event carries no data from the caller.
        CleverTapTracking.getInstance().editProfile()
    }

    /** The menu button is clicked. */
    fun cleverTapAction250() {
        // Click and presentation are separate CleverTap events: menuClicked here and menuPresented
        // in cleverTapAction256. A click with no later presentation therefore shows up on its own.
        CleverTapTracking.getInstance().menuClicked()
    }

    /** The menu opens. */
    fun cleverTapAction256() {
        CleverTapTracking.getInstance().menuPresented()
    }

    /** The drawer's logout item is clicked. */
    fun cleverTapActionWithAdjust001() {
        // Sends only CleverTap's logoutClicked; no AdjustTracking call is made on this path.
        CleverTapTracking.getInstance().logoutClicked()
    }

    fun trackAccountDeleted() {
        // Records the event only. Nothing here checks that an account was actually deleted before
        // reporting it.
        CleverTapTracking.getInstance().trackAccountDeleted()
    }

    fun trackBikeSprints() {
        CleverTapTracking.getInstance().trackBikeSprints()
    }

    fun trackALSOTPResponseSuccess(isNewUser: Boolean) {
        // The same isNewUser flag goes to both backends, CleverTap first and then Adjust's
        // trackOtpResult, so passing true marks the user as new in both.
        CleverTapTracking.getInstance().trackALSOTPResponseSuccess(isNewUser)
        // Runs only after the CleverTap call returns; if that call throws, Adjust never receives
        // the OTP result.
        AdjustTracking.getInstance().trackOtpResult(isNewUser)
    }

    fun trackCashRideAccepted() {
        // The three cash-ride methods (accepted, arriving, rejected) each map to their own
        // same-named CleverTap event and take no arguments.
        CleverTapTracking.getInstance().trackCashRideAccepted()
    }

    fun trackCashRideArriving() {
        CleverTapTracking.getInstance().trackCashRideArriving()
    }

    fun trackCashRideRejected() {
        CleverTapTracking.getInstance().trackCashRideRejected()
    }

    fun trackChatDriverNotification() {
        CleverTapTracking.getInstance().trackChatDriverNotification()
    }

    fun trackCheckVerified() {
        CleverTapTracking.getInstance().trackCheckVerified()
    }

    fun trackCheckVerifyBtn() {
        CleverTapTracking.getInstance().trackCheckVerifyBtn()
    }

    fun trackFbShareSuccess() {
        CleverTapTracking.getInstance().trackFbShareSuccess()
    }

    fun trackRateDetailPage() {
        CleverTapTracking.getInstance().trackRateDetailPage()
    }

    fun trackRideCanceledByDriver() {
        // The same CleverTap trackRideCanceledByDriver is also reached through cleverTapAction152,
        // so both callers produce one event.
        CleverTapTracking.getInstance().trackRideCanceledByDriver()
    }

    fun trackFBShareFail() {
        CleverTapTracking.getInstance().trackFBShareFail()
    }

    fun trackFCMToken() {
        // trackFCMToken, trackFirebaseToken and trackFBToken are three separate CleverTap events,
        // and none of them passes a token value from here.
        CleverTapTracking.getInstance().trackFCMToken()
    }

    fun trackFirebaseToken() {
        CleverTapTracking.getInstance().trackFirebaseToken()
    }

    fun trackSearchingDriver() {
        CleverTapTracking.getInstance().trackSearchingDriver()
    }

    fun trackSettingPAge() {
        CleverTapTracking.getInstance().trackSettingPAge()
    }

    fun trackOffer(offerName: String) {
        // The offer name is passed through unchanged. An empty name is forwarded as it is, since
        // nothing here checks it.
        CleverTapTracking.getInstance().trackOffer(offerName)
    }

    fun trackFeedBackOption() {
        CleverTapTracking.getInstance().trackFeedBackOption()
    }

    fun trackMonthlyEarnings() {
        CleverTapTracking.getInstance().trackMonthlyEarnings()
    }

    fun trackResendOTP() {
        CleverTapTracking.getInstance().trackResendOTP()
    }

    fun trackRideOfferPresented(rideOfferData: RideOfferData, isRideExtenderInBack: Boolean) {
        // isRideExtenderInBack is passed straight through alongside the offer; this class does not
        // compute it.
        CleverTapTracking.getInstance().trackRideOfferPresented(rideOfferData, isRideExtenderInBack)
    }

    fun trackAccountDetail() {
        CleverTapTracking.getInstance().trackAccountDetail()
    }

    fun trackSheduledOption() {
        CleverTapTracking.getInstance().trackSheduledOption()
    }

    fun trackAlertOptionClick() {
        CleverTapTracking.getInstance().trackAlertOptionClick()
    }

    fun trackFCMNotification() {
        CleverTapTracking.getInstance().trackFCMNotification()
    }

    fun trackPaymentSuccess() {
        CleverTapTracking.getInstance().trackPaymentSuccess()
    }

    fun trackRideCancel(rideID: String, isCancelRideInitiatedFromDriver: Boolean) {
        // Forwards the ride id and the driver-initiated flag in that order.
        // trackRideEndUnsuccessful takes the same pair for a ride that ended without success.
        CleverTapTracking.getInstance().trackRideCancel(
            rideID,
            isCancelRideInitiatedFromDriver
        )
    }

    fun trackSearchingDriverRideBg() {
        CleverTapTracking.getInstance().trackSearchingDriverRideBg()
    }

    fun trackSheduledLaterClick() {
        CleverTapTracking.getInstance().trackSheduledLaterClick()
    }

    fun trackAlertOptionCreated() {
        CleverTapTracking.getInstance().trackAlertOptionCreated()
    }

    fun trackHomeClick() {
        CleverTapTracking.getInstance().trackHomeClick()
    }

    fun trackPaymentSelected() {
        CleverTapTracking.getInstance().trackPaymentSelected()
    }

    fun trackRideEndUnsuccessful(rideID: String, isCancelRideInitiatedFromDriver: Boolean) {
        // Takes the same argument pair as trackRideCancel but reports it under CleverTap's
        // trackRideEndUnsuccessful.
        CleverTapTracking.getInstance().trackRideEndUnsuccessful(rideID, isCancelRideInitiatedFromDriver)
    }

    fun trackScreenview() {
        CleverTapTracking.getInstance().trackScreenview()
    }

    fun trackCategorySelection(i: Int, mSelectCat: ArrayList<String>) {
        // i and mSelectCat are passed through as given; this method neither reads nor validates
        // them.
        CleverTapTracking.getInstance().trackCategorySelection(i, mSelectCat)
    }

    fun trackAlertOptionScreenOpen() {
        CleverTapTracking.getInstance().trackAlertOptionScreenOpen()
    }

    fun trackFBToken() {
        CleverTapTracking.getInstance().trackFBToken()
    }

    fun trackPaymentClick() {
        CleverTapTracking.getInstance().trackPaymentClick()
    }

    fun trackRideOfferAccepted(rideOffer: RideOfferData) {
        // Requires a non-null offer, unlike trackRideOfferTimeOut, so the caller must already hold
        // the offer data when it reports acceptance.
        CleverTapTracking.getInstance().trackRideOfferAccepted(rideOffer)
    }

    fun trackScreenViewEarnings() {
        CleverTapTracking.getInstance().trackScreenViewEarnings()
    }

    fun trackShareOtpButton() {
        CleverTapTracking.getInstance().trackShareOtpButton()
    }

    fun trackAlreadyApplyInvitation() {
        CleverTapTracking.getInstance().trackAlreadyApplyInvitation()
    }

    fun trackGooglLogin() {
        CleverTapTracking.getInstance().trackGooglLogin()
    }

    fun trackPaymentBillsOpen() {
        CleverTapTracking.getInstance().trackPaymentBillsOpen()
    }

    fun trackRideOfferTimeOut(data: RideOfferData?, isRideExtenderInBack: Boolean) {
        // The offer may be null here, and the null is handed on to CleverTap.
        // trackRideOfferRejected instead skips the call when no offer or id is present.
        CleverTapTracking.getInstance()
            .trackRideOfferTimeOut(data, isRideExtenderInBack)
    }

    fun trackScreenViewPayment() {
        CleverTapTracking.getInstance().trackScreenViewPayment()
    }

    fun trackSolidRatingDetails() {
        CleverTapTracking.getInstance().trackSolidRatingDetails()
    }

    fun trackAppInBackground() {
        CleverTapTracking.getInstance().trackAppInBackground()
    }

    fun trackHomeFrame() {
        CleverTapTracking.getInstance().trackHomeFrame()
    }

    fun trackPaymentOptionScreenOpen() {
        CleverTapTracking.getInstance().trackPaymentOptionScreenOpen()
    }

    fun trackOfflineMode(offlineMode: String) {
        // The public name and the CleverTap name differ: trackOfflineMode reaches
        // trackSetOfflineMode, while trackSetOfflineCash and trackSetOfflineOperator are separate
        // events.
        CleverTapTracking.getInstance().trackSetOfflineMode(offlineMode)
    }

    fun trackScreenViewSettings() {
        CleverTapTracking.getInstance().trackScreenViewSettings()
    }

    fun trackSolidRatingDriverClick() {
        CleverTapTracking.getInstance().trackSolidRatingDriverClick()
    }

    fun trackAppOpen() {
        CleverTapTracking.getInstance().trackAppOpen()
    }

    fun trackGPSStatus() {
        CleverTapTracking.getInstance().trackGPSStatus()
    }

    fun trackSelectCash(searchORDriverDetail: String?) {
        // searchORDriverDetail may be null and is forwarded as it is; trackPaymentGateWayLoad
        // takes the same kind of argument.
        CleverTapTracking.getInstance().trackSelectCash(searchORDriverDetail)
    }

    fun trackSetOnline() {
        CleverTapTracking.getInstance().trackSetOnline()
    }

    fun trackScreenViewSignup() {
        CleverTapTracking.getInstance().trackScreenViewSignup()
    }

    fun logIvrVerified(phoneNumber: String?, identifier: String, status: String) {
        // Builds three string properties: phone_number (a null number becomes "null"), flow from
        // identifier, and status as given. For example, logIvrVerified(null, "signup", "ok") logs
        // is_ivr_verified with phone_number = "null", flow = "signup", status = "ok".
        EmbraceTracker.logEvent(
            eventName = "is_ivr_verified",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status
            )
        )
    }

    fun trackClickOfflineTransaction() {
        CleverTapTracking.getInstance().trackClickOfflineTransaction()
    }

    fun trackHomeScreenAppLaunch() {
        CleverTapTracking.getInstance().trackHomeScreenAppLaunch()
    }

    fun trackReedeemFreeRidePage() {
        CleverTapTracking.getInstance().trackReedeemFreeRidePage()
    }

    fun trackSetOnlineStatus() {
        CleverTapTracking.getInstance().trackSetOnlineStatus()
    }

    fun trackTipchatClick() {
        CleverTapTracking.getInstance().trackTipchatClick()
    }

    fun logOtpRequest(phoneNumber: String?, identifier: String, status: String) {
        // Has the same three-key shape as logIvrVerified, under otp_request. Here status is
        // non-null, so only the phone number can turn into the text "null".
        EmbraceTracker.logEvent(
            eventName = "otp_request",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status
            )
        )
    }

    fun trackChatFrame() {
        CleverTapTracking.getInstance().trackChatFrame()
    }

    fun trackHomePageAppLaunch() {
        CleverTapTracking.getInstance().trackHomePageAppLaunch()
    }

    fun trackScreenViewSignupFinal() {
        CleverTapTracking.getInstance().trackScreenViewSignupFinal()
    }

    fun trackCashMode() {
        CleverTapTracking.getInstance().trackCashMode()
    }

    fun trackRideStartWithRidePool(s: String?) {
        // s may be null and goes through unchanged.
        CleverTapTracking.getInstance().trackRideStartWithRidePool(s)
    }

    fun logOtpVerification(phoneNumber: String?, identifier: String, status: String) {
        // Sent through logEvent. sendOtpVerification carries the same event name and keys through
        // sendEvent and lets status default to null.
        EmbraceTracker.logEvent(
            eventName = "otp_verification",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status
            )
        )
    }

    fun trackChangePasswordFrame() {
        CleverTapTracking.getInstance().trackChangePasswordFrame()
    }

    fun trackHomeScreenCanelRide() {
        CleverTapTracking.getInstance().trackHomeScreenCanelRide()
    }

    fun trackScreenViewVerification() {
        CleverTapTracking.getInstance().trackScreenViewVerification()
    }

    fun trackNotification() {
        CleverTapTracking.getInstance().trackNotification()
    }

    fun trackS3ImageUploadFail() {
        // The upload-failure event has a success counterpart, trackS3ImageUpload; neither passes
        // any detail about the upload.
        CleverTapTracking.getInstance().trackS3ImageUploadFail()
    }

    fun logRideBoarded(rideId: String?) {
        // Sends a single ride_id property. A null rideId becomes "null", so a boarding with no id
        // is still logged rather than dropped.
        EmbraceTracker.logEvent(
            eventName = "ride_boarded",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackChatIconClick() {
        CleverTapTracking.getInstance().trackChatIconClick()
    }

    fun trackHomeScreenRideStart() {
        CleverTapTracking.getInstance().trackHomeScreenRideStart()
    }

    fun trackPaymentGateWayLoad(searchORDriverDetail: String?) {
        // The argument may be null and is forwarded as it is, just as in trackSelectCash.
        CleverTapTracking.getInstance().trackPaymentGateWayLoad(searchORDriverDetail)
    }

    fun trackSelectCashPage() {
        CleverTapTracking.getInstance().trackSelectCashPage()
    }

    fun trackCurrentBalance() {
        CleverTapTracking.getInstance().trackCurrentBalance()
    }

    fun logRideOfferAccepted(rideId: String?) {
        // This is the logEvent form of ride_offer_accepted. sendRideOfferAccepted sends the same
        // name and key through sendEvent.
        EmbraceTracker.logEvent(
            eventName = "ride_offer_accepted",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackChatISentViewClick() {
        CleverTapTracking.getInstance().trackChatISentViewClick()
    }

    fun trackIncentiveFAQFrame() {
        CleverTapTracking.getInstance().trackIncentiveFAQFrame()
    }

    fun trackScreenViewPaymentGateWayFrame() {
        CleverTapTracking.getInstance().trackScreenViewPaymentGateWayFrame()
    }

    fun trackSelectCardPage() {
        CleverTapTracking.getInstance().trackSelectCardPage()
    }

    fun trackCurrentRatingFrame() {
        CleverTapTracking.getInstance().trackCurrentRatingFrame()
    }

    /** Whether the offer sheet of [rideId] was presented. */
    fun trackRideOfferPresentedFlag(rideId: String, presented: Boolean) {
        // presented.toString() yields "true" or "false", so trackRideOfferPresentedFlag("R1",
        // false) logs ride_id = "R1", presented = "false". rideId is non-null here, so the text
        // "null" cannot appear.
        EmbraceTracker.logEvent(
            eventName = "ride_offer_presented_flag",
            properties = mapOf("ride_id" to rideId, "presented" to presented.toString())
        )
    }

    fun logRideOfferPresented(rideId: String?) {
        // Carries no presented flag; trackRideOfferPresentedFlag is the variant that also records
        // whether the sheet appeared.
        EmbraceTracker.logEvent(
            eventName = "ride_offer_presented",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackChatOMessageRecieved() {
        CleverTapTracking.getInstance().trackChatOMessageRecieved()
    }

    fun trackIncentiveFAQFrameClick() {
        CleverTapTracking.getInstance().trackIncentiveFAQFrameClick()
    }

    fun trackScreenViewPaymentPage() {
        CleverTapTracking.getInstance().trackScreenViewPaymentPage()
    }

    fun trackSetOfflineCash() {
        CleverTapTracking.getInstance().trackSetOfflineCash()
    }

    fun trackS3ImageUpload() {
        CleverTapTracking.getInstance().trackS3ImageUpload()
    }

    fun logRideOfferRejected(rideId: String?) {
        // ride_offer_rejected goes only to EmbraceTracker. The CleverTap rejection event is sent
        // by trackRideOfferRejected and trackRideRefused.
        EmbraceTracker.logEvent(
            eventName = "ride_offer_rejected",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackChengNumber() {
        CleverTapTracking.getInstance().trackChengNumber()
    }

    fun trackIncentiveRedeemClick() {
        CleverTapTracking.getInstance().trackIncentiveRedeemClick()
    }

    fun trackScreenViewPaymentOptions() {
        CleverTapTracking.getInstance().trackScreenViewPaymentOptions()
    }

    fun trackSetOfflineOperator() {
        CleverTapTracking.getInstance().trackSetOfflineOperator()
    }

    fun trackAddCardScreenLaunch(addCardScreenLaunch: String?) {
        // addCardScreenLaunch may be null and is forwarded as it is.
        CleverTapTracking.getInstance().trackAddCardScreenLaunch(addCardScreenLaunch)
    }

    fun logSessionCreation(phoneNumber: String?, identifier: String, status: String) {
        // Uses the same phone_number, flow and status map as the other phone-number events, here
        // under session_creation.
        EmbraceTracker.logEvent(
            eventName = "session_creation",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status
            )
        )
    }

    fun trackUserAction() {
        CleverTapTracking.getInstance().trackUserAction()
    }

    fun trackIncentiveTermAndConditionsClick() {
        CleverTapTracking.getInstance().trackIncentiveTermAndConditionsClick()
    }

    fun trackScreenViewPayoutBill() {
        CleverTapTracking.getInstance().trackScreenViewPayoutBill()
    }

    fun trackStatus(status: String) {
        // The status text is passed through with no mapping or check.
        CleverTapTracking.getInstance().trackStatus(status)
    }

    fun trackMiscellaneousTip(currency: String?) {
        // currency may be null and is forwarded as it is.
        CleverTapTracking.getInstance().trackMiscellaneousTip(currency)
    }

    fun logTemporarySession(phoneNumber: String?, identifier: String, status: String) {
        // Pairs with sendTemporarySession, which differs only in calling sendEvent and in letting
        // status default to null.
        EmbraceTracker.logEvent(
            eventName = "temporary_session",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status
            )
        )
    }

    fun trackChooseLanguageFrame() {
        CleverTapTracking.getInstance().trackChooseLanguageFrame()
    }

    fun trackIncentiveTermAndConditionsFrameView() {
        CleverTapTracking.getInstance().trackIncentiveTermAndConditionsFrameView()
    }

    fun trackScreenViewPayoutBillFrame() {
        CleverTapTracking.getInstance().trackScreenViewPayoutBillFrame()
    }

    fun trackUserInvitationScreenAppLaunch() {
        CleverTapTracking.getInstance().trackUserInvitationScreenAppLaunch()
    }

    fun trackPaytmAuth() {
        CleverTapTracking.getInstance().trackPaytmAuth()
    }

    fun logProfileUpdate(accountupdate: String?) {
        // Sends one property, updated_item. A null argument becomes the text "null", so
        // logProfileUpdate(null) logs updated_item = "null".
        EmbraceTracker.logEvent(
            eventName = "update_profile",
            properties = mapOf(
                "updated_item" to accountupdate.toString(),
            )
        )
    }

    fun trackCompletedRideRejected() {
        CleverTapTracking.getInstance().trackCompletedRideRejected()
    }

    fun trackMyDayScreen() {
        CleverTapTracking.getInstance().trackMyDayScreen()
    }

    fun trackScreenViewPayoutBillSelectPaytm() {
        CleverTapTracking.getInstance().trackScreenViewPayoutBillSelectPaytm()
    }

    fun trackVerifyOnClick() {
        CleverTapTracking.getInstance().trackVerifyOnClick()
    }

    fun trackPaytmAddCardClick() {
        CleverTapTracking.getInstance().trackPaytmAddCardClick()
    }

    fun trackSolidRatingRateBtnClick() {
        CleverTapTracking.getInstance().trackSolidRatingRateBtnClick()
    }

    fun trackCompletedRideAccepted() {
        CleverTapTracking.getInstance().trackCompletedRideAccepted()
    }

    fun trackPayoutFrameView() {
        CleverTapTracking.getInstance().trackPayoutFrameView()
    }

    fun trackVerifyingDriverScreen() {
        CleverTapTracking.getInstance().trackVerifyingDriverScreen()
    }

    fun trackUserInvitationScreenAppLaunchInvite() {
        CleverTapTracking.getInstance().trackUserInvitationScreenAppLaunchInvite()
    }

    fun trackPaytmAuthAllow() {
        CleverTapTracking.getInstance().trackPaytmAuthAllow()
    }

    fun trackEventThree() {
        // Adjust only: like every trackEventN method here, it sends no CleverTap or EmbraceTracker
        // event. adjustAction003 reaches the same Adjust event.
        AdjustTracking.getInstance().trackEventThree()
    }

    fun trackCompletedRideOfferPresentedd() {
        CleverTapTracking.getInstance().trackCompletedRideOfferPresentedd()
    }

    fun trackSummaryScreenLaunch() {
        CleverTapTracking.getInstance().trackSummaryScreenLaunch()
    }

    fun trackVerifyingDriverScreenAppLaunch() {
        CleverTapTracking.getInstance().trackVerifyingDriverScreenAppLaunch()
    }

    fun trackUserInvitationScreenAppLaunchInvID() {
        CleverTapTracking.getInstance().trackUserInvitationScreenAppLaunchInvID()
    }

    fun trackPaytmAuthDeny() {
        CleverTapTracking.getInstance().trackPaytmAuthDeny()
    }

    fun trackEventFour() {
        // Adjust event four is also reached through adjustAction004 and logFirstCreditCardTopUp.
        AdjustTracking.getInstance().trackEventFour()
    }

    fun trackCompletedRideLaunch() {
        CleverTapTracking.getInstance().trackCompletedRideLaunch()
    }

    fun trackRateFrameView() {
        CleverTapTracking.getInstance().trackRateFrameView()
    }

    fun trackLeadZoneDestinationRideHistory(leadRideId: String?) {
        // leadRideId may be null and is forwarded as it is.
        CleverTapTracking.getInstance().trackLeadZoneDestinationRideHistory(leadRideId)
    }

    fun trackWalletFrom() {
        CleverTapTracking.getInstance().trackWalletFrom()
    }

    fun trackWalletClick() {
        CleverTapTracking.getInstance().trackWalletClick()
    }

    fun trackEventFive() {
        // Adjust only; no other method in this class sends event five.
        AdjustTracking.getInstance().trackEventFive()
    }

    fun trackUserInvitationExitFrameApplaunch() {
        CleverTapTracking.getInstance().trackUserInvitationExitFrameApplaunch()
    }

    fun trackRateFrameSubmitClick() {
        CleverTapTracking.getInstance().trackRateFrameSubmitClick()
    }

    fun trackWalletClose() {
        CleverTapTracking.getInstance().trackWalletClose()
    }

    fun trackPopInToClosestSquareAppLaunch() {
        CleverTapTracking.getInstance().trackPopInToClosestSquareAppLaunch()
    }

    fun trackWalletScreenViewPaytmAuth() {
        CleverTapTracking.getInstance().trackWalletScreenViewPaytmAuth()
    }

    fun trackEventSix() {
        // Adjust only; no other method in this class sends event six.
        AdjustTracking.getInstance().trackEventSix()
    }

    fun trackUserInvitationExitScreenBtnEnabled() {
        CleverTapTracking.getInstance().trackUserInvitationExitScreenBtnEnabled()
    }

    fun trackRateNextScreenLaunch() {
        CleverTapTracking.getInstance().trackRateNextScreenLaunch()
    }

    fun trackLeadZoneDestinationItemViewDestination(leadDestination: String?) {
        // leadDestination may be null and is forwarded as it is.
        CleverTapTracking.getInstance().trackLeadZoneDestinationItemViewDestination(leadDestination)
    }

    fun trackWalletFrame() {
        CleverTapTracking.getInstance().trackWalletFrame()
    }

    fun trackWalletScreenViewTypeCard() {
        CleverTapTracking.getInstance().trackWalletScreenViewTypeCard()
    }

    fun trackEventOne() {
        // Adjust event one is also sent by adjustAction001, logCreditCardTopUpSucceeded and
        // logAdjustLogin, so Adjust sees the same event from all four callers.
        AdjustTracking.getInstance().trackEventOne()
    }

    fun trackUserInvitationExitScreenApplaunch() {
        CleverTapTracking.getInstance().trackUserInvitationExitScreenApplaunch()
    }

    fun trackRateScrennNextBtnClick() {
        CleverTapTracking.getInstance().trackRateScrennNextBtnClick()
    }

    fun trackQuickFeedBackClick(feedbackType: Int) {
        // No range is checked here; any Int, including zero or a negative number, is forwarded.
        CleverTapTracking.getInstance().trackQuickFeedBackClick(feedbackType)
    }

    fun trackWalletScreenViewTypeOTP() {
        CleverTapTracking.getInstance().trackWalletScreenViewTypeOTP()
    }

    fun trackUserInvitation() {
        CleverTapTracking.getInstance().trackUserInvitation()
    }

    fun trackEventTwo() {
        // Also reached through adjustAction002.
        AdjustTracking.getInstance().trackEventTwo()
    }

    fun trackUserInvitationEmail() {
        CleverTapTracking.getInstance().trackUserInvitationEmail()
    }

    fun trackRateDriverClick() {
        CleverTapTracking.getInstance().trackRateDriverClick()
    }

    fun trackFeedBackAccepted() {
        CleverTapTracking.getInstance().trackFeedBackAccepted()
    }

    fun trackWalletButtonClick() {
        CleverTapTracking.getInstance().trackWalletButtonClick()
    }

    fun trackUserInvitationSMS() {
        CleverTapTracking.getInstance().trackUserInvitationSMS()
    }

    fun trackEventTwelve() {
        // Adjust only; event twelve has no other caller in this class.
        AdjustTracking.getInstance().trackEventTwelve()
    }

    fun trackUserInvitationGmail() {
        CleverTapTracking.getInstance().trackUserInvitationGmail()
    }

    fun trackRateDriverCancel() {
        CleverTapTracking.getInstance().trackRateDriverCancel()
    }

    fun trackThankyouScreenLoad() {
        CleverTapTracking.getInstance().trackThankyouScreenLoad()
    }

    fun trackWalletDeavticate() {
        CleverTapTracking.getInstance().trackWalletDeavticate()
    }

    fun sendIvrVerified(phoneNumber: String?, identifier: String, status: String? = null) {
        // Unlike logIvrVerified, status is optional. When it is omitted it defaults to null and is
        // sent as the text "null", so sendIvrVerified("123", "login") sends status = "null".
        EmbraceTracker.sendEvent(
            eventName = "is_ivr_verified",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status.toString()
            )
        )
    }

    fun trackDriverServiceState(isOnline:Boolean,driverServiceType:String,rideState:String){
        // Forwards isOnline, driverServiceType and rideState in that order; none of them is
        // checked.
        CleverTapTracking.getInstance().trackDriverServiceState(isOnline,driverServiceType,rideState)
    }

    fun trackUserInvitationWhatsApp() {
        CleverTapTracking.getInstance().trackUserInvitationWhatsApp()
    }

    fun trackRateScreenSkipClick() {
        CleverTapTracking.getInstance().trackRateScreenSkipClick()
    }

    fun trackFeedBackDeclined() {
        CleverTapTracking.getInstance().trackFeedBackDeclined()
    }

    fun trackTxnDetailScreenLoad() {
        CleverTapTracking.getInstance().trackTxnDetailScreenLoad()
    }

    fun trackWalletAddFrom() {
        CleverTapTracking.getInstance().trackWalletAddFrom()
    }

    fun trackUserInvitationCopy() {
        CleverTapTracking.getInstance().trackUserInvitationCopy()
    }

    fun trackReedemFreeRide() {
        CleverTapTracking.getInstance().trackReedemFreeRide()
    }

    fun trackTransactionDetailPage() {
        CleverTapTracking.getInstance().trackTransactionDetailPage()
    }

    fun trackWalletAddClick() {
        CleverTapTracking.getInstance().trackWalletAddClick()
    }

    fun trackWalletEditFrame() {
        CleverTapTracking.getInstance().trackWalletEditFrame()
    }

    fun sendOtpRequest(phoneNumber: String?, identifier: String, status: String? = null) {
        // status defaults to null and is then sent as "null", so every otp_request sent this way
        // carries all three keys.
        EmbraceTracker.sendEvent(
            eventName = "otp_request",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status.toString()
            )
        )
    }

    fun trackUserInvitationMesage() {
        CleverTapTracking.getInstance().trackUserInvitationMesage()
    }

    fun trackSkipRatingBtnClick() {
        CleverTapTracking.getInstance().trackSkipRatingBtnClick()
    }

    fun trackFeedBackOptionClick() {
        CleverTapTracking.getInstance().trackFeedBackOptionClick()
    }

    fun trackUpdateCurrently() {
        CleverTapTracking.getInstance().trackUpdateCurrently()
    }

    fun trackWalletAddCard() {
        CleverTapTracking.getInstance().trackWalletAddCard()
    }

    fun trackUserInvitationCopyfull() {
        CleverTapTracking.getInstance().trackUserInvitationCopyfull()
    }

    fun trackTxnHistoryClicked() {
        CleverTapTracking.getInstance().trackTxnHistoryClicked()
    }

    fun trackUpdateUpBtnClick() {
        CleverTapTracking.getInstance().trackUpdateUpBtnClick()
    }

    fun trackWalletEditPayButtonClick() {
        CleverTapTracking.getInstance().trackWalletEditPayButtonClick()
    }

    fun trackWalletChooseFrommap() {
        CleverTapTracking.getInstance().trackWalletChooseFrommap()
    }

    fun sendOtpVerification(phoneNumber: String?, identifier: String, status: String? = null) {
        // Follows the same pattern as sendOtpRequest: an omitted status or a null phone number
        // arrives as the text "null".
        EmbraceTracker.sendEvent(
            eventName = "otp_verification",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status.toString()
            )
        )
    }

    fun trackUserInvitationShareFull() {
        CleverTapTracking.getInstance().trackUserInvitationShareFull()
    }

    fun trackSkipRatingPage() {
        CleverTapTracking.getInstance().trackSkipRatingPage()
    }

    fun trackInviteFrameAppLaunch() {
        CleverTapTracking.getInstance().trackInviteFrameAppLaunch()
    }

    fun trackWalletTypeUPI() {
        CleverTapTracking.getInstance().trackWalletTypeUPI()
    }

    fun trackWalletFrameFrompage() {
        CleverTapTracking.getInstance().trackWalletFrameFrompage()
    }

    fun trackUserInvitationShare() {
        CleverTapTracking.getInstance().trackUserInvitationShare()
    }

    fun trackSkipRatingBtnScreen() {
        CleverTapTracking.getInstance().trackSkipRatingBtnScreen()
    }

    fun trackInvitedUserScreen() {
        CleverTapTracking.getInstance().trackInvitedUserScreen()
    }

    fun trackWalletTypeHybrid() {
        CleverTapTracking.getInstance().trackWalletTypeHybrid()
    }

    fun trackMapFrameWalletFrompage() {
        CleverTapTracking.getInstance().trackMapFrameWalletFrompage()
    }

    fun sendRideBoarded(rideId: String?) {
        // This is the sendEvent counterpart of logRideBoarded, with the same ride_id key and the
        // same null-to-"null" rule.
        EmbraceTracker.sendEvent(
            eventName = "ride_boarded",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackUserInvitationWhatsAppfull() {
        CleverTapTracking.getInstance().trackUserInvitationWhatsAppfull()
    }

    fun trackSkipRatingBtnClickToSolidRating() {
        CleverTapTracking.getInstance().trackSkipRatingBtnClickToSolidRating()
    }

    fun trackInviteCancle() {
        // Fires the CleverTap cancel event first and then Adjust event seven.
        CleverTapTracking.getInstance().trackInviteCancle()
        // adjustAction007 sends this same Adjust event on its own, without the CleverTap half.
        AdjustTracking.getInstance().trackEventSeven()
    }

    fun trackWalletVerify() {
        CleverTapTracking.getInstance().trackWalletVerify()
    }

    fun trackMapFrameFromHybrid() {
        CleverTapTracking.getInstance().trackMapFrameFromHybrid()
    }

    fun sendRideOfferAccepted(rideId: String?) {
        // Same ride_id map as logRideOfferAccepted, sent through sendEvent.
        EmbraceTracker.sendEvent(
            eventName = "ride_offer_accepted",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackOfferId(offerID: String) {
        // The offer id goes to CleverTap's trackIncentiveOfferId, whose name differs from this
        // method's.
        CleverTapTracking.getInstance().trackIncentiveOfferId(offerID)
    }

    fun trackInvitationLimitedMsge() {
        CleverTapTracking.getInstance().trackInvitationLimitedMsge()
    }

    fun trackReasonAction(reason: String) {
        // The same reason string goes to both backends, CleverTap first.
        CleverTapTracking.getInstance().trackReasonAction(reason)
        // Adjust's trackEventWithReason runs only after the CleverTap call returns.
        AdjustTracking.getInstance().trackEventWithReason(reason)
    }

    fun trackWalletFrameFromHybrid() {
        CleverTapTracking.getInstance().trackWalletFrameFromHybrid()
    }

    fun trackWalletChooseFramHybrid() {
        CleverTapTracking.getInstance().trackWalletChooseFramHybrid()
    }

    fun sendRideOfferPresented(rideId: String?) {
        // Same ride_id map as logRideOfferPresented, sent through sendEvent.
        EmbraceTracker.sendEvent(
            eventName = "ride_offer_presented",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackUserInvitationWhatsAppInvite() {
        CleverTapTracking.getInstance().trackUserInvitationWhatsAppInvite()
    }

    fun trackTipWebViewLaunch() {
        CleverTapTracking.getInstance().trackTipWebViewLaunch()
    }

    fun trackMapFrameToHybrid() {
        CleverTapTracking.getInstance().trackMapFrameToHybrid()
        // Runs after the CleverTap map-to-hybrid event. No other method here sends Adjust event
        // nine.
        AdjustTracking.getInstance().trackEventNine()
    }

    fun trackWalletMapFrame() {
        CleverTapTracking.getInstance().trackWalletMapFrame()
    }

    fun trackWalletWebViewFromMap() {
        CleverTapTracking.getInstance().trackWalletWebViewFromMap()
    }

    fun sendRideOfferRejected(rideId: String?) {
        // Same ride_id map as logRideOfferRejected, sent through sendEvent.
        EmbraceTracker.sendEvent(
            eventName = "ride_offer_rejected",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackGetEarning() {
        CleverTapTracking.getInstance().trackGetEarning()
    }

    fun trackTipWebViewLaunchTost() {
        CleverTapTracking.getInstance().trackTipWebViewLaunchTost()
    }

    fun trackMapFrameToHybridAddClick() {
        CleverTapTracking.getInstance().trackMapFrameToHybridAddClick()
        // Runs after the CleverTap add-click event; Adjust event ten has no other caller in this
        // class.
        AdjustTracking.getInstance().trackEventTen()
    }

    fun trackWalletMapFrameFrmHybrid() {
        CleverTapTracking.getInstance().trackWalletMapFrameFrmHybrid()
    }

    fun trackWalletWebViewFrmHybrid() {
        CleverTapTracking.getInstance().trackWalletWebViewFrmHybrid()
    }

    fun sendSessionCreation(phoneNumber: String?, identifier: String, status: String? = null) {
        // status defaults to null and then reaches EmbraceTracker as the text "null".
        EmbraceTracker.sendEvent(
            eventName = "session_creation",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status.toString()
            )
        )
    }

    fun trackGetEarningsOnClick() {
        CleverTapTracking.getInstance().trackGetEarningsOnClick()
    }

    fun trackTecnoDialPadClick() {
        CleverTapTracking.getInstance().trackTecnoDialPadClick()
    }

    fun trackMapFrameFromExt() {
        // One call fans out to three events in order: CleverTap's trackMapFrameFromExt, then
        // trackPageShowMapScreen, then Adjust event eleven.
        CleverTapTracking.getInstance().trackMapFrameFromExt()
        // trackPageShowMapScreen has no method of its own in this class, so this is the only way
        // to send it from here.
        CleverTapTracking.getInstance().trackPageShowMapScreen()
        AdjustTracking.getInstance().trackEventEleven()
    }

    fun trackWalletWebViewFrmExt() {
        CleverTapTracking.getInstance().trackWalletWebViewFrmExt()
    }

    fun trackWalletDeactividateFrmMap() {
        CleverTapTracking.getInstance().trackWalletDeactividateFrmMap()
    }

    fun trackActiveInviteMsg() {
        CleverTapTracking.getInstance().trackActiveInviteMsg()
    }

    fun trackTecnoAppMsgDisablePressed() {
        CleverTapTracking.getInstance().trackTecnoAppMsgDisablePressed()
    }

    fun trackPageShowHybridScreen() {
        CleverTapTracking.getInstance().trackPageShowHybridScreen()
    }

    fun trackWalletAddClickFromMap() {
        CleverTapTracking.getInstance().trackWalletAddClickFromMap()
    }

    fun trackWarningTecnoDialerMsg() {
        CleverTapTracking.getInstance().trackWarningTecnoDialerMsg()
    }

    fun sendTemporarySession(phoneNumber: String?, identifier: String, status: String? = null) {
        // Same map as logTemporarySession; an omitted status is sent as "null".
        EmbraceTracker.sendEvent(
            eventName = "temporary_session",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status.toString()
            )
        )
    }

    fun trackGetEarningsPendingCount() {
        CleverTapTracking.getInstance().trackGetEarningsPendingCount()
    }

    fun trackActivateInviteMsg() {
        CleverTapTracking.getInstance().trackActivateInviteMsg()
    }

    fun trackPageShowRateScreen() {
        CleverTapTracking.getInstance().trackPageShowRateScreen()
    }

    fun trackWalletWebViewFrmMap() {
        CleverTapTracking.getInstance().trackWalletWebViewFrmMap()
    }

    fun trackWalletChoosefromMap() {
        CleverTapTracking.getInstance().trackWalletChoosefromMap()
    }

    fun trackGetEarningOnGetEarningHomePage() {
        CleverTapTracking.getInstance().trackGetEarningOnGetEarningHomePage()
    }

    fun trackOrderDelivery(delivery: OrderDelivery?) {
        // delivery may be null and goes to CleverTap's trackIncentiveRewardTypeAndCode, whose name
        // differs from this method's.
        CleverTapTracking.getInstance().trackIncentiveRewardTypeAndCode(delivery)
    }

    fun trackPageShowTecnoPiPFrm() {
        CleverTapTracking.getInstance().trackPageShowTecnoPiPFrm()
    }

    fun trackDescriptionAndMode(description: String, offlineMode: String) {
        // Both strings go to trackIncentiveDescriptionAndMode in the same order, description
        // first.
        CleverTapTracking.getInstance().trackIncentiveDescriptionAndMode(description, offlineMode)
    }

    fun trackWalletRechargeClick() {
        CleverTapTracking.getInstance().trackWalletRechargeClick()
    }

    fun sendProfileUpdate(accountupdate: String?) {
        // A null argument becomes updated_item = "null", as in logProfileUpdate.
        EmbraceTracker.sendEvent(
            eventName = "update_profile",
            properties = mapOf(
                "updated_item" to accountupdate.toString(),
            )
        )
    }

    fun trackGetEarningWhatView() {
        CleverTapTracking.getInstance().trackGetEarningWhatView()
    }

    fun trackPageShowTecnoPiPEnable() {
        CleverTapTracking.getInstance().trackPageShowTecnoPiPEnable()
    }

    fun trackWalletOTPPageFrmMap() {
        CleverTapTracking.getInstance().trackWalletOTPPageFrmMap()
    }

    fun trackWalletWebviewPageGoback() {
        CleverTapTracking.getInstance().trackWalletWebviewPageGoback()
    }

    fun trackRechargeClick() {
        CleverTapTracking.getInstance().trackRechargeClick()
    }

    fun trackSelectCurrentPMWallet() {
        CleverTapTracking.getInstance().trackSelectCurrentPMWallet()
    }

    fun trackEarningsRejected() {
        CleverTapTracking.getInstance().trackEarningsRejected()
    }

    fun trackIncentiveViewDone() {
        CleverTapTracking.getInstance().trackIncentiveViewDone()
    }

    fun trackPageShowTecnoPiPPIPFrm() {
        CleverTapTracking.getInstance().trackPageShowTecnoPiPPIPFrm()
    }

    fun trackWalletOTPPageGoBackClick() {
        CleverTapTracking.getInstance().trackWalletOTPPageGoBackClick()
    }

    fun trackWalletWebviewPageLoaded() {
        CleverTapTracking.getInstance().trackWalletWebviewPageLoaded()
    }

    fun trackProfileUpdateKey(profileUpdateKey: String) {
        // The key goes to CleverTap's trackEarningsFAQ; no other method here calls it.
        CleverTapTracking.getInstance().trackEarningsFAQ(profileUpdateKey)
    }

    fun trackSelectCurrentPMUPI() {
        CleverTapTracking.getInstance().trackSelectCurrentPMUPI()
    }

    fun trackIncentiveViewDoneClick() {
        CleverTapTracking.getInstance().trackIncentiveViewDoneClick()
    }

    fun trackPageShowVerificationFrm() {
        CleverTapTracking.getInstance().trackPageShowVerificationFrm()
    }

    fun trackWalletTxnDetailPage() {
        CleverTapTracking.getInstance().trackWalletTxnDetailPage()
    }

    fun trackWalletPage() {
        CleverTapTracking.getInstance().trackWalletPage()
    }

    fun trackEarningPageLoad() {
        CleverTapTracking.getInstance().trackEarningPageLoad()
    }

    fun trackSelectCurrentPMPaytm() {
        CleverTapTracking.getInstance().trackSelectCurrentPMPaytm()
    }

    fun trackIncentiveViewAppeared() {
        CleverTapTracking.getInstance().trackIncentiveViewAppeared()
    }

    fun trackPageShowWelcomeFrm() {
        CleverTapTracking.getInstance().trackPageShowWelcomeFrm()
    }

    fun trackRideOfferIdFlag(rideOfferID: String, isNetworkRide: Boolean) {
        // rideOfferID and isNetworkRide are forwarded in that order.
        CleverTapTracking.getInstance().trackRideOfferIdFlag(rideOfferID, isNetworkRide)
    }

    fun trackWalletTransactionType() {
        CleverTapTracking.getInstance().trackWalletTransactionType()
    }

    fun pushUserProperties(map: MutableMap<String, Any?>? = null) {
        // map defaults to null, so pushUserProperties() with no argument passes null through.
        // setBackgroundOfferOverlayPermission is the only caller inside this class.
        CleverTapTracking.getInstance().pushUserProperties(map)
    }

    fun trackEarningFrame() {
        CleverTapTracking.getInstance().trackEarningFrame()
    }

    fun trackIncentiveFrame() {
        CleverTapTracking.getInstance().trackIncentiveFrame()
    }

    fun trackPageShowVerificationEnd() {
        CleverTapTracking.getInstance().trackPageShowVerificationEnd()
    }

    fun trackWalletLogoutFromWalletPage() {
        CleverTapTracking.getInstance().trackWalletLogoutFromWalletPage()
    }

    fun trackWalletScreenFromMap() {
        CleverTapTracking.getInstance().trackWalletScreenFromMap()
    }

    fun trackEarning() {
        CleverTapTracking.getInstance().trackEarning()
    }

    fun trackIncentiveAPICall() {
        CleverTapTracking.getInstance().trackIncentiveAPICall()
    }

    fun trackPageShowVerificationPgo() {
        CleverTapTracking.getInstance().trackPageShowVerificationPgo()
    }

    fun trackWalletRechargeFromWalletPge() {
        CleverTapTracking.getInstance().trackWalletRechargeFromWalletPge()
    }

    fun trackWalletOTPPage() {
        CleverTapTracking.getInstance().trackWalletOTPPage()
    }

    fun trackTecnoDialerPendingAlert() {
        CleverTapTracking.getInstance().trackTecnoDialerPendingAlert()
    }

    fun trackEarningPageClick() {
        CleverTapTracking.getInstance().trackEarningPageClick()
    }

    fun trackIncentiveScreenLaunch() {
        CleverTapTracking.getInstance().trackIncentiveScreenLaunch()
    }

    fun trackPageShowRegistrationFrm() {
        CleverTapTracking.getInstance().trackPageShowRegistrationFrm()
    }

    fun trackWalletTxnHistoryFromWalletPage() {
        CleverTapTracking.getInstance().trackWalletTxnHistoryFromWalletPage()
    }

    fun trackWalletVerifyOTP() {
        CleverTapTracking.getInstance().trackWalletVerifyOTP()
    }

    fun trackTecnoDialerPendingAlertWorkOnItLater() {
        CleverTapTracking.getInstance().trackTecnoDialerPendingAlertWorkOnItLater()
    }

    fun trackEarningNotViewed() {
        CleverTapTracking.getInstance().trackEarningNotViewed()
    }

    fun trackIncentiveRewardCategory() {
        CleverTapTracking.getInstance().trackIncentiveRewardCategory()
    }

    fun trackPageShowRegistrationPgo() {
        CleverTapTracking.getInstance().trackPageShowRegistrationPgo()
    }

    fun trackRide(ride: Ride?) {
        // ride may be null and is forwarded as it is.
        CleverTapTracking.getInstance().trackRide(ride)
    }

    fun trackWalletAddViaPaytm() {
        CleverTapTracking.getInstance().trackWalletAddViaPaytm()
    }

    fun trackTecnoDialerPendingAlertTapToRemove() {
        CleverTapTracking.getInstance().trackTecnoDialerPendingAlertTapToRemove()
    }

    fun setBackgroundOfferOverlayPermission(permission: Boolean) {
        // Builds a one-entry map, so permission = false gives
        // {background_offer_overlay_permission: false}. It routes this through pushUserProperties,
        // so the value reaches CleverTap as a user property rather than an event. The map's type
        // follows the parameter, MutableMap<String, Any?>.
        pushUserProperties(mutableMapOf("background_offer_overlay_permission" to permission))
    }

    fun trackEarningScreenClick() {
        CleverTapTracking.getInstance().trackEarningScreenClick()
    }

    fun trackPageShowRegistrationEnd() {
        CleverTapTracking.getInstance().trackPageShowRegistrationEnd()
    }

    fun trackWalletSuccessStatus() {
        CleverTapTracking.getInstance().trackWalletSuccessStatus()
    }

    fun trackWalletAddBankAcc() {
        CleverTapTracking.getInstance().trackWalletAddBankAcc()
    }

    fun trackTecnoDialerPendingAlertTapToEnableDialer() {
        CleverTapTracking.getInstance().trackTecnoDialerPendingAlertTapToEnableDialer()
    }

    fun trackEarningNotViewClick() {
        CleverTapTracking.getInstance().trackEarningNotViewClick()
    }

    fun trackIncentiveScreenView() {
        CleverTapTracking.getInstance().trackIncentiveScreenView()
    }

    fun trackPageShowInternalPage() {
        CleverTapTracking.getInstance().trackPageShowInternalPage()
    }

    fun trackRideOfferSheduledData(rideOffer: RideOfferData) {
        // Requires a non-null offer, like trackRideOfferAccepted.
        CleverTapTracking.getInstance().trackRideOfferSheduledData(rideOffer)
    }

    fun trackWalletScreenFromSuccess() {
        CleverTapTracking.getInstance().trackWalletScreenFromSuccess()
    }

    fun trackIncentiveTipScreenLaunch() {
        CleverTapTracking.getInstance().trackIncentiveTipScreenLaunch()
    }

    // ── Wallet, top-up, card, e-wallet, point of sale and STC Pay screens ──
    // The events these screens send, each forwarded to the CleverTap or Adjust event it stands for.

    fun cleverTapAction021() = CleverTapTracking.getInstance().posClicked()

    /**
     * Each expression-bodied method from here on returns whatever its CleverTapTracking or
     * AdjustTracking call returns. Its return type is inferred from that call and changes whenever
     * the callee's does. posPresented pairs with cleverTapAction021's posClicked.
     */
    fun cleverTapAction027() = CleverTapTracking.getInstance().posPresented()

    fun cleverTapAction032() = CleverTapTracking.getInstance().eWalletInfoClicked()

    fun cleverTapAction038() = CleverTapTracking.getInstance().eWalletInfoPresented()

    fun cleverTapAction044() = CleverTapTracking.getInstance().eWalletUpdateClicked()

    /**
     * Failure and success of a card-code top-up are separate events: this one and
     * cleverTapAction055.
     */
    fun cleverTapAction049() = CleverTapTracking.getInstance().cardCodeTopUpFailed()

    fun cleverTapAction050() = CleverTapTracking.getInstance().earningAmountDetailsClicked()

    fun cleverTapAction055() = CleverTapTracking.getInstance().cardCodeTopUpSucceeded()

    fun cleverTapAction056() = CleverTapTracking.getInstance().earningAmountDetailsPresented()

    /**
     * Sends the separate succeeded-and-shown event, distinct from cleverTapAction055's
     * cardCodeTopUpSucceeded.
     */
    fun cleverTapAction061() = CleverTapTracking.getInstance().cardCodeTopUpSucceededPresented()

    fun cleverTapAction064() = CleverTapTracking.getInstance().stcConfirmationScreen()

    fun cleverTapAction137() = CleverTapTracking.getInstance().walletClicked()

    fun cleverTapAction149() = CleverTapTracking.getInstance().withdrawButtonClicked()

    fun cleverTapAction157() = CleverTapTracking.getInstance().creditTopUpPresented()

    fun cleverTapAction231() = CleverTapTracking.getInstance().addCardCodeClicked()

    fun cleverTapAction237() = CleverTapTracking.getInstance().addCreditCardClicked()

    /**
     * Sends the same Adjust event as trackEventOne, logCreditCardTopUpSucceeded and
     * logAdjustLogin.
     */
    fun adjustAction001() = AdjustTracking.getInstance().trackEventOne()

    /**
     * Sends the same Adjust event as trackEventFour and logFirstCreditCardTopUp.
     */
    fun adjustAction004() = AdjustTracking.getInstance().trackEventFour()

    fun onTopUpAmountScreenShown() = CleverTapTracking.getInstance().topUpAmountPresented()

    /**
     * amount is text, may be null, and is forwarded without parsing.
     */
    fun onTopUpAmountConfirmed(amount: String?) = CleverTapTracking.getInstance().topUpAmountClicked(amount)

    fun logAddCardScreenOpened() = CleverTapTracking.getInstance().addCreditCardPresented()

    /**
     * The amount goes to CleverTap's payNowClicked, so card submission is recorded under that
     * event name.
     */
    fun logAddCardSubmitted(amount: String?) = CleverTapTracking.getInstance().payNowClicked(amount)

    fun logPaymentConfirmed() = CleverTapTracking.getInstance().addCreditCardConfirmed()

    fun logTopUpSucceeded() = CleverTapTracking.getInstance().paymentTopUpSucceededPresented()

    /**
     * Adjust only, as event one.
     */
    fun logCreditCardTopUpSucceeded() = AdjustTracking.getInstance().trackEventOne()

    /**
     * Adjust only, as event four.
     */
    fun logFirstCreditCardTopUp() = AdjustTracking.getInstance().trackEventFour()

    /**
     * Sends the same Adjust event as trackEventTwo.
     */
    fun adjustAction002() = AdjustTracking.getInstance().trackEventTwo()

    // ── Payment charge screen and its amount dialog ──

    fun cleverTapAction004() = CleverTapTracking.getInstance().chargeThisRidePresented()

    /**
     * Sends the same chargeTheDeliveryScreenPresented event as cleverTapAction091.
     */
    fun cleverTapAction191() = CleverTapTracking.getInstance().chargeTheDeliveryScreenPresented()

    fun cleverTapAction053() = CleverTapTracking.getInstance().editTheRideAmountClicked()

    fun cleverTapAction068() = CleverTapTracking.getInstance().editTheRideAmountPresented()

    /**
     * Sends the same chargeDeliveryClicked event as logChargeOrder.
     */
    fun cleverTapAction185() = CleverTapTracking.getInstance().chargeDeliveryClicked()

    /**
     * Sends the same chargeThisRideClicked event as logCharge.
     */
    fun cleverTapAction257() = CleverTapTracking.getInstance().chargeThisRideClicked()

    /**
     * Sends the same event as logChargeConfirmation.
     */
    fun cleverTapAction234() = CleverTapTracking.getInstance().chargeThisRideConfirmationPresented()

    fun cleverTapAction240() = CleverTapTracking.getInstance().chargeThisRideConfirmed()

    /**
     * Sends the same Adjust event as trackEventThree.
     */
    fun adjustAction003() = AdjustTracking.getInstance().trackEventThree()

    /**
     * Sends the same Adjust event as the second half of trackInviteCancle.
     */
    fun adjustAction007() = AdjustTracking.getInstance().trackEventSeven()

    fun cleverTapAction039() = CleverTapTracking.getInstance().passengerBoardedClicked()

    fun cleverTapAction054() = CleverTapTracking.getInstance().reportNoshowOrderPresented()

    fun cleverTapAction086() = CleverTapTracking.getInstance().forgotPasswordClicked()

    /**
     * Duplicates cleverTapAction191; both send chargeTheDeliveryScreenPresented.
     */
    fun cleverTapAction091() = CleverTapTracking.getInstance().chargeTheDeliveryScreenPresented()

    /**
     * Duplicates cleverTapAction004; both send chargeThisRidePresented.
     */
    fun cleverTapAction109() = CleverTapTracking.getInstance().chargeThisRidePresented()

    fun cleverTapAction187() = CleverTapTracking.getInstance().loginByPhoneClicked()

    fun cleverTapAction189() = CleverTapTracking.getInstance().signupClicked()

    fun cleverTapAction193() = CleverTapTracking.getInstance().loginByPhonePresented()

    fun cleverTapAction196() = CleverTapTracking.getInstance().collectItemsConfirmed()

    /**
     * Phone login success is a separate event from the loginSucceeded sent by cleverTapAction222
     * and logUserLoggedIn.
     */
    fun cleverTapAction198() = CleverTapTracking.getInstance().loginByPhoneSucceeded()

    fun cleverTapAction204() = CleverTapTracking.getInstance().loginClicked()

    fun cleverTapAction216() = CleverTapTracking.getInstance().loginPresented()

    fun cleverTapAction217() = CleverTapTracking.getInstance().reportNoShowConfirmed()

    /**
     * Sends the same loginSucceeded as logUserLoggedIn.
     */
    fun cleverTapAction222() = CleverTapTracking.getInstance().loginSucceeded()

    fun cleverTapAction223() = CleverTapTracking.getInstance().reportNoShowPresented()

    /**
     * pushProfile gets no arguments from here; unlike pushUserProperties, no map is supplied.
     */
    fun cleverTapAction282() = CleverTapTracking.getInstance().pushProfile()

    // ── Dashboard, promotions, ride history and messages screens ──

    fun cleverTapAction297() = CleverTapTracking.getInstance().myDashboardClicked()

    /**
     * Sends the presented half of the dashboard pair; cleverTapAction297 sends the click.
     */
    fun cleverTapAction303() = CleverTapTracking.getInstance().myDashboardPresented()

    fun cleverTapAction093() = CleverTapTracking.getInstance().performanceClicked()

    fun cleverTapAction233() = CleverTapTracking.getInstance().loyaltyClicked()

    fun cleverTapAction239() = CleverTapTracking.getInstance().loyaltyPresented()

    fun cleverTapAction033() = CleverTapTracking.getInstance().partnershipBannerClicked()

    fun cleverTapAction065() = CleverTapTracking.getInstance().todaysDetailsClicked()

    fun cleverTapAction069() = CleverTapTracking.getInstance().pastMonthDetailsClicked()

    fun cleverTapAction075() = CleverTapTracking.getInstance().pastWeekDetailsClicked()

    fun cleverTapAction291() = CleverTapTracking.getInstance().moreDetailsClicked()

    fun cleverTapAction296() = CleverTapTracking.getInstance().detailsPresented()

    fun cleverTapAction306() = CleverTapTracking.getInstance().promotionScreenPresented()

    fun cleverTapAction006() = CleverTapTracking.getInstance().promotionTodayClicked()

    fun cleverTapAction012() = CleverTapTracking.getInstance().promotionUpcomingClicked()

    /**
     * Sends the same rideHistoryClicked as cleverTapAction194.
     */
    fun cleverTapAction286() = CleverTapTracking.getInstance().rideHistoryClicked()

    fun cleverTapAction298() = CleverTapTracking.getInstance().rideHistoryScreenPresented()

    fun cleverTapAction262() = CleverTapTracking.getInstance().messageClicked()

    fun cleverTapAction274() = CleverTapTracking.getInstance().messagesPresented()

    /**
     * EmbraceTracker only, with no properties; this call sends nothing to CleverTap or Adjust.
     */
    fun trackLoginSuccess() = EmbraceTracker.logEvent(eventName = "login_success")

    fun cleverTapAction229() = CleverTapTracking.getInstance().stcPayOtpVerifyClicked()

    fun cleverTapAction082() = CleverTapTracking.getInstance().stcOtpPresented()

    /**
     * The login methods each reach a different backend: logLogin goes to EmbraceTracker,
     * logAdjustLogin to Adjust event one, and logUserLoggedIn to CleverTap loginSucceeded. None of
     * them calls the others.
     */
    fun logLogin() = EmbraceTracker.logEvent(eventName = "login")

    fun logAdjustLogin() = AdjustTracking.getInstance().trackEventOne()

    fun logUserLoggedIn() = CleverTapTracking.getInstance().loginSucceeded()

    /**
     * Takes a non-null offer and forwards it whole to rideRequestReceived.
     */
    fun trackRideOffer001(rideOffer: RideOfferData) = CleverTapTracking.getInstance().rideRequestReceived(rideOffer)

    /** An offer the driver let go; only an offer with an id is reported. */
    fun trackRideOfferRejected(rideOffer: RideOfferData?, isBackground: Boolean) {
        // The ?. chain sends nothing when the offer or its rideRequestId is null. The flag is
        // inverted to match the foreground flag that trackRideRefused passes, so isBackground =
        // true reports false and isBackground = false reports true.
        rideOffer?.rideRequestId?.let { CleverTapTracking.getInstance().rideRequestCancelled(it, !isBackground) }
    }

    /** The driver refused the offer shown to him. */
    fun trackRideRefused(rideId: String, isForeground: Boolean) = CleverTapTracking.getInstance().rideRequestCancelled(rideId, isForeground)

    fun trackOrderRejected() = CleverTapTracking.getInstance().rejectOrderClicked()

    fun trackAcceptRideFailure() = CleverTapTracking.getInstance().rideCreationFailed()

    /**
     * title may be null and is forwarded as it is.
     */
    fun trackHelpTopicClick(title: String?) = CleverTapTracking.getInstance().helpCenterListItemClicked(title)

    fun trackSettingsOpened() = CleverTapTracking.getInstance().settingsClicked()

    fun trackSettingsViewed() = CleverTapTracking.getInstance().settingsPresented()

    /**
     * Enabling and disabling are separate events, here and in trackAutoVolumeDisabled; the vibrate
     * pair below follows the same split.
     */
    fun trackAutoVolumeEnabled() = CleverTapTracking.getInstance().enableAutoVolumeClicked()

    fun trackAutoVolumeDisabled() = CleverTapTracking.getInstance().disableAutoVolumeClicked()

    fun trackVibrateEnabled() = CleverTapTracking.getInstance().enableVibrateClicked()

    fun trackVibrateDisabled() = CleverTapTracking.getInstance().disableVibrateClicked()

    fun trackMapProviderClicked() = CleverTapTracking.getInstance().preferredMapProviderClicked()

    fun trackMapProviderPreferenceClicked() = CleverTapTracking.getInstance().preferredMapProviderPresented()

    fun trackWazeSelected() = CleverTapTracking.getInstance().wazeMapProviderClicked()

    /**
     * Any choice handled here is reported as googleMapProviderClicked; Waze has its own method
     * above.
     */
    fun trackOtherMapProviderSelected() = CleverTapTracking.getInstance().googleMapProviderClicked()

    fun trackPrivacyClicked() = CleverTapTracking.getInstance().privacyPolicyClicked()

    fun trackTermsClicked() = CleverTapTracking.getInstance().termsAndConditionsClicked()

    /**
     * Pickup directions and drop-off directions (logNavigateToLocation) are separate CleverTap
     * events.
     */
    fun trackNavigationOpened() = CleverTapTracking.getInstance().ridePickupDirectionsClicked()

    /**
     * Arrival at an order pickup and at a ride pickup (trackRidePickupArrived) go to different
     * events.
     */
    fun trackOrderPickupArrived() = CleverTapTracking.getInstance().arrivedAtPickupClicked()

    fun trackRidePickupArrived() = CleverTapTracking.getInstance().driverArrivedClicked()

    fun trackChatOpened() = CleverTapTracking.getInstance().chatMessageClicked()

    /**
     * Sends the same callPassengerClicked as trackPassengerCallClicked; trackCallPassenger uses a
     * different event, callPassengerClicked2.
     */
    fun trackPassengerCalled() = CleverTapTracking.getInstance().callPassengerClicked()

    fun trackCancelRideDialogShown() = CleverTapTracking.getInstance().impossibleToArriveConfirmationPresented()

    fun trackCancelRideConfirmed() = CleverTapTracking.getInstance().impossibleToArriveConfirmed()

    /**
     * Sends the same event as cleverTapAction251 and logPassengerCancel.
     */
    fun trackRideCanceledDialogShown() = CleverTapTracking.getInstance().rideCancelledPresented()

    fun cleverTapAction253() = CleverTapTracking.getInstance().impossibleToArriveOrderPresented()

    fun cleverTapAction158() = CleverTapTracking.getInstance().impossibleToArrivePresented()

    fun cleverTapAction174() = CleverTapTracking.getInstance().arrivedAtPickupEnabled()

    /**
     * Reaches the same CleverTap method as trackRideCanceledByDriver above.
     */
    fun cleverTapAction152() = CleverTapTracking.getInstance().trackRideCanceledByDriver()

    fun trackBoardQuestionOrderShown() = CleverTapTracking.getInstance().collectItemsScreenPresented()

    fun trackBoardQuestionRideShown() = CleverTapTracking.getInstance().passengerBoardedPresented()

    /**
     * Order and ride cancellations, here and in trackCancelRideClicked, both report
     * reportNoShowClicked, so CleverTap gets one event for both.
     */
    fun trackCancelOrderClicked() = CleverTapTracking.getInstance().reportNoShowClicked()

    fun trackCancelRideClicked() = CleverTapTracking.getInstance().reportNoShowClicked()

    fun trackCancelConfirmationShown() = CleverTapTracking.getInstance().reportNoShowConfirmationPresented()

    fun trackPassengerCallClicked() = CleverTapTracking.getInstance().callPassengerClicked()

    fun trackNavigateToRide() = CleverTapTracking.getInstance().chatMessageClicked()

    /**
     * Sends the same chargeThisRideClicked as cleverTapAction257.
     */
    fun logCharge() = CleverTapTracking.getInstance().chargeThisRideClicked()

    fun logChargeOrder() = CleverTapTracking.getInstance().chargeDeliveryClicked()

    fun logChargeConfirmation() = CleverTapTracking.getInstance().chargeThisRideConfirmationPresented()

    fun logNavigateToLocation() = CleverTapTracking.getInstance().rideDropOffDirectionsClicked()

    /**
     * callSupportClicked is also sent by cleverTapAction145 and cleverTapAction037.
     */
    fun logSupport() = CleverTapTracking.getInstance().callSupportClicked()

    fun logOrderView() = CleverTapTracking.getInstance().orderInfoPresented()

    /**
     * Sends the same rideDetailsPresented as trackRideDetailsShown.
     */
    fun logRideView() = CleverTapTracking.getInstance().rideDetailsPresented()

    fun logPassengerCancel() = CleverTapTracking.getInstance().rideCancelledPresented()

    /**
     * Takes no amount; the success screen is recorded as an event without data.
     */
    fun cleverTapAction010() = CleverTapTracking.getInstance().ridePaymentSuccessPresented()

    // ── Refer-a-driver screen ──

    fun cleverTapAction159() = CleverTapTracking.getInstance().referAndEarnClicked()

    /**
     * The referral code is not passed to CleverTap here; only the copy action is recorded.
     */
    fun cleverTapAction165() = CleverTapTracking.getInstance().referralCodeCopy()

    fun cleverTapAction172() = CleverTapTracking.getInstance().referralScreenOpened()

    /**
     * Like the copy event, the share event carries no code value from this class.
     */
    fun cleverTapAction177() = CleverTapTracking.getInstance().referralCodeShare()

    // ── Support inbox screen ──

    fun cleverTapAction029() = CleverTapTracking.getInstance().inboxItemClicked()

    /**
     * Screen presentation pairs with cleverTapAction029's item click.
     */
    fun cleverTapAction035() = CleverTapTracking.getInstance().supportInboxScreenPresented()

    // ── Ride-details and document-terms dialogs ──

    fun trackDocumentUploadTermsShown() = CleverTapTracking.getInstance().signupTermsAndConditionsPresented()

    /**
     * Duplicates logRideView.
     */
    fun trackRideDetailsShown() = CleverTapTracking.getInstance().rideDetailsPresented()

    /**
     * Sends the same reportAnIssueClicked as cleverTapAction183.
     */
    fun trackReportIssueClicked() = CleverTapTracking.getInstance().reportAnIssueClicked()

    // login
    // The forgotten-password screen's events.

    fun cleverTapAction051() = CleverTapTracking.getInstance().passwordRecoveryEmailPresented()

    /**
     * email may be null and is forwarded as it is.
     */
    fun cleverTap001(email: String?) = CleverTapTracking.getInstance().passwordRecoveryEmailPresentedClicked(email)

    fun cleverTapAction063() = CleverTapTracking.getInstance().sendPasswordRecoveryEmailSucceeded()

    fun cleverTapAction160() = CleverTapTracking.getInstance().passwordRecoveryEmailSentPresented()

    /**
     * Failure pairs with cleverTapAction063's success event.
     */
    fun cleverTapAction154() = CleverTapTracking.getInstance().sendPasswordRecoveryEmailFailed()

    fun cleverTapAction145() = CleverTapTracking.getInstance().callSupportClicked()

    // ride
    // The chat and rate-passenger screens' events.

    fun trackCallPassenger() = CleverTapTracking.getInstance().callPassengerClicked2()

    /**
     * Sends textPassengerClicked; the message text itself is not passed on.
     */
    fun trackMessageSent() = CleverTapTracking.getInstance().textPassengerClicked()

    /**
     * Uses CleverTapTracking's trackChatISentViewClick, the same event that
     * trackChatISentViewClick in this class sends.
     */
    fun trackSuggestionSent() = CleverTapTracking.getInstance().trackChatISentViewClick()

    fun cleverTapAction024() = CleverTapTracking.getInstance().ratingPopupPresented()

    /**
     * The skip event pairs with cleverTapAction024's popup event; neither carries a rating.
     */
    fun cleverTapAction030() = CleverTapTracking.getInstance().ratingSkipped()

    // ── Help center, report issue, descriptive form, rating issue and blocked-user screens ──

    fun cleverTapAction095() = CleverTapTracking.getInstance().helpCenterScreenPresented()

    fun cleverTapAction110() = CleverTapTracking.getInstance().helpCenterClicked()

    fun cleverTapAction183() = CleverTapTracking.getInstance().reportAnIssueClicked()

    fun cleverTapAction199() = CleverTapTracking.getInstance().reportIssueButtonClicked()

    /**
     * Sends the same rideHistoryClicked as cleverTapAction286.
     */
    fun cleverTapAction194() = CleverTapTracking.getInstance().rideHistoryClicked()

    fun cleverTapAction037() = CleverTapTracking.getInstance().callSupportClicked()

    /**
     * title may be null and is forwarded as it is.
     */
    fun trackItemTitle(title: String?) = CleverTapTracking.getInstance().reportAnIssueListItemClicked(title)

    fun cleverTapAction089() = CleverTapTracking.getInstance().contactUsClicked()

    fun trackDescriptiveScreenViewed() = CleverTapTracking.getInstance().ticketScreenPresented()

    /**
     * title may be null and is forwarded to provideMoreDetailsButtonClicked unchanged.
     */
    fun trackMessageUsClicked(title: String?) = CleverTapTracking.getInstance().provideMoreDetailsButtonClicked(title)

    fun trackAttachmentClicked() = CleverTapTracking.getInstance().uploadImageClicked()

    fun trackEmergencyCallClicked() = CleverTapTracking.getInstance().callEmergencyButtonClicked()

    fun trackTicketSubmitted() = CleverTapTracking.getInstance().sendAComplaintSubmitted()

    fun trackRecomplainAddReason() = CleverTapTracking.getInstance().complaintMessageShowing()

    /**
     * Sends the same ticketScreenPresented as trackDescriptiveScreenViewed.
     */
    fun cleverTapAction059() = CleverTapTracking.getInstance().ticketScreenPresented()

    fun cleverTapAction113() = CleverTapTracking.getInstance().submitButtonClicked()

    /**
     * rating is forwarded unchecked; any Int, including 0 or a negative number, reaches
     * ratingStarsClicked.
     */
    fun trackIntEvent001(rating: Int) = CleverTapTracking.getInstance().ratingStarsClicked(rating)

    fun trackSupportInboxClicked() = CleverTapTracking.getInstance().supportInboxClicked()

    /**
     * CleverTap only, like the inbox click above it.
     */
    fun trackContactSupportClicked() = CleverTapTracking.getInstance().contactSupportButtonClicked()
}
