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
     * Holds the one shared tracker. The constructor is private, so getOrCreate is the only way
     * other code can obtain an instance.
     */
    companion object {
        /**
         * Stays null until the first getOrCreate call. Nothing in this class sets it back to null
         * afterwards.
         */
        private var instance: AnalyticsTracker? = null

        /**
         * Builds the tracker on first use and returns that same object on every later call. The
         * tracker keeps no state of its own, so every method only forwards to CleverTapTracking,
         * AdjustTracking or EmbraceTracker.
         */
        fun getOrCreate(): AnalyticsTracker {
            if (instance == null) instance = AnalyticsTracker()
            // The non-null assertion holds because the line above assigns a new tracker whenever
            // the field was null, and nothing assigns null to it.
            return instance!!
        }
    }

    fun trackAccountDeleted() {
        CleverTapTracking.getOrCreate().trackAccountDeleted()
    }

    fun trackBikeSprints() {
        CleverTapTracking.getOrCreate().trackBikeSprints()
    }

    /**
     * Reports to both CleverTap and Adjust, and each gets the same isNewUser flag. On the Adjust
     * side the target is trackOtpResult.
     */
    fun trackALSOTPResponseSuccess(isNewUser: Boolean) {
        CleverTapTracking.getOrCreate().trackALSOTPResponseSuccess(isNewUser)
        AdjustTracking.getOrCreate().trackOtpResult(isNewUser)
    }

    fun trackCashRideAccepted() {
        CleverTapTracking.getOrCreate().trackCashRideAccepted()
    }

    fun trackCashRideArriving() {
        CleverTapTracking.getOrCreate().trackCashRideArriving()
    }

    fun trackCashRideRejected() {
        CleverTapTracking.getOrCreate().trackCashRideRejected()
    }

    fun trackChatDriverNotification() {
        CleverTapTracking.getOrCreate().trackChatDriverNotification()
    }

    fun trackCheckVerified() {
        CleverTapTracking.getOrCreate().trackCheckVerified()
    }

    fun trackCheckVerifyBtn() {
        CleverTapTracking.getOrCreate().trackCheckVerifyBtn()
    }

    fun trackFbShareSuccess() {
        CleverTapTracking.getOrCreate().trackFbShareSuccess()
    }

    fun trackRateDetailPage() {
        CleverTapTracking.getOrCreate().trackRateDetailPage()
    }

    fun trackRideCanceledByDriver() {
        CleverTapTracking.getOrCreate().trackRideCanceledByDriver()
    }

    fun trackFBShareFail() {
        CleverTapTracking.getOrCreate().trackFBShareFail()
    }

    fun trackFCMToken() {
        CleverTapTracking.getOrCreate().trackFCMToken()
    }

    fun trackFirebaseToken() {
        CleverTapTracking.getOrCreate().trackFirebaseToken()
    }

    fun trackSearchingDriver() {
        CleverTapTracking.getOrCreate().trackSearchingDriver()
    }

    fun trackSettingPAge() {
        CleverTapTracking.getOrCreate().trackSettingPAge()
    }

    /**
     * The offer name goes to CleverTap as given, including an empty string.
     */
    fun trackOffer(offerName: String) {
        CleverTapTracking.getOrCreate().trackOffer(offerName)
    }

    fun trackFeedBackOption() {
        CleverTapTracking.getOrCreate().trackFeedBackOption()
    }

    fun trackMonthlyEarnings() {
        CleverTapTracking.getOrCreate().trackMonthlyEarnings()
    }

    fun trackResendOTP() {
        CleverTapTracking.getOrCreate().trackResendOTP()
    }

    /**
     * Reaches CleverTap only. The Embrace "ride_offer_presented" event is sent separately through
     * logRideOfferPresented or sendRideOfferPresented, so a caller that wants both must call both.
     */
    fun trackRideOfferPresented(rideOfferData: RideOfferData, isRideExtenderInBack: Boolean) {
        CleverTapTracking.getOrCreate().trackRideOfferPresented(rideOfferData, isRideExtenderInBack)
    }

    fun trackAccountDetail() {
        CleverTapTracking.getOrCreate().trackAccountDetail()
    }

    fun trackSheduledOption() {
        CleverTapTracking.getOrCreate().trackSheduledOption()
    }

    fun trackAlertOptionClick() {
        CleverTapTracking.getOrCreate().trackAlertOptionClick()
    }

    fun trackFCMNotification() {
        CleverTapTracking.getOrCreate().trackFCMNotification()
    }

    fun trackPaymentSuccess() {
        CleverTapTracking.getOrCreate().trackPaymentSuccess()
    }

    /**
     * The ride id and the driver-initiated flag are forwarded in this order.
     * trackRideEndUnsuccessful takes the same pair.
     */
    fun trackRideCancel(rideID: String, isCancelRideInitiatedFromDriver: Boolean) {
        CleverTapTracking.getOrCreate().trackRideCancel(
            rideID,
            isCancelRideInitiatedFromDriver
        )
    }

    fun trackSearchingDriverRideBg() {
        CleverTapTracking.getOrCreate().trackSearchingDriverRideBg()
    }

    fun trackSheduledLaterClick() {
        CleverTapTracking.getOrCreate().trackSheduledLaterClick()
    }

    fun trackAlertOptionCreated() {
        CleverTapTracking.getOrCreate().trackAlertOptionCreated()
    }

    fun trackHomeClick() {
        CleverTapTracking.getOrCreate().trackHomeClick()
    }

    fun trackPaymentSelected() {
        CleverTapTracking.getOrCreate().trackPaymentSelected()
    }

    /**
     * Takes the same two arguments as trackRideCancel but reaches a different CleverTap event.
     */
    fun trackRideEndUnsuccessful(rideID: String, isCancelRideInitiatedFromDriver: Boolean) {
        CleverTapTracking.getOrCreate().trackRideEndUnsuccessful(rideID, isCancelRideInitiatedFromDriver)
    }

    fun trackScreenview() {
        CleverTapTracking.getOrCreate().trackScreenview()
    }

    /**
     * The index and the category list are forwarded unchanged. Any check that the index lies
     * within the list is left to CleverTapTracking.
     */
    fun trackCategorySelection(i: Int, mSelectCat: ArrayList<String>) {
        CleverTapTracking.getOrCreate().trackCategorySelection(i, mSelectCat)
    }

    fun trackAlertOptionScreenOpen() {
        CleverTapTracking.getOrCreate().trackAlertOptionScreenOpen()
    }

    fun trackFBToken() {
        CleverTapTracking.getOrCreate().trackFBToken()
    }

    fun trackPaymentClick() {
        CleverTapTracking.getOrCreate().trackPaymentClick()
    }

    /**
     * Reaches CleverTap only. The Embrace "ride_offer_accepted" event is a separate call through
     * logRideOfferAccepted or sendRideOfferAccepted.
     */
    fun trackRideOfferAccepted(rideOffer: RideOfferData) {
        CleverTapTracking.getOrCreate().trackRideOfferAccepted(rideOffer)
    }

    fun trackScreenViewEarnings() {
        CleverTapTracking.getOrCreate().trackScreenViewEarnings()
    }

    fun trackShareOtpButton() {
        CleverTapTracking.getOrCreate().trackShareOtpButton()
    }

    fun trackAlreadyApplyInvitation() {
        CleverTapTracking.getOrCreate().trackAlreadyApplyInvitation()
    }

    fun trackGooglLogin() {
        CleverTapTracking.getOrCreate().trackGooglLogin()
    }

    fun trackPaymentBillsOpen() {
        CleverTapTracking.getOrCreate().trackPaymentBillsOpen()
    }

    /**
     * The data parameter is nullable here, unlike in trackRideOfferPresented and
     * trackRideOfferAccepted. It is forwarded without a null check.
     */
    fun trackRideOfferTimeOut(data: RideOfferData?, isRideExtenderInBack: Boolean) {
        CleverTapTracking.getOrCreate()
            .trackRideOfferTimeOut(data, isRideExtenderInBack)
    }

    fun trackScreenViewPayment() {
        CleverTapTracking.getOrCreate().trackScreenViewPayment()
    }

    fun trackSolidRatingDetails() {
        CleverTapTracking.getOrCreate().trackSolidRatingDetails()
    }

    fun trackAppInBackground() {
        CleverTapTracking.getOrCreate().trackAppInBackground()
    }

    fun trackHomeFrame() {
        CleverTapTracking.getOrCreate().trackHomeFrame()
    }

    fun trackPaymentOptionScreenOpen() {
        CleverTapTracking.getOrCreate().trackPaymentOptionScreenOpen()
    }

    /**
     * The public name differs from the target. The value reaches
     * CleverTapTracking.trackSetOfflineMode unchanged.
     */
    fun trackOfflineMode(offlineMode: String) {
        CleverTapTracking.getOrCreate().trackSetOfflineMode(offlineMode)
    }

    fun trackScreenViewSettings() {
        CleverTapTracking.getOrCreate().trackScreenViewSettings()
    }

    fun trackSolidRatingDriverClick() {
        CleverTapTracking.getOrCreate().trackSolidRatingDriverClick()
    }

    fun trackAppOpen() {
        CleverTapTracking.getOrCreate().trackAppOpen()
    }

    fun trackGPSStatus() {
        CleverTapTracking.getOrCreate().trackGPSStatus()
    }

    /**
     * The value may be null and is passed on as is. The same nullable parameter name is used by
     * trackPaymentGateWayLoad.
     */
    fun trackSelectCash(searchORDriverDetail: String?) {
        CleverTapTracking.getOrCreate().trackSelectCash(searchORDriverDetail)
    }

    fun trackSetOnline() {
        CleverTapTracking.getOrCreate().trackSetOnline()
    }

    fun trackScreenViewSignup() {
        CleverTapTracking.getOrCreate().trackScreenViewSignup()
    }

    /**
     * Goes through EmbraceTracker.logEvent, and every parameter becomes a string property. A null
     * phoneNumber becomes the text "null" through toString, so the key is always present. For
     * example, phoneNumber = null, identifier = "login", status = "ok" gives {"phone_number":
     * "null", "flow": "login", "status": "ok"}.
     */
    fun logIvrVerified(phoneNumber: String?, identifier: String, status: String) {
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
        CleverTapTracking.getOrCreate().trackClickOfflineTransaction()
    }

    fun trackHomeScreenAppLaunch() {
        CleverTapTracking.getOrCreate().trackHomeScreenAppLaunch()
    }

    fun trackReedeemFreeRidePage() {
        CleverTapTracking.getOrCreate().trackReedeemFreeRidePage()
    }

    fun trackSetOnlineStatus() {
        CleverTapTracking.getOrCreate().trackSetOnlineStatus()
    }

    fun trackTipchatClick() {
        CleverTapTracking.getOrCreate().trackTipchatClick()
    }

    /**
     * This is the logEvent twin of sendOtpRequest; the name and keys must stay identical so both
     * paths report one event. The status argument is required here, and a null phone number is
     * stored as "null".
     */
    fun logOtpRequest(phoneNumber: String?, identifier: String, status: String) {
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
        CleverTapTracking.getOrCreate().trackChatFrame()
    }

    fun trackHomePageAppLaunch() {
        CleverTapTracking.getOrCreate().trackHomePageAppLaunch()
    }

    fun trackScreenViewSignupFinal() {
        CleverTapTracking.getOrCreate().trackScreenViewSignupFinal()
    }

    fun trackCashMode() {
        CleverTapTracking.getOrCreate().trackCashMode()
    }

    /**
     * The nullable string is forwarded to CleverTap without a check.
     */
    fun trackRideStartWithRidePool(s: String?) {
        CleverTapTracking.getOrCreate().trackRideStartWithRidePool(s)
    }

    /**
     * This is the logEvent twin of sendOtpVerification and uses the same name and keys. A null
     * phoneNumber is recorded as the text "null".
     */
    fun logOtpVerification(phoneNumber: String?, identifier: String, status: String) {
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
        CleverTapTracking.getOrCreate().trackChangePasswordFrame()
    }

    fun trackHomeScreenCanelRide() {
        CleverTapTracking.getOrCreate().trackHomeScreenCanelRide()
    }

    fun trackScreenViewVerification() {
        CleverTapTracking.getOrCreate().trackScreenViewVerification()
    }

    fun trackNotification() {
        CleverTapTracking.getOrCreate().trackNotification()
    }

    fun trackS3ImageUploadFail() {
        CleverTapTracking.getOrCreate().trackS3ImageUploadFail()
    }

    /**
     * Only the ride id is attached. A null id is stored as the text "null", so a missing id cannot
     * be told apart from an id that really reads "null".
     */
    fun logRideBoarded(rideId: String?) {
        EmbraceTracker.logEvent(
            eventName = "ride_boarded",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackChatIconClick() {
        CleverTapTracking.getOrCreate().trackChatIconClick()
    }

    fun trackHomeScreenRideStart() {
        CleverTapTracking.getOrCreate().trackHomeScreenRideStart()
    }

    fun trackPaymentGateWayLoad(searchORDriverDetail: String?) {
        CleverTapTracking.getOrCreate().trackPaymentGateWayLoad(searchORDriverDetail)
    }

    fun trackSelectCashPage() {
        CleverTapTracking.getOrCreate().trackSelectCashPage()
    }

    fun trackCurrentBalance() {
        CleverTapTracking.getOrCreate().trackCurrentBalance()
    }

    /**
     * This is the logEvent twin of sendRideOfferAccepted. CleverTap is not called here; see
     * trackRideOfferAccepted.
     */
    fun logRideOfferAccepted(rideId: String?) {
        EmbraceTracker.logEvent(
            eventName = "ride_offer_accepted",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackChatISentViewClick() {
        CleverTapTracking.getOrCreate().trackChatISentViewClick()
    }

    fun trackIncentiveFAQFrame() {
        CleverTapTracking.getOrCreate().trackIncentiveFAQFrame()
    }

    fun trackScreenViewPaymentGateWayFrame() {
        CleverTapTracking.getOrCreate().trackScreenViewPaymentGateWayFrame()
    }

    fun trackSelectCardPage() {
        CleverTapTracking.getOrCreate().trackSelectCardPage()
    }

    fun trackCurrentRatingFrame() {
        CleverTapTracking.getOrCreate().trackCurrentRatingFrame()
    }

    /**
     * This is the logEvent twin of sendRideOfferPresented. It does not call CleverTap's
     * trackRideOfferPresented.
     */
    fun logRideOfferPresented(rideId: String?) {
        EmbraceTracker.logEvent(
            eventName = "ride_offer_presented",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackChatOMessageRecieved() {
        CleverTapTracking.getOrCreate().trackChatOMessageRecieved()
    }

    fun trackIncentiveFAQFrameClick() {
        CleverTapTracking.getOrCreate().trackIncentiveFAQFrameClick()
    }

    fun trackScreenViewPaymentPage() {
        CleverTapTracking.getOrCreate().trackScreenViewPaymentPage()
    }

    fun trackSetOfflineCash() {
        CleverTapTracking.getOrCreate().trackSetOfflineCash()
    }

    fun trackS3ImageUpload() {
        CleverTapTracking.getOrCreate().trackS3ImageUpload()
    }

    /**
     * This is the logEvent twin of sendRideOfferRejected. No CleverTap event is sent for a
     * rejection from this method.
     */
    fun logRideOfferRejected(rideId: String?) {
        EmbraceTracker.logEvent(
            eventName = "ride_offer_rejected",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackChengNumber() {
        CleverTapTracking.getOrCreate().trackChengNumber()
    }

    fun trackIncentiveRedeemClick() {
        CleverTapTracking.getOrCreate().trackIncentiveRedeemClick()
    }

    fun trackScreenViewPaymentOptions() {
        CleverTapTracking.getOrCreate().trackScreenViewPaymentOptions()
    }

    fun trackSetOfflineOperator() {
        CleverTapTracking.getOrCreate().trackSetOfflineOperator()
    }

    /**
     * The nullable launch value is forwarded unchanged to CleverTap.
     */
    fun trackAddCardScreenLaunch(addCardScreenLaunch: String?) {
        CleverTapTracking.getOrCreate().trackAddCardScreenLaunch(addCardScreenLaunch)
    }

    /**
     * This is the logEvent twin of sendSessionCreation and uses the same "session_creation" name
     * and three keys.
     */
    fun logSessionCreation(phoneNumber: String?, identifier: String, status: String) {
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
        CleverTapTracking.getOrCreate().trackUserAction()
    }

    fun trackIncentiveTermAndConditionsClick() {
        CleverTapTracking.getOrCreate().trackIncentiveTermAndConditionsClick()
    }

    fun trackScreenViewPayoutBill() {
        CleverTapTracking.getOrCreate().trackScreenViewPayoutBill()
    }

    /**
     * The status text is forwarded to CleverTap without change.
     */
    fun trackStatus(status: String) {
        CleverTapTracking.getOrCreate().trackStatus(status)
    }

    /**
     * The currency may be null and is forwarded as given.
     */
    fun trackMiscellaneousTip(currency: String?) {
        CleverTapTracking.getOrCreate().trackMiscellaneousTip(currency)
    }

    /**
     * This is the logEvent twin of sendTemporarySession. The flow key carries identifier
     * unchanged.
     */
    fun logTemporarySession(phoneNumber: String?, identifier: String, status: String) {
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
        CleverTapTracking.getOrCreate().trackChooseLanguageFrame()
    }

    fun trackIncentiveTermAndConditionsFrameView() {
        CleverTapTracking.getOrCreate().trackIncentiveTermAndConditionsFrameView()
    }

    fun trackScreenViewPayoutBillFrame() {
        CleverTapTracking.getOrCreate().trackScreenViewPayoutBillFrame()
    }

    fun trackUserInvitationScreenAppLaunch() {
        CleverTapTracking.getOrCreate().trackUserInvitationScreenAppLaunch()
    }

    fun trackPaytmAuth() {
        CleverTapTracking.getOrCreate().trackPaytmAuth()
    }

    /**
     * The one key is "updated_item", not "phone_number" or "flow". A null accountupdate is
     * recorded as the text "null".
     */
    fun logProfileUpdate(accountupdate: String?) {
        EmbraceTracker.logEvent(
            eventName = "update_profile",
            properties = mapOf(
                "updated_item" to accountupdate.toString(),
            )
        )
    }

    fun trackCompletedRideRejected() {
        CleverTapTracking.getOrCreate().trackCompletedRideRejected()
    }

    fun trackMyDayScreen() {
        CleverTapTracking.getOrCreate().trackMyDayScreen()
    }

    fun trackScreenViewPayoutBillSelectPaytm() {
        CleverTapTracking.getOrCreate().trackScreenViewPayoutBillSelectPaytm()
    }

    fun trackVerifyOnClick() {
        CleverTapTracking.getOrCreate().trackVerifyOnClick()
    }

    fun trackPaytmAddCardClick() {
        CleverTapTracking.getOrCreate().trackPaytmAddCardClick()
    }

    fun trackSolidRatingRateBtnClick() {
        CleverTapTracking.getOrCreate().trackSolidRatingRateBtnClick()
    }

    fun trackCompletedRideAccepted() {
        CleverTapTracking.getOrCreate().trackCompletedRideAccepted()
    }

    fun trackPayoutFrameView() {
        CleverTapTracking.getOrCreate().trackPayoutFrameView()
    }

    fun trackVerifyingDriverScreen() {
        CleverTapTracking.getOrCreate().trackVerifyingDriverScreen()
    }

    fun trackUserInvitationScreenAppLaunchInvite() {
        CleverTapTracking.getOrCreate().trackUserInvitationScreenAppLaunchInvite()
    }

    fun trackPaytmAuthAllow() {
        CleverTapTracking.getOrCreate().trackPaytmAuthAllow()
    }

    /**
     * Goes to Adjust only. trackEventOne through trackEventSix and trackEventTwelve have no
     * CleverTap counterpart in this class, while events nine, ten and eleven are sent only
     * together with CleverTap events.
     */
    fun trackEventThree() {
        AdjustTracking.getOrCreate().trackEventThree()
    }

    fun trackCompletedRideOfferPresentedd() {
        CleverTapTracking.getOrCreate().trackCompletedRideOfferPresentedd()
    }

    fun trackSummaryScreenLaunch() {
        CleverTapTracking.getOrCreate().trackSummaryScreenLaunch()
    }

    fun trackVerifyingDriverScreenAppLaunch() {
        CleverTapTracking.getOrCreate().trackVerifyingDriverScreenAppLaunch()
    }

    fun trackUserInvitationScreenAppLaunchInvID() {
        CleverTapTracking.getOrCreate().trackUserInvitationScreenAppLaunchInvID()
    }

    fun trackPaytmAuthDeny() {
        CleverTapTracking.getOrCreate().trackPaytmAuthDeny()
    }

    fun trackEventFour() {
        AdjustTracking.getOrCreate().trackEventFour()
    }

    fun trackCompletedRideLaunch() {
        CleverTapTracking.getOrCreate().trackCompletedRideLaunch()
    }

    fun trackRateFrameView() {
        CleverTapTracking.getOrCreate().trackRateFrameView()
    }

    /**
     * The lead ride id may be null; CleverTap receives it without a check.
     */
    fun trackLeadZoneDestinationRideHistory(leadRideId: String?) {
        CleverTapTracking.getOrCreate().trackLeadZoneDestinationRideHistory(leadRideId)
    }

    fun trackWalletFrom() {
        CleverTapTracking.getOrCreate().trackWalletFrom()
    }

    fun trackWalletClick() {
        CleverTapTracking.getOrCreate().trackWalletClick()
    }

    fun trackEventFive() {
        AdjustTracking.getOrCreate().trackEventFive()
    }

    fun trackUserInvitationExitFrameApplaunch() {
        CleverTapTracking.getOrCreate().trackUserInvitationExitFrameApplaunch()
    }

    fun trackRateFrameSubmitClick() {
        CleverTapTracking.getOrCreate().trackRateFrameSubmitClick()
    }

    fun trackWalletClose() {
        CleverTapTracking.getOrCreate().trackWalletClose()
    }

    fun trackPopInToClosestSquareAppLaunch() {
        CleverTapTracking.getOrCreate().trackPopInToClosestSquareAppLaunch()
    }

    fun trackWalletScreenViewPaytmAuth() {
        CleverTapTracking.getOrCreate().trackWalletScreenViewPaytmAuth()
    }

    fun trackEventSix() {
        AdjustTracking.getOrCreate().trackEventSix()
    }

    fun trackUserInvitationExitScreenBtnEnabled() {
        CleverTapTracking.getOrCreate().trackUserInvitationExitScreenBtnEnabled()
    }

    fun trackRateNextScreenLaunch() {
        CleverTapTracking.getOrCreate().trackRateNextScreenLaunch()
    }

    /**
     * The destination may be null and is passed straight to CleverTap.
     */
    fun trackLeadZoneDestinationItemViewDestination(leadDestination: String?) {
        CleverTapTracking.getOrCreate().trackLeadZoneDestinationItemViewDestination(leadDestination)
    }

    fun trackWalletFrame() {
        CleverTapTracking.getOrCreate().trackWalletFrame()
    }

    fun trackWalletScreenViewTypeCard() {
        CleverTapTracking.getOrCreate().trackWalletScreenViewTypeCard()
    }

    fun trackEventOne() {
        AdjustTracking.getOrCreate().trackEventOne()
    }

    fun trackUserInvitationExitScreenApplaunch() {
        CleverTapTracking.getOrCreate().trackUserInvitationExitScreenApplaunch()
    }

    fun trackRateScrennNextBtnClick() {
        CleverTapTracking.getOrCreate().trackRateScrennNextBtnClick()
    }

    /**
     * The feedback type is an Int passed through unchanged. Its range is not checked here.
     */
    fun trackQuickFeedBackClick(feedbackType: Int) {
        CleverTapTracking.getOrCreate().trackQuickFeedBackClick(feedbackType)
    }

    fun trackWalletScreenViewTypeOTP() {
        CleverTapTracking.getOrCreate().trackWalletScreenViewTypeOTP()
    }

    fun trackUserInvitation() {
        CleverTapTracking.getOrCreate().trackUserInvitation()
    }

    fun trackEventTwo() {
        AdjustTracking.getOrCreate().trackEventTwo()
    }

    fun trackUserInvitationEmail() {
        CleverTapTracking.getOrCreate().trackUserInvitationEmail()
    }

    fun trackRateDriverClick() {
        CleverTapTracking.getOrCreate().trackRateDriverClick()
    }

    fun trackFeedBackAccepted() {
        CleverTapTracking.getOrCreate().trackFeedBackAccepted()
    }

    fun trackWalletButtonClick() {
        CleverTapTracking.getOrCreate().trackWalletButtonClick()
    }

    fun trackUserInvitationSMS() {
        CleverTapTracking.getOrCreate().trackUserInvitationSMS()
    }

    fun trackEventTwelve() {
        AdjustTracking.getOrCreate().trackEventTwelve()
    }

    fun trackUserInvitationGmail() {
        CleverTapTracking.getOrCreate().trackUserInvitationGmail()
    }

    fun trackRateDriverCancel() {
        CleverTapTracking.getOrCreate().trackRateDriverCancel()
    }

    fun trackThankyouScreenLoad() {
        CleverTapTracking.getOrCreate().trackThankyouScreenLoad()
    }

    fun trackWalletDeavticate() {
        CleverTapTracking.getOrCreate().trackWalletDeavticate()
    }

    /**
     * Uses the same event name and keys as logIvrVerified but calls EmbraceTracker.sendEvent. Here
     * status is optional. When it is omitted it is null and is recorded as the text "null", so
     * omitting it and passing "null" give the same properties.
     */
    fun sendIvrVerified(phoneNumber: String?, identifier: String, status: String? = null) {
        EmbraceTracker.sendEvent(
            eventName = "is_ivr_verified",
            properties = mapOf(
                "phone_number" to phoneNumber.toString(),
                "flow" to identifier,
                "status" to status.toString()
            )
        )
    }

    /**
     * All three values go to CleverTap in the same order. Swapping the two strings at a call site
     * would not be caught by the compiler, because both parameters are String.
     */
    fun trackDriverServiceState(isOnline:Boolean,driverServiceType:String,rideState:String){
        CleverTapTracking.getOrCreate().trackDriverServiceState(isOnline,driverServiceType,rideState)
    }

    fun trackUserInvitationWhatsApp() {
        CleverTapTracking.getOrCreate().trackUserInvitationWhatsApp()
    }

    fun trackRateScreenSkipClick() {
        CleverTapTracking.getOrCreate().trackRateScreenSkipClick()
    }

    fun trackFeedBackDeclined() {
        CleverTapTracking.getOrCreate().trackFeedBackDeclined()
    }

    fun trackTxnDetailScreenLoad() {
        CleverTapTracking.getOrCreate().trackTxnDetailScreenLoad()
    }

    fun trackWalletAddFrom() {
        CleverTapTracking.getOrCreate().trackWalletAddFrom()
    }

    fun trackUserInvitationCopy() {
        CleverTapTracking.getOrCreate().trackUserInvitationCopy()
    }

    fun trackReedemFreeRide() {
        CleverTapTracking.getOrCreate().trackReedemFreeRide()
    }

    fun trackTransactionDetailPage() {
        CleverTapTracking.getOrCreate().trackTransactionDetailPage()
    }

    fun trackWalletAddClick() {
        CleverTapTracking.getOrCreate().trackWalletAddClick()
    }

    fun trackWalletEditFrame() {
        CleverTapTracking.getOrCreate().trackWalletEditFrame()
    }

    /**
     * This is the sendEvent twin of logOtpRequest. If status is left at its default, the property
     * reads "null" rather than being left out of the map.
     */
    fun sendOtpRequest(phoneNumber: String?, identifier: String, status: String? = null) {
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
        CleverTapTracking.getOrCreate().trackUserInvitationMesage()
    }

    fun trackSkipRatingBtnClick() {
        CleverTapTracking.getOrCreate().trackSkipRatingBtnClick()
    }

    fun trackFeedBackOptionClick() {
        CleverTapTracking.getOrCreate().trackFeedBackOptionClick()
    }

    fun trackUpdateCurrently() {
        CleverTapTracking.getOrCreate().trackUpdateCurrently()
    }

    fun trackWalletAddCard() {
        CleverTapTracking.getOrCreate().trackWalletAddCard()
    }

    fun trackUserInvitationCopyfull() {
        CleverTapTracking.getOrCreate().trackUserInvitationCopyfull()
    }

    fun trackTxnHistoryClicked() {
        CleverTapTracking.getOrCreate().trackTxnHistoryClicked()
    }

    fun trackUpdateUpBtnClick() {
        CleverTapTracking.getOrCreate().trackUpdateUpBtnClick()
    }

    fun trackWalletEditPayButtonClick() {
        CleverTapTracking.getOrCreate().trackWalletEditPayButtonClick()
    }

    fun trackWalletChooseFrommap() {
        CleverTapTracking.getOrCreate().trackWalletChooseFrommap()
    }

    /**
     * This is the sendEvent twin of logOtpVerification. An omitted status is recorded as the text
     * "null".
     */
    fun sendOtpVerification(phoneNumber: String?, identifier: String, status: String? = null) {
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
        CleverTapTracking.getOrCreate().trackUserInvitationShareFull()
    }

    fun trackSkipRatingPage() {
        CleverTapTracking.getOrCreate().trackSkipRatingPage()
    }

    fun trackInviteFrameAppLaunch() {
        CleverTapTracking.getOrCreate().trackInviteFrameAppLaunch()
    }

    fun trackWalletTypeUPI() {
        CleverTapTracking.getOrCreate().trackWalletTypeUPI()
    }

    fun trackWalletFrameFrompage() {
        CleverTapTracking.getOrCreate().trackWalletFrameFrompage()
    }

    fun trackUserInvitationShare() {
        CleverTapTracking.getOrCreate().trackUserInvitationShare()
    }

    fun trackSkipRatingBtnScreen() {
        CleverTapTracking.getOrCreate().trackSkipRatingBtnScreen()
    }

    fun trackInvitedUserScreen() {
        CleverTapTracking.getOrCreate().trackInvitedUserScreen()
    }

    fun trackWalletTypeHybrid() {
        CleverTapTracking.getOrCreate().trackWalletTypeHybrid()
    }

    fun trackMapFrameWalletFrompage() {
        CleverTapTracking.getOrCreate().trackMapFrameWalletFrompage()
    }

    /**
     * This is the sendEvent twin of logRideBoarded and uses the same "ride_id" key. A null id is
     * recorded as "null".
     */
    fun sendRideBoarded(rideId: String?) {
        EmbraceTracker.sendEvent(
            eventName = "ride_boarded",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackUserInvitationWhatsAppfull() {
        CleverTapTracking.getOrCreate().trackUserInvitationWhatsAppfull()
    }

    fun trackSkipRatingBtnClickToSolidRating() {
        CleverTapTracking.getOrCreate().trackSkipRatingBtnClickToSolidRating()
    }

    /**
     * Sends to both CleverTap and Adjust. On the Adjust side the target is trackInviteCancelled,
     * which is not the same name as the CleverTap target.
     */
    fun trackInviteCancle() {
        CleverTapTracking.getOrCreate().trackInviteCancle()
        AdjustTracking.getOrCreate().trackInviteCancelled()
    }

    fun trackWalletVerify() {
        CleverTapTracking.getOrCreate().trackWalletVerify()
    }

    fun trackMapFrameFromHybrid() {
        CleverTapTracking.getOrCreate().trackMapFrameFromHybrid()
    }

    /**
     * This is the sendEvent twin of logRideOfferAccepted. A null rideId is recorded as "null".
     */
    fun sendRideOfferAccepted(rideId: String?) {
        EmbraceTracker.sendEvent(
            eventName = "ride_offer_accepted",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    /**
     * Forwards the offer id to CleverTapTracking.trackIncentiveOfferId, whose name does not match
     * this method's name.
     */
    fun trackOfferId(offerID: String) {
        CleverTapTracking.getOrCreate().trackIncentiveOfferId(offerID)
    }

    fun trackInvitationLimitedMsge() {
        CleverTapTracking.getOrCreate().trackInvitationLimitedMsge()
    }

    /**
     * The same reason string goes to both CleverTap and Adjust, so both record the same text for
     * one user action.
     */
    fun trackReasonAction(reason: String) {
        CleverTapTracking.getOrCreate().trackReasonAction(reason)
        AdjustTracking.getOrCreate().trackEventWithReason(reason)
    }

    fun trackWalletFrameFromHybrid() {
        CleverTapTracking.getOrCreate().trackWalletFrameFromHybrid()
    }

    fun trackWalletChooseFramHybrid() {
        CleverTapTracking.getOrCreate().trackWalletChooseFramHybrid()
    }

    /**
     * This is the sendEvent twin of logRideOfferPresented, and a null id is recorded as "null".
     */
    fun sendRideOfferPresented(rideId: String?) {
        EmbraceTracker.sendEvent(
            eventName = "ride_offer_presented",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackUserInvitationWhatsAppInvite() {
        CleverTapTracking.getOrCreate().trackUserInvitationWhatsAppInvite()
    }

    fun trackTipWebViewLaunch() {
        CleverTapTracking.getOrCreate().trackTipWebViewLaunch()
    }

    /**
     * Besides the CleverTap event, this also fires Adjust event nine. The add-click variant below
     * fires event ten instead, so the two Adjust events tell the two paths apart.
     */
    fun trackMapFrameToHybrid() {
        CleverTapTracking.getOrCreate().trackMapFrameToHybrid()
        AdjustTracking.getOrCreate().trackEventNine()
    }

    fun trackWalletMapFrame() {
        CleverTapTracking.getOrCreate().trackWalletMapFrame()
    }

    fun trackWalletWebViewFromMap() {
        CleverTapTracking.getOrCreate().trackWalletWebViewFromMap()
    }

    /**
     * This is the sendEvent twin of logRideOfferRejected, and a null id is recorded as "null".
     */
    fun sendRideOfferRejected(rideId: String?) {
        EmbraceTracker.sendEvent(
            eventName = "ride_offer_rejected",
            properties = mapOf(
                "ride_id" to rideId.toString(),
            )
        )
    }

    fun trackGetEarning() {
        CleverTapTracking.getOrCreate().trackGetEarning()
    }

    fun trackTipWebViewLaunchTost() {
        CleverTapTracking.getOrCreate().trackTipWebViewLaunchTost()
    }

    /**
     * Sends the CleverTap add-click event and Adjust event ten together. Removing the Adjust line
     * leaves event ten without a sender in this class.
     */
    fun trackMapFrameToHybridAddClick() {
        CleverTapTracking.getOrCreate().trackMapFrameToHybridAddClick()
        AdjustTracking.getOrCreate().trackEventTen()
    }

    fun trackWalletMapFrameFrmHybrid() {
        CleverTapTracking.getOrCreate().trackWalletMapFrameFrmHybrid()
    }

    fun trackWalletWebViewFrmHybrid() {
        CleverTapTracking.getOrCreate().trackWalletWebViewFrmHybrid()
    }

    /**
     * This is the sendEvent twin of logSessionCreation. An omitted status still produces a
     * "status" key, holding "null".
     */
    fun sendSessionCreation(phoneNumber: String?, identifier: String, status: String? = null) {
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
        CleverTapTracking.getOrCreate().trackGetEarningsOnClick()
    }

    fun trackTecnoDialPadClick() {
        CleverTapTracking.getOrCreate().trackTecnoDialPadClick()
    }

    /**
     * One call sends three events: CleverTap's map-frame-from-ext event, then CleverTap's
     * page-show-map-screen event, then Adjust event eleven. trackPageShowMapScreen is reached only
     * through this method in this class, so dropping either CleverTap line removes that event from
     * every caller.
     */
    fun trackMapFrameFromExt() {
        CleverTapTracking.getOrCreate().trackMapFrameFromExt()
        CleverTapTracking.getOrCreate().trackPageShowMapScreen()
        AdjustTracking.getOrCreate().trackEventEleven()
    }

    fun trackWalletWebViewFrmExt() {
        CleverTapTracking.getOrCreate().trackWalletWebViewFrmExt()
    }

    fun trackWalletDeactividateFrmMap() {
        CleverTapTracking.getOrCreate().trackWalletDeactividateFrmMap()
    }

    fun trackActiveInviteMsg() {
        CleverTapTracking.getOrCreate().trackActiveInviteMsg()
    }

    fun trackTecnoAppMsgDisablePressed() {
        CleverTapTracking.getOrCreate().trackTecnoAppMsgDisablePressed()
    }

    fun trackPageShowHybridScreen() {
        CleverTapTracking.getOrCreate().trackPageShowHybridScreen()
    }

    fun trackWalletAddClickFromMap() {
        CleverTapTracking.getOrCreate().trackWalletAddClickFromMap()
    }

    fun trackWarningTecnoDialerMsg() {
        CleverTapTracking.getOrCreate().trackWarningTecnoDialerMsg()
    }

    /**
     * This is the sendEvent twin of logTemporarySession. An omitted status is recorded as "null".
     */
    fun sendTemporarySession(phoneNumber: String?, identifier: String, status: String? = null) {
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
        CleverTapTracking.getOrCreate().trackGetEarningsPendingCount()
    }

    fun trackActivateInviteMsg() {
        CleverTapTracking.getOrCreate().trackActivateInviteMsg()
    }

    fun trackPageShowRateScreen() {
        CleverTapTracking.getOrCreate().trackPageShowRateScreen()
    }

    fun trackWalletWebViewFrmMap() {
        CleverTapTracking.getOrCreate().trackWalletWebViewFrmMap()
    }

    fun trackWalletChoosefromMap() {
        CleverTapTracking.getOrCreate().trackWalletChoosefromMap()
    }

    fun trackGetEarningOnGetEarningHomePage() {
        CleverTapTracking.getOrCreate().trackGetEarningOnGetEarningHomePage()
    }

    /**
     * The delivery may be null and is passed on without a check. It reaches
     * CleverTapTracking.trackIncentiveRewardTypeAndCode, so search by that name when tracing this
     * event.
     */
    fun trackOrderDelivery(delivery: OrderDelivery?) {
        CleverTapTracking.getOrCreate().trackIncentiveRewardTypeAndCode(delivery)
    }

    fun trackPageShowTecnoPiPFrm() {
        CleverTapTracking.getOrCreate().trackPageShowTecnoPiPFrm()
    }

    /**
     * Both strings reach CleverTapTracking.trackIncentiveDescriptionAndMode unchanged and in the
     * same order.
     */
    fun trackDescriptionAndMode(description: String, offlineMode: String) {
        CleverTapTracking.getOrCreate().trackIncentiveDescriptionAndMode(description, offlineMode)
    }

    fun trackWalletRechargeClick() {
        CleverTapTracking.getOrCreate().trackWalletRechargeClick()
    }

    /**
     * This is the sendEvent twin of logProfileUpdate. Both must keep the "update_profile" name and
     * the "updated_item" key in step.
     */
    fun sendProfileUpdate(accountupdate: String?) {
        EmbraceTracker.sendEvent(
            eventName = "update_profile",
            properties = mapOf(
                "updated_item" to accountupdate.toString(),
            )
        )
    }

    fun trackGetEarningWhatView() {
        CleverTapTracking.getOrCreate().trackGetEarningWhatView()
    }

    fun trackPageShowTecnoPiPEnable() {
        CleverTapTracking.getOrCreate().trackPageShowTecnoPiPEnable()
    }

    fun trackWalletOTPPageFrmMap() {
        CleverTapTracking.getOrCreate().trackWalletOTPPageFrmMap()
    }

    fun trackWalletWebviewPageGoback() {
        CleverTapTracking.getOrCreate().trackWalletWebviewPageGoback()
    }

    fun trackRechargeClick() {
        CleverTapTracking.getOrCreate().trackRechargeClick()
    }

    fun trackSelectCurrentPMWallet() {
        CleverTapTracking.getOrCreate().trackSelectCurrentPMWallet()
    }

    fun trackEarningsRejected() {
        CleverTapTracking.getOrCreate().trackEarningsRejected()
    }

    fun trackIncentiveViewDone() {
        CleverTapTracking.getOrCreate().trackIncentiveViewDone()
    }

    fun trackPageShowTecnoPiPPIPFrm() {
        CleverTapTracking.getOrCreate().trackPageShowTecnoPiPPIPFrm()
    }

    fun trackWalletOTPPageGoBackClick() {
        CleverTapTracking.getOrCreate().trackWalletOTPPageGoBackClick()
    }

    fun trackWalletWebviewPageLoaded() {
        CleverTapTracking.getOrCreate().trackWalletWebviewPageLoaded()
    }

    /**
     * The key is handed to CleverTapTracking.trackEarningsFAQ. Trace the event by that target
     * name, because it does not echo this method's name.
     */
    fun trackProfileUpdateKey(profileUpdateKey: String) {
        CleverTapTracking.getOrCreate().trackEarningsFAQ(profileUpdateKey)
    }

    fun trackSelectCurrentPMUPI() {
        CleverTapTracking.getOrCreate().trackSelectCurrentPMUPI()
    }

    fun trackIncentiveViewDoneClick() {
        CleverTapTracking.getOrCreate().trackIncentiveViewDoneClick()
    }

    fun trackPageShowVerificationFrm() {
        CleverTapTracking.getOrCreate().trackPageShowVerificationFrm()
    }

    fun trackWalletTxnDetailPage() {
        CleverTapTracking.getOrCreate().trackWalletTxnDetailPage()
    }

    fun trackWalletPage() {
        CleverTapTracking.getOrCreate().trackWalletPage()
    }

    fun trackEarningPageLoad() {
        CleverTapTracking.getOrCreate().trackEarningPageLoad()
    }

    fun trackSelectCurrentPMPaytm() {
        CleverTapTracking.getOrCreate().trackSelectCurrentPMPaytm()
    }

    fun trackIncentiveViewAppeared() {
        CleverTapTracking.getOrCreate().trackIncentiveViewAppeared()
    }

    fun trackPageShowWelcomeFrm() {
        CleverTapTracking.getOrCreate().trackPageShowWelcomeFrm()
    }

    /**
     * The offer id and the network-ride flag are forwarded unchanged to CleverTap.
     */
    fun trackRideOfferIdFlag(rideOfferID: String, isNetworkRide: Boolean) {
        CleverTapTracking.getOrCreate().trackRideOfferIdFlag(rideOfferID, isNetworkRide)
    }

    fun trackWalletTransactionType() {
        CleverTapTracking.getOrCreate().trackWalletTransactionType()
    }

    /**
     * The map defaults to null and is passed through as given. How a null or empty map is treated
     * is decided by CleverTapTracking.
     */
    fun pushUserProperties(map: MutableMap<String, Any?>? = null) {
        CleverTapTracking.getOrCreate().pushUserProperties(map)
    }

    fun trackEarningFrame() {
        CleverTapTracking.getOrCreate().trackEarningFrame()
    }

    fun trackIncentiveFrame() {
        CleverTapTracking.getOrCreate().trackIncentiveFrame()
    }

    fun trackPageShowVerificationEnd() {
        CleverTapTracking.getOrCreate().trackPageShowVerificationEnd()
    }

    fun trackWalletLogoutFromWalletPage() {
        CleverTapTracking.getOrCreate().trackWalletLogoutFromWalletPage()
    }

    fun trackWalletScreenFromMap() {
        CleverTapTracking.getOrCreate().trackWalletScreenFromMap()
    }

    fun trackEarning() {
        CleverTapTracking.getOrCreate().trackEarning()
    }

    fun trackIncentiveAPICall() {
        CleverTapTracking.getOrCreate().trackIncentiveAPICall()
    }

    fun trackPageShowVerificationPgo() {
        CleverTapTracking.getOrCreate().trackPageShowVerificationPgo()
    }

    fun trackWalletRechargeFromWalletPge() {
        CleverTapTracking.getOrCreate().trackWalletRechargeFromWalletPge()
    }

    fun trackWalletOTPPage() {
        CleverTapTracking.getOrCreate().trackWalletOTPPage()
    }

    fun trackTecnoDialerPendingAlert() {
        CleverTapTracking.getOrCreate().trackTecnoDialerPendingAlert()
    }

    fun trackEarningPageClick() {
        CleverTapTracking.getOrCreate().trackEarningPageClick()
    }

    fun trackIncentiveScreenLaunch() {
        CleverTapTracking.getOrCreate().trackIncentiveScreenLaunch()
    }

    fun trackPageShowRegistrationFrm() {
        CleverTapTracking.getOrCreate().trackPageShowRegistrationFrm()
    }

    fun trackWalletTxnHistoryFromWalletPage() {
        CleverTapTracking.getOrCreate().trackWalletTxnHistoryFromWalletPage()
    }

    fun trackWalletVerifyOTP() {
        CleverTapTracking.getOrCreate().trackWalletVerifyOTP()
    }

    fun trackTecnoDialerPendingAlertWorkOnItLater() {
        CleverTapTracking.getOrCreate().trackTecnoDialerPendingAlertWorkOnItLater()
    }

    fun trackEarningNotViewed() {
        CleverTapTracking.getOrCreate().trackEarningNotViewed()
    }

    fun trackIncentiveRewardCategory() {
        CleverTapTracking.getOrCreate().trackIncentiveRewardCategory()
    }

    fun trackPageShowRegistrationPgo() {
        CleverTapTracking.getOrCreate().trackPageShowRegistrationPgo()
    }

    /**
     * The ride may be null and is forwarded unchecked to CleverTapTracking.trackRide.
     */
    fun trackRide(ride: Ride?) {
        CleverTapTracking.getOrCreate().trackRide(ride)
    }

    fun trackWalletAddViaPaytm() {
        CleverTapTracking.getOrCreate().trackWalletAddViaPaytm()
    }

    fun trackTecnoDialerPendingAlertTapToRemove() {
        CleverTapTracking.getOrCreate().trackTecnoDialerPendingAlertTapToRemove()
    }

    /**
     * Records the permission as a user property through pushUserProperties rather than as an
     * event. The map holds the single key "background_offer_overlay_permission", and the Boolean
     * goes in as a Boolean, not as text.
     */
    fun setBackgroundOfferOverlayPermission(permission: Boolean) {
        pushUserProperties(mutableMapOf("background_offer_overlay_permission" to permission))
    }

    fun trackEarningScreenClick() {
        CleverTapTracking.getOrCreate().trackEarningScreenClick()
    }

    fun trackPageShowRegistrationEnd() {
        CleverTapTracking.getOrCreate().trackPageShowRegistrationEnd()
    }

    fun trackWalletSuccessStatus() {
        CleverTapTracking.getOrCreate().trackWalletSuccessStatus()
    }

    fun trackWalletAddBankAcc() {
        CleverTapTracking.getOrCreate().trackWalletAddBankAcc()
    }

    fun trackTecnoDialerPendingAlertTapToEnableDialer() {
        CleverTapTracking.getOrCreate().trackTecnoDialerPendingAlertTapToEnableDialer()
    }

    fun trackEarningNotViewClick() {
        CleverTapTracking.getOrCreate().trackEarningNotViewClick()
    }

    fun trackIncentiveScreenView() {
        CleverTapTracking.getOrCreate().trackIncentiveScreenView()
    }

    fun trackPageShowInternalPage() {
        CleverTapTracking.getOrCreate().trackPageShowInternalPage()
    }

    /**
     * The offer is non-null here and goes unchanged to CleverTap's scheduled-offer event.
     */
    fun trackRideOfferSheduledData(rideOffer: RideOfferData) {
        CleverTapTracking.getOrCreate().trackRideOfferSheduledData(rideOffer)
    }

    fun trackWalletScreenFromSuccess() {
        CleverTapTracking.getOrCreate().trackWalletScreenFromSuccess()
    }

    fun trackIncentiveTipScreenLaunch() {
        CleverTapTracking.getOrCreate().trackIncentiveTipScreenLaunch()
    }
}
