package me.com.mitario.analytics.clevertap

import android.app.Application
import android.content.Context
import android.location.Location
import android.media.RingtoneManager
import android.telephony.TelephonyManager
import androidx.core.app.NotificationManagerCompat
import com.adjust.sdk.Adjust
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.model.orderHistory.OrderDelivery
import me.com.mitario.domain.model.rideHistory.Ride
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import java.util.Locale

/**
 * Process-wide analytics helper. All event methods depend on init having stored the application,
 * device and preference objects.
 */
class CleverTapTracking private constructor() {

    companion object {
        /**
         * lazy uses its default synchronized mode, so every thread gets the same instance.
         */
        private val instanceLazy = lazy { CleverTapTracking() }
        fun getInstance(): CleverTapTracking = instanceLazy.value
    }

    /**
     * These all stay null until init. Events sent before then are not recorded.
     */
    private var cleverTapApi: CleverTapAPI? = null
    private var deviceInfo: DeviceUtil? = null
    private var sharedPrefs: PreferenceStore? = null
    private var context: Context? = null

    fun callCenterClicked() {
        track("Call Center Clicked",getDefaultParameters())
    }
    fun dialingPermissionDenied() {
        track("Dialing Permission Denied",getDefaultParameters())
    }
    fun mobileNumberAndAmountSubmitted() {
        track("Mobile Number and Amount Submitted",getDefaultParameters())
    }
    /**
     * ride_offer_id and is_foreground are added to the defaults; both are always present.
     */
    fun rideCreationSucceeded(rideOfferID: String, isForeground: Boolean) {
        track("Ride Creation Succeeded",getDefaultParameters(hashMapOf(
            "ride_offer_id" to rideOfferID,
            "is_foreground" to isForeground
        )))
    }
    fun signupTermsAndConditionsConfirmed() {
        track("Signup Terms and Conditions Confirmed",getDefaultParameters())
    }
    fun reportNoshowOrderConfirmed() {
        track("report_noshow_order_confirmed",getDefaultParameters())
    }
    /**
     * Same event name and keys as callCenterClicked, so the two calls cannot be told apart in the
     * data.
     */
    fun callCenterClicked2() {
        track("Call Center Clicked",getDefaultParameters())
    }
    fun dialingPermissionPresented() {
        track("Dialing Permission Presented",getDefaultParameters())
    }
    fun moreDetailsClicked() {
        track("More Details CLicked",getDefaultParameters())
    }
    fun rideDetailsPresented() {
        track("Ride Details Presented",getDefaultParameters())
    }
    fun signupTermsAndConditionsPresented() {
        track("Signup Terms and Conditions Presented",getDefaultParameters())
    }
    fun reportNoshowOrderPresented() {
        track("report_noshow_order_presented",getDefaultParameters())
    }
    fun callCustomerClicked() {
        track("Call Customer Clicked",getDefaultParameters())
    }
    fun disableAutoVolumeClicked() {
        track("Disable Auto Volume Clicked",getDefaultParameters())
    }
    fun myDashboardClicked() {
        track("My Dashboard Clicked",getDefaultParameters())
    }
    fun rideDropOffDirectionsClicked() {
        track("Ride Drop Off Directions Clicked",getDefaultParameters())
    }
    fun signupUploadDocConfirmed() {
        track("Signup Upload Doc Confirmed",getDefaultParameters())
    }
    fun textPassengerClicked() {
        track("text_passenger_clicked",getDefaultParameters())
    }
    fun callEmergencyButtonClicked() {
        track("Call Emergency Button Clicked",getDefaultParameters())
    }
    fun disableVibrateClicked() {
        track("Disable Vibrate Clicked",getDefaultParameters())
    }
    fun myDashboardPresented() {
        track("My Dashboard Presented",getDefaultParameters())
    }
    fun rideHistoryClicked() {
        track("Ride History Clicked",getDefaultParameters())
    }
    fun storagePermissionAllowed() {
        track("Storage Permission Allowed",getDefaultParameters())
    }
    // Sent without the default parameters
    fun whatsappIconClicked(isOrder : Boolean, driverServiceType: String, rideState: String) {
        // Because the defaults are skipped, this event has only these three keys: no identity,
        // location or device fields.
        track("Whatsapp Icon Clicked",hashMapOf(
            "service_category" to if(isOrder)"Order" else "Ride",
            "service_type" to driverServiceType,
            "state_reference" to rideState
        ))
    }
    fun callPassengerClicked() {
        track("Call Passenger Clicked",getDefaultParameters())
    }
    fun driverArrivedPresented() {
        track("Driver Arrived Presented",getDefaultParameters())
    }
    /**
     * The boolean becomes text: true sends "OTP succeeded", false sends "OTP failed".
     */
    fun otpStatus(status : Boolean) {
        track("OTP Status",getDefaultParameters(hashMapOf(
            "status" to if(status)"OTP succeeded" else "OTP failed"
        )))
    }
    /**
     * A null ride sends only the defaults. Otherwise the nullable fields are left out when null,
     * and the amount and flag fields are always included.
     */
    fun rideHistoryDetailsClicked(ride : Ride?) {
        track("Ride History Details Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            ride?.let { data ->
                data.id?.let {
                    put("ride_history_id",it)
                }
                data.date?.let {
                    // Dates are sent as their numeric time value, not as formatted text.
                    put("ride_history_date",it.time)
                }
                data.description?.let {
                    put("ride_history_desc",it)
                }
                put("ride_history_value",data.value)
                put("ride_history_amount_due",data.amountDue)
                put("ride_history_discount",data.discount)
                put("ride_history_cancellation_fine",data.cancellationFine)
                put("ride_history_amount_surcharge",data.amountSurcharge)
                put("ride_history_amount_vat",data.amountVat)
                data.pickupAddress?.let {
                    put("ride_history_pickup_address",it)
                }
                data.destinationAddress?.let {
                    put("ride_history_dest_address",it)
                }
                data.reference?.let {
                    put("ride_history_reference",it)
                }
                data.customer?.let {
                    put("ride_history_customer",it)
                }
                put("ride_history_is_cash",data.isCash)
                put("ride_history_has_payment_info",data.hasPaymentInfo)
                put("ride_history_is_processed",data.isProcessed)
                put("ride_history_report_issue",data.reportIssue)
                data.depositDate?.let {
                    put("ride_history_deposit_date",it.time)
                }
            }
        }))
    }
    /**
     * Same event as storagePermissionAllowed.
     */
    fun storagePermissionAllowed2() {
        track("Storage Permission Allowed",getDefaultParameters())
    }
    /**
     * This does not use the fields set by init. It works from the context passed in, so it can run
     * before init.
     */
    fun registerPushToken(context: Context, registrationID : String){
        val cleverTapDefaultInstance = CleverTapAPI.F(context, "YOUR_CLEVERTAP_ACCOUNT_ID")
        cleverTapDefaultInstance?.g0(registrationID, false)
    }
    fun callSupportClicked() {
        track("Call Support Clicked",getDefaultParameters())
    }
    /**
     * The property key repeats the event name, and profileUpdateKey is its value.
     */
    fun profileUpdated(profileUpdateKey: String) {
        track("Profile Updated",getDefaultParameters(hashMapOf(
            "Profile Updated" to profileUpdateKey,
        )))
    }
    fun orderHistoryClicked() {
        track("Order History Clicked",getDefaultParameters())
    }
    fun rideHistoryScreenPresented() {
        track("Ride History Screen Presented",getDefaultParameters())
    }
    fun storagePermissionDenied() {
        track("Storage Permission Denied",getDefaultParameters())
    }
    fun callSupportTeamClicked() {
        track("Call Support Team Clicked",getDefaultParameters())
    }
    fun eWalletInfoClicked() {
        track("EWallet Info Clicked",getDefaultParameters())
    }
    fun orderInfoPresented() {
        track("Order Info Presented",getDefaultParameters())
    }
    /**
     * With no rideRequestId, only the defaults are sent.
     */
    fun rideOfferTap(rideOffer: RideOfferData) {
        track("Ride Offer Tap",getDefaultParameters(hashMapOf<String, Any?>().apply {
            rideOffer.rideRequestId?.let {
                put("ride_offer_id",it)
            }
        }))
    }
    /**
     * Same event as storagePermissionDenied.
     */
    fun storagePermissionDenied2() {
        track("Storage Permission Denied",getDefaultParameters())
    }
    fun cancelDeliveryRequestClicked() {
        track("Cancel Delivery Request Clicked",getDefaultParameters())
    }
    fun eWalletInfoPresented() {
        track("EWallet Info Presented",getDefaultParameters())
    }
    fun posClicked() {
        track("POS Clicked",getDefaultParameters())
    }
    fun ridePaymentPresented() {
        track("Ride Payment Presented",getDefaultParameters())
    }
    fun storagePermissionPresented() {
        track("Storage Permission Presented",getDefaultParameters())
    }
    fun cardCodeTopUpFailed() {
        track("Card Code Top Up Failed",getDefaultParameters())
    }
    fun eWalletUpdateClicked() {
        track("EWallet Update Clicked",getDefaultParameters())
    }
    fun posPresented() {
        track("POS Presented",getDefaultParameters())
    }
    fun ridePaymentSuccessPresented() {
        track("Ride Payment Success Presented",getDefaultParameters())
    }
    /**
     * Same event as storagePermissionPresented.
     */
    fun storagePermissionPresented2() {
        track("Storage Permission Presented",getDefaultParameters())
    }
    fun cardCodeTopUpSucceeded() {
        track("Card Code Top Up Succeeded",getDefaultParameters())
    }
    fun earningAmountDetailsClicked() {
        track("Earning Amount Details Clicked",getDefaultParameters())
    }
    fun partnershipBannerClicked() {
        track("Partnership Banner Clicked",getDefaultParameters())
    }
    fun ridePickupDirectionsClicked() {
        track("Ride Pickup Directions Clicked",getDefaultParameters())
    }
    fun submitButtonClicked() {
        track("Submit Button Clicked",getDefaultParameters())
    }
    fun cardCodeTopUpSucceededPresented() {
        track("Card Code Top Up Succeeded Presented",getDefaultParameters())
    }
    fun earningAmountDetailsPresented() {
        track("Earning Amount Details Presented",getDefaultParameters())
    }
    fun passengerBoardedClicked() {
        track("Passenger Boarded Clicked",getDefaultParameters())
    }
    /**
     * The event name depends on the offer: orders are sent as "accept_order_clicked", everything
     * else as "Ride Request Accepted". Both carry the same keys.
     */
    fun rideRequestAccepted(rideOffer: RideOfferData, isForeground: Boolean) {
        track(if (rideOffer.isOrder) "accept_order_clicked" else "Ride Request Accepted",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("is_foreground", isForeground)
            rideOffer.rideRequestId?.let {
                put("ride_offer_id",it) 
            }
            rideOffer.title?.let {
                put("ride_offer_title",it) 
            }
            rideOffer.color?.let {
                put("ride_offer_color",it) 
            }
            // Only the street of pickup and destination is sent, as text.
            rideOffer.pickup?.let {
                put("ride_offer_pickup_address",it.street.toString())
            }
            rideOffer.destination?.let {
                put("ride_offer_dest_address",it.street.toString()) 
            }
            rideOffer.paymentMethod?.let {
                put("ride_offer_payment_method",it.method.toString())
            }
            put("ride_offer_timeout",rideOffer.rideOfferTimeoutInSeconds)
            rideOffer.serviceType?.let {
                put("ride_offer_service_type", it)
            }
            // The surge multiplier is sent as a string; tip and timeout keep their original types.
            put("ride_offer_surge",rideOffer.surgeMultiplier.toString())
            put("ride_offer_tip",rideOffer.tip)
            rideOffer.estimatedFare?.let {
                put("ride_offer_estimated_fare",it.estimatedAmount)
            }
            // These keys are filled from rideOffer.lat and rideOffer.lng.
            put("ride_offer_dest_lat",rideOffer.lat)
            put("ride_offer_dest_lng",rideOffer.lng)
        }))
    }
    fun suggestionMessageShowing() {
        track("Suggestion Message Showing",getDefaultParameters())
    }
    fun cashTransferClicked() {
        track("Cash Transfer Clicked",getDefaultParameters())
    }
    fun editProfile() {
        track("Edit Profile",getDefaultParameters())
    }
    fun passengerBoardedPresented() {
        track("Passenger Boarded Presented",getDefaultParameters())
    }
    fun rideRequestCancelled(rideID: String, isForeground: Boolean) {
        track("Ride Request Cancelled",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("ride_offer_id",rideID)
            put("is_foreground", isForeground)
        }))
    }
    fun inboxItemClicked() {
        track("Inbox Item Clicked",getDefaultParameters())
    }
    fun chargeDeliveryClicked() {
        track("Charge Delivery Clicked",getDefaultParameters())
    }
    fun editTheRideAmountClicked() {
        track("Edit The Ride Amount Clicked",getDefaultParameters())
    }
    fun passwordRecoveryEmailPresented() {
        track("Password Recovery Email Presented",getDefaultParameters())
    }
    fun rideRequestPresented(rideID: String, isForeground: Boolean) {
        track("Ride Request Presented",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("ride_offer_id",rideID)
            put("is_foreground", isForeground)
        }))
    }
    fun supportInboxScreenPresented() {
        track("Support Inbox Screen Presented",getDefaultParameters())
    }
    fun chargeDeliveryConfirmationPresented() {
        track("Charge Delivery Confirmation Presented",getDefaultParameters())
    }
    fun editTheRideAmountPresented() {
        track("Edit The Ride Amount Presented",getDefaultParameters())
    }
    fun passwordRecoveryEmailPresentedClicked(email: String?) {
        track("Password Recovery Email Presented Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            email?.let {
                put("forgot_password_driver_email", it)
            }
        }))
    }
    fun rideRequestReceived(rideOffer: RideOfferData) {
        // in_ride is true whenever a ride is already in progress when the offer arrives.
        val isInRide = DriverSessionState.currentRide != null

        track("Ride Request Received",getDefaultParameters(hashMapOf<String, Any?>().apply {
            rideOffer.rideRequestId?.let {
                put("ride_offer_id", it)
            }
            put("in_ride",isInRide)
        }))
    }
    fun termsAndConditionsClicked() {
        track("Terms and Conditions Clicked",getDefaultParameters())
    }
    fun chargeDeliveryConfirmed() {
        track("Charge Delivery Confirmed",getDefaultParameters())
    }
    fun enableAutoVolumeClicked() {
        track("Enable Auto Volume Clicked",getDefaultParameters())
    }
    fun passwordRecoveryEmailSentPresented() {
        track("Password Recovery Email Sent Presented",getDefaultParameters())
    }
    /**
     * The offer may be null. Then only is_foreground is added to the defaults.
     */
    fun rideOfferExpired(rideOffer: RideOfferData?, isForeground: Boolean) {
        track("Ride Offer Expired",getDefaultParameters(hashMapOf<String, Any?>().apply {
            rideOffer?.let {
                it.rideRequestId?.let { id ->
                    put("ride_offer_id", id)
                }
            }
            put("is_foreground", isForeground)
        }))
    }
    /**
     * This sends "Text Passenger Clicked", a different event from the snake_case name in
     * textPassengerClicked.
     */
    fun textPassengerClicked2() {
        track("Text Passenger Clicked",getDefaultParameters())
    }
    fun chargeThisOrderConfirmed() {
        track("Charge This Order Confirmed",getDefaultParameters())
    }
    fun enableVibrateClicked() {
        track("Enable Vibrate Clicked",getDefaultParameters())
    }
    fun pastMonthDetailsClicked() {
        track("Past Month Details Clicked",getDefaultParameters())
    }
    /**
     * goOnlineClicked2 sends the same event name without offline_mode.
     */
    fun goOnlineClicked(offlineMode: String) {
        track("Go Online Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("offline_mode",offlineMode)
        }))
    }
    fun theRideAmountEdited() {
        track("The Ride Amount Edited",getDefaultParameters())
    }
    fun chargeThisRideClicked() {
        track("Charge This Ride Clicked",getDefaultParameters())
    }
    fun forgotPasswordClicked() {
        track("Forgot Password Clicked",getDefaultParameters())
    }
    fun pastWeekDetailsClicked() {
        track("Past Week Details Clicked",getDefaultParameters())
    }
    fun rideValueDetailsClicked() {
        track("Ride Value Details Clicked",getDefaultParameters())
    }
    fun ticketScreenPresented() {
        track("Ticket Screen Presented",getDefaultParameters())
    }
    fun chargeThisRideConfirmationPresented() {
        track("Charge This Ride Confirmation Presented",getDefaultParameters())
    }
    fun goOfflineClicked() {
        track("Go Offline Clicked",getDefaultParameters())
    }
    fun payNowClicked(payAmount: String?) {
        track("Pay Now Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            payAmount?.let {
                put("add_card_selected_amount",it)
            }
        }))
    }
    fun stcConfirmationScreen() {
        track("STC Confirmation Screen",getDefaultParameters())
    }
    /**
     * The name uses the typographic apostrophe U+2019. Typing a plain apostrophe would produce a
     * different event name.
     */
    fun todaysDetailsClicked() {
        track("Today\u2019s Details Clicked",getDefaultParameters())
    }
    fun chargeThisRideConfirmed() {
        track("Charge This Ride Confirmed",getDefaultParameters())
    }
    fun goOnlineClicked2() {
        track("Go Online Clicked",getDefaultParameters())
    }
    fun paymentTopUpSucceededPresented() {
        track("Payment Top Up Succeeded Presented",getDefaultParameters())
    }
    fun stcOtpConfirmed() {
        track("STC OTP Confirmed",getDefaultParameters())
    }
    fun topUpAmountClicked(amount: String?) {
        track("Top Up Amount Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            amount?.let {
                put("credit_top_up_selected_value",it)
            }
        }))
    }
    fun chargeThisRidePresented() {
        track("Charge This Ride Presented",getDefaultParameters())
    }
    fun googleMapProviderClicked() {
        track("Google Map Provider Clicked",getDefaultParameters())
    }
    fun performanceClicked() {
        track("Performance Clicked",getDefaultParameters())
    }
    fun stcOtpPresented() {
        track("STC OTP Presented",getDefaultParameters())
    }
    fun topUpAmountPresented() {
        track("Top Up Amount Presented",getDefaultParameters())
    }
    fun chatMessageClicked() {
        track("Chat Message Clicked",getDefaultParameters())
    }
    fun goToSettingClicked() {
        track("Go to Setting Clicked",getDefaultParameters())
    }
    fun preferredMapProviderClicked() {
        track("Preferred Map Provider Clicked",getDefaultParameters())
    }
    fun stcPayOtpVerifyClicked() {
        track("STCPay OTP Verify Clicked",getDefaultParameters())
    }
    fun helpCenterClicked() {
        track("Help Center Clicked",getDefaultParameters())
    }
    fun complaintMessageShowing() {
        track("Complaint Message Showing",getDefaultParameters())
    }
    /**
     * The same key, help_center_button_clicked, is also used by the provide-more-details and
     * report-an-issue events. It is omitted when itemName is null.
     */
    fun helpCenterListItemClicked(itemName: String?) {
        track("Help Center List Item Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            itemName?.let {
                put("help_center_button_clicked",it)
            }
        }))
    }
    fun preferredMapProviderPresented() {
        track("Preferred Map Provider Presented",getDefaultParameters())
    }
    fun stcOtpWrongMessageShowing() {
        track("STC OTP Wrong Message Showing",getDefaultParameters())
    }
    fun uploadImageClicked() {
        track("Upload Image Clicked",getDefaultParameters())
    }
    fun confirmButtonClicked() {
        track("Confirm Button Clicked",getDefaultParameters())
    }
    fun helpCenterScreenPresented() {
        track("Help Center Screen Presented",getDefaultParameters())
    }
    fun privacyPolicyClicked() {
        track("Privacy Policy Clicked",getDefaultParameters())
    }
    fun stcPayClicked() {
        track("STC Pay Clicked",getDefaultParameters())
    }
    fun transferMoneyPresented() {
        track("Transfer Money Presented",getDefaultParameters())
    }
    fun contactCustomerPresented() {
        track("Contact Customer Presented",getDefaultParameters())
    }
    fun iArrivedDisabledClicked() {
        track("I Arrived Disabled Clicked",getDefaultParameters())
    }
    fun proceedToPaymentClicked() {
        track("Proceed To Payment Clicked",getDefaultParameters())
    }
    fun stcReceiptClosed() {
        track("STC Receipt Closed",getDefaultParameters())
    }
    fun veryWeakGpsViewPresented() {
        track("Very Weak GPS View Presented",getDefaultParameters())
    }
    fun contactUsClicked() {
        track("Contact Us Clicked",getDefaultParameters())
    }
    fun iArrivedDisabledPresented() {
        track("I Arrived Disabled Presented",getDefaultParameters())
    }
    fun proceedToPaymentPresented() {
        track("Proceed To Payment Presented",getDefaultParameters())
    }
    fun stcReceiptPresented(status: String) {
        track("STC Receipt Presented",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("transaction_status",status)
        }))
    }
    fun walletAdjustmentDetailsClicked() {
        track("Wallet Adjustment Details Clicked",getDefaultParameters())
    }
    fun contactUsPresented() {
        track("Contact Us Presented",getDefaultParameters())
    }
    fun iReachedClicked() {
        track("I Reached Clicked",getDefaultParameters())
    }
    fun promotionPopupPresented() {
        track("Promotion Popup Presented",getDefaultParameters())
    }
    fun successfulTransactionDone() {
        track("Successful Transaction Done",getDefaultParameters())
    }
    fun walletClicked() {
        track("Wallet Clicked",getDefaultParameters())
    }
    fun creditTopUpPresented() {
        track("Credit Top Up Presented",getDefaultParameters())
    }
    fun iReachedPresented() {
        track("I Reached Presented",getDefaultParameters())
    }
    fun promotionsClicked(promotionType: String?) {
        track("Promotions Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            promotionType?.let {
                put("dashboard_promotion_type",it)
            }
        }))
    }
    fun stcTransactionFailed() {
        track("STC Transaction Failed",getDefaultParameters())
    }
    fun wazeMapProviderClicked() {
        track("Waze Map Provider Clicked",getDefaultParameters())
    }
    fun customerInfoPresented() {
        track("Customer Info Presented",getDefaultParameters())
    }
    fun impossibleToArriveClicked() {
        track("Impossible To Arrive Clicked",getDefaultParameters())
    }
    /**
     * Same name as promotionsClicked, but never includes dashboard_promotion_type.
     */
    fun promotionsClicked2() {
        track("Promotions Clicked",getDefaultParameters())
    }
    fun sendAComplaintSelected() {
        track("Send A Complaint Selected",getDefaultParameters())
    }
    fun retryButtonClicked() {
        track("Retry button Clicked",getDefaultParameters())
    }
    fun arrivedAtPickupClicked() {
        track("arrived_at_pickup_clicked",getDefaultParameters())
    }
    fun dashboardPresented() {
        track("Dashboard Presented",getDefaultParameters())
    }
    fun impossibleToArriveConfirmationPresented() {
        track("Impossible To Arrive Confirmation Presented",getDefaultParameters())
    }
    fun provideMoreDetailsButtonClicked(helpItemName: String?) {
        track("Provide More Details Button Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            helpItemName?.let {
                put("help_center_button_clicked",it)
            }
        }))
    }
    fun sendAComplaintSubmitted() {
        track("Send A Complaint Submitted",getDefaultParameters())
    }
    fun withdrawButtonClicked() {
        track("Withdraw Button Clicked",getDefaultParameters())
    }
    fun arrivedAtPickupEnabled() {
        track("arrived_at_pickup_enabled",getDefaultParameters())
    }
    fun deliveryBidRejectedPresented() {
        track("Delivery Bid Rejected Presented",getDefaultParameters())
    }
    fun impossibleToArriveConfirmed() {
        track("Impossible To Arrive Confirmed",getDefaultParameters())
    }
    fun quitClicked() {
        track("Quit Clicked",getDefaultParameters())
    }
    fun sendASuggestionSelected() {
        track("Send A Suggestion Selected",getDefaultParameters())
    }
    fun wrongAmountEntered() {
        track("Wrong Amount Entered",getDefaultParameters())
    }
    /**
     * Unlike callPassengerClicked, this sends the snake_case name, which is recorded as a separate
     * event.
     */
    fun callPassengerClicked2() {
        track("call_passenger_clicked",getDefaultParameters())
    }
    fun deliveryBidSentPresented() {
        track("Delivery Bid Sent Presented",getDefaultParameters())
    }
    fun impossibleToArrivePresented() {
        track("Impossible To Arrive Presented",getDefaultParameters())
    }
    /**
     * The rating goes under help_center_stars_clicked and is omitted when null.
     */
    fun ratingStarsClicked(rating: Int?) {
        track("Rating Stars Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            rating?.let {
                put("help_center_stars_clicked",it)
            }
        }))
    }
    fun sendASuggestionSubmitted() {
        track("Send A Suggestion Submitted",getDefaultParameters())
    }
    fun wrongStcNumberEntered() {
        track("Wrong STC Number Entered",getDefaultParameters())
    }
    fun chargeTheDeliveryConfirmed() {
        track("charge_the_delivery_confirmed",getDefaultParameters())
    }
    fun deliveryBidTimeOutPresented() {
        track("Delivery Bid Time Out Presented",getDefaultParameters())
    }
    fun internetConnectionFailure() {
        track("Internet Connection Failure",getDefaultParameters())
    }
    fun notificationReceived(campaign: String) {
        track("NOTIFICATION RECEIVED",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("campaign_identifier",campaign)
        }))
    }
    fun sendBidClicked() {
        track("Send Bid Clicked",getDefaultParameters())
    }
    fun contactSupportButtonClicked() {
        track("Contact Support Button Clicked",getDefaultParameters())
    }
    fun chargeTheDeliveryScreenPresented() {
        track("charge_the_delivery_screen_presented",getDefaultParameters())
    }
    fun deliveryBillAmountConfirmed() {
        track("Delivery Bill Amount Confirmed",getDefaultParameters())
    }
    fun locationPermissionAllowed() {
        track("Location Permission Allowed",getDefaultParameters())
    }
    fun referAndEarnClicked() {
        track("Refer & Earn Clicked",getDefaultParameters())
    }
    fun sendPasswordRecoveryEmailFailed() {
        track("Send Password Recovery Email Failed",getDefaultParameters())
    }
    fun supportInboxClicked() {
        track("Support Inbox clicked",getDefaultParameters())
    }
    fun collectItemsConfirmed() {
        track("collect_items_confirmed",getDefaultParameters())
    }
    fun deliveryBillAmountPresented() {
        track("Delivery Bill Amount Presented",getDefaultParameters())
    }
    fun locationPermissionDenied() {
        track("Location Permission Denied",getDefaultParameters())
    }
    fun referralCodeCopy() {
        track("Referral Code Copy",getDefaultParameters())
    }
    fun sendPasswordRecoveryEmailSucceeded() {
        track("Send Password Recovery Email Succeeded",getDefaultParameters())
    }
    fun collectItemsScreenPresented() {
        track("collect_items_screen_presented",getDefaultParameters())
    }
    fun deliveryChargeDetailsClicked() {
        track("Delivery Charge Details Clicked",getDefaultParameters())
    }
    fun locationPermissionPresented() {
        track("Location Permission Presented",getDefaultParameters())
    }
    fun referralScreenOpened() {
        track("Referral Screen Opened",getDefaultParameters())
    }
    fun settingsClicked() {
        track("Settings Clicked",getDefaultParameters())
    }
    fun deliveryOfferScreenPresented(offerID: String) {
        track("delivery_offer_screen_presented",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("order_offer_id",offerID)
        }))
    }
    fun deliveryChargeDetailsPresented() {
        track("Delivery Charge Details Presented",getDefaultParameters())
    }
    fun loginByPhoneClicked() {
        track("Login By Phone Clicked",getDefaultParameters())
    }
    fun referralCodeShare() {
        track("Referral Code Share",getDefaultParameters())
    }
    fun settingsPresented() {
        track("Settings Presented",getDefaultParameters())
    }
    fun impossibleToArriveOrderPresented() {
        track("impossible_to_arrive_order_presented",getDefaultParameters())
    }
    /**
     * An empty map adds nothing, so this sends the defaults only.
     */
    fun acceptDeliveryRequestClicked() {
        track("Accept Delivery Request Clicked",getDefaultParameters(hashMapOf()))
    }
    fun deliveryConfirmationPresented() {
        track("Delivery Confirmation Presented",getDefaultParameters())
    }
    fun loginByPhonePresented() {
        track("Login By Phone Presented",getDefaultParameters())
    }
    fun reportAnIssueClicked() {
        track("Report An Issue Clicked",getDefaultParameters())
    }
    fun signupAccountInfoClicked() {
        track("Signup Account Info Clicked",getDefaultParameters(hashMapOf()))
    }
    /**
     * Call once with the Application before any event method. Afterwards, the fields used by
     * getDefaultParameters are set.
     */
    fun init(application : Application, deviceUtil: DeviceUtil?, sharedPrefs: PreferenceStore){
        // The Application is kept rather than an Activity, so the stored context lives as long as
        // the process.
        context = application
        deviceInfo = deviceUtil
        this.sharedPrefs = sharedPrefs

        cleverTapApi = CleverTapAPI.P(
                application,
                CleverTapInstanceConfig.c(application, "YOUR_CLEVERTAP_ACCOUNT_ID", "YOUR_CLEVERTAP_TOKEN")
            )
        if (cleverTapApi != null) {
            cleverTapApi!!.q(true)
        }

        // The system's default notification sound is passed to the channel setup below as a
        // string.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        CleverTapAPI.n(application, "ct-jeeny-driver", "CleverTapExample", "Default channel for CT notifications for driver application",NotificationManagerCompat.IMPORTANCE_MAX,true, defaultSoundUri.toString())

    }
    fun acquireCodesClicked() {
        track("Acquire Codes Clicked",getDefaultParameters())
    }
    fun deliveryConfirmed() {
        track("Delivery Confirmed",getDefaultParameters())
    }
    fun loginByPhoneSucceeded() {
        track("Login By Phone Succeeded",getDefaultParameters())
    }
    fun reportAnIssueListItemClicked(itemName: String?) {
        track("Report an Issue List Item Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            itemName?.let {
                put("help_center_button_clicked",it)
            }
        }))
    }
    fun signupAccountInfoPresented() {
        track("Signup Account Info Presented",getDefaultParameters())
    }
    /**
     * The profile payload is the full default map plus propertyObj, with propertyObj winning on
     * shared keys. With no argument, only the defaults are sent.
     */
    fun pushProfile(propertyObj: Map<String, Any>? = null){
        cleverTapApi?.i0(getDefaultParameters(propertyObj))
    }
    fun acquireCodesPresented() {
        track("Acquire Codes Presented",getDefaultParameters())
    }
    fun deliveryDetailsClicked() {
        track("Delivery Details Clicked",getDefaultParameters())
    }
    fun loginClicked() {
        track("Login Clicked",getDefaultParameters())
    }
    fun reportIssueScreenPresented() {
        track("Report Issue Screen Presented",getDefaultParameters())
    }
    fun signupClicked() {
        track("Signup Clicked",getDefaultParameters())
    }
    fun addCardCodeClicked() {
        track("Add Card Code Clicked",getDefaultParameters())
    }
    /**
     * Same event as deliveryDetailsClicked.
     */
    fun deliveryDetailsClicked2() {
        track("Delivery Details Clicked",getDefaultParameters())
    }
    fun loginFailed(reason: String) {
        track("Login Failed",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("reason",reason)
        }))
    }
    fun selectRideButtonClicked() {
        track("Select Ride Button Clicked",getDefaultParameters())
    }
    fun signupDocAdditionalPaperClicked() {
        track("Signup Doc Additional Paper Clicked",getDefaultParameters())
    }
    /**
     * Only the default map is passed here; no event-specific keys are added.
     */
    fun flushEvents(){
        cleverTapApi?.a0(getDefaultParameters())
    }
    fun addCreditCardClicked() {
        track("Add Credit Card Clicked",getDefaultParameters())
    }
    fun deliveryDropOffDirectionsClicked() {
        track("Delivery Drop Off Directions Clicked",getDefaultParameters())
    }
    fun loginPresented() {
        track("Login Presented",getDefaultParameters())
    }
    fun reportIssueButtonClicked() {
        track("Report Issue Button Clicked",getDefaultParameters())
    }
    fun signupDocDrivingLicenseClicked() {
        track("Signup Doc Driving License Clicked",getDefaultParameters())
    }
    fun proceedToPaymentConfirm() {
        track("proceed_to_payment_confirm",getDefaultParameters())
    }
    fun addCreditCardConfirmed() {
        track("Add Credit Card Confirmed",getDefaultParameters())
    }
    /**
     * A null order sends only the defaults. Nullable fields are skipped when null, while fee,
     * discount, price, coordinates and fare bounds are always put.
     */
    fun deliveryHistoryDetailsClicked(order: OrderDelivery?) {
        track("Delivery History Details Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            order?.let { data ->
                data.id?.let {
                    put("order_history_id",it)
                }
                data.date?.let {
                    put("order_history_date",it.time)
                }
                data.originAddress?.let {
                    put("order_history_origin_address",it)
                }
                data.destinationAddress?.let {
                    put("order_history_dest_address",it)
                }
                data.notes?.let {
                    put("order_history_notes",it)
                }
                data.customer?.let {
                    // Only the customer's name is sent, converted to text.
                    put("order_history_customer",it.name.toString())
                }
                put("order_history_delivery_fee",data.deliveryFee)
                put("order_history_discount",data.discount)
                put("order_history_price",data.price)
                // amount_due is sent only when both the payment and its amountDue exist. It is
                // converted to Double.
                data.payment?.let {
                    it.amountDue?.let { amount ->
                        put("order_history_amount_due",amount.toDouble())
                    }
                }
                data.orderNo?.let {
                    put("order_history_order_no",it)
                }
                put("order_history_dest_lat",data.destinationLatitude)
                put("order_history_dest_lng",data.destinationLongitude)
                put("order_history_min_fare",data.minimumFare)
                put("order_history_max_fare",data.maximumFare)
            }
        }))
    }
    fun loginSucceeded() {
        track("Login Succeeded",getDefaultParameters())
    }
    fun reportNoShowClicked() {
        track("Report No Show Clicked",getDefaultParameters())
    }
    fun signupDocPersonalPictureClicked() {
        track("Signup Doc Personal Picture Clicked",getDefaultParameters())
    }
    /**
     * This sends "proceed_to_payment_presented", separate from "Proceed To Payment Presented" in
     * proceedToPaymentPresented.
     */
    fun proceedToPaymentPresented2() {
        track("proceed_to_payment_presented",getDefaultParameters())
    }
    fun addCreditCardPresented() {
        track("Add Credit Card Presented",getDefaultParameters())
    }
    fun deliveryHistoryDetailsPresented() {
        track("Delivery History Details Presented",getDefaultParameters())
    }
    fun logoutClicked() {
        track("Logout Clicked",getDefaultParameters())
    }
    fun reportNoShowConfirmationPresented() {
        track("Report No Show Confirmation Presented",getDefaultParameters())
    }
    fun signupDocSubmitted() {
        track("Signup Doc Submitted",getDefaultParameters())
    }
    fun promotionBannerClicked() {
        track("Promotion Banner Clicked",getDefaultParameters())
    }
    fun addCreditClicked() {
        track("Add Credit Clicked",getDefaultParameters())
    }
    fun deliveryHistoryPresented() {
        track("Delivery History Presented",getDefaultParameters())
    }
    fun loyaltyClicked() {
        track("Loyalty Clicked",getDefaultParameters())
    }
    fun reportNoShowConfirmed() {
        track("Report No Show Confirmed",getDefaultParameters())
    }
    fun signupDocVehicleRegistrationClicked() {
        track("Signup Doc Vehicle Registration Clicked",getDefaultParameters())
    }
    fun promotionScreenPresented() {
        track("Promotion Screen Presented",getDefaultParameters())
    }
    /**
     * Same event as addCreditClicked.
     */
    fun addCreditClicked2() {
        track("Add Credit Clicked",getDefaultParameters())
    }
    fun deliveryPaymentPresented() {
        track("Delivery Payment Presented",getDefaultParameters())
    }
    fun loyaltyPresented() {
        track("Loyalty Presented",getDefaultParameters())
    }
    fun reportNoShowPresented() {
        track("Report No Show Presented",getDefaultParameters())
    }
    fun signupDocsPresented() {
        track("Signup Docs Presented",getDefaultParameters())
    }
    fun promotionTodayClicked() {
        track("Promotion Today Clicked",getDefaultParameters())
    }
    fun appOpen() {
        track("App Open",getDefaultParameters())
    }
    fun deliveryPaymentSuccessPresented() {
        track("Delivery Payment Success Presented",getDefaultParameters())
    }
    fun maxBidPresented() {
        track("Max Bid Presented",getDefaultParameters())
    }
    fun resendStcPayOtpClicked() {
        track("Resend STCPay OTP Clicked",getDefaultParameters())
    }
    fun signupFailed() {
        track("Signup Failed",getDefaultParameters())
    }
    fun promotionUpcomingClicked() {
        track("Promotion Upcoming Clicked",getDefaultParameters())
    }
    fun arrivedAtDestinationClicked() {
        track("Arrived At Destination Clicked",getDefaultParameters())
    }
    fun deliveryPickedUpClicked() {
        track("Delivery Picked Up Clicked",getDefaultParameters())
    }
    fun menuClicked() {
        track("Menu Clicked",getDefaultParameters())
    }
    fun rideAmountConfirmationPresented() {
        track("Ride Amount Confirmation Presented",getDefaultParameters())
    }
    fun signupPersonalInfoClicked() {
        track("Signup Personal Info Clicked",getDefaultParameters(hashMapOf()))
    }
    fun promotionSubscribeClicked(offerName: String) {
        track("Promotion Subscribe Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("campaignID",offerName)
        }))
    }
    fun arrivedAtDestinationPresented() {
        track("Arrived At Destination Presented",getDefaultParameters())
    }
    fun deliveryPickedUpPresented() {
        track("Delivery Picked Up Presented",getDefaultParameters())
    }
    fun menuPresented() {
        track("Menu Presented",getDefaultParameters())
    }
    fun rideAmountConfirmed() {
        track("Ride Amount Confirmed",getDefaultParameters())
    }
    fun signupPersonalInfoPresented() {
        track("Signup Personal Info Presented",getDefaultParameters())
    }
    fun driverArrivedClicked() {
        track("Driver Arrived Clicked",getDefaultParameters())
    }
    fun deliveryPickupDirectionsClicked() {
        track("Delivery Pickup Directions Clicked",getDefaultParameters())
    }
    fun messageClicked() {
        track("Message Clicked",getDefaultParameters())
    }
    /**
     * This shares its event name with goOfflineClicked but adds offline_mode and Reasons. Only
     * this variant's events carry those keys.
     */
    fun goOfflineClicked2(offlineDescription: String, offlineMode: String) {
        track("Go Offline Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("offline_mode",offlineMode)
            put("Reasons",offlineDescription)
        }))
    }
    fun signupSubmissionPresented() {
        track("Signup Submission Presented",getDefaultParameters())
    }
    fun ratingPopupPresented() {
        track("Rating Popup Presented",getDefaultParameters())
    }
    fun attachChatFileClicked() {
        track("Attach Chat File Clicked",getDefaultParameters())
    }
    fun deliveryRequestPresented() {
        track("Delivery Request Presented",getDefaultParameters())
    }
    fun messageUsClicked() {
        track("Message Us Clicked",getDefaultParameters())
    }
    fun rideCancelledPresented() {
        track("Ride Cancelled Presented",getDefaultParameters())
    }
    fun signupSucceeded() {
        track("Signup Succeeded",getDefaultParameters())
    }
    fun ratingSkipped() {
        track("Rating Skipped",getDefaultParameters())
    }
    fun bidDeliveryPresented() {
        track("Bid Delivery Presented",getDefaultParameters())
    }
    fun detailsPresented() {
        track("Details Presented",getDefaultParameters())
    }
    fun messagesPresented() {
        track("Messages Presented",getDefaultParameters())
    }
    fun rideChargedClicked() {
        track("Ride Charged Clicked",getDefaultParameters())
    }
    fun signupTakeDocPhotoClicked() {
        track("Signup Take Doc Photo Clicked",getDefaultParameters())
    }
    /**
     * Reasons is sent as the list itself. The same key holds a string in goOfflineClicked2.
     */
    fun ratingSubmitted(stars: Int, mSelectCat: ArrayList<String>) {
        track("Rating Submitted",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("Stars",stars)
            put("Reasons",mSelectCat)
        }))
    }
    /**
     * Same event as callCenterClicked and callCenterClicked2.
     */
    fun callCenterClicked3() {
        track("Call Center Clicked",getDefaultParameters())
    }
    fun dialingPermissionAllowed() {
        track("Dialing Permission Allowed",getDefaultParameters())
    }
    fun minBidPresented() {
        track("Min Bid Presented",getDefaultParameters())
    }
    fun rideCreationFailed() {
        track("Ride Creation Failed",getDefaultParameters())
    }
    fun signupTermsAndConditionsClicked() {
        track("Signup Terms and Conditions Clicked",getDefaultParameters())
    }
    fun rejectOrderClicked() {
        track("reject_order_clicked",getDefaultParameters())
    }


    /**
     * Builds the property map sent with almost every event. It reads DriverSessionState at call
     * time, so each event carries the session, ride and location as they are at that moment. Keys
     * whose source is null are left out, except the device fields and the advertising, adid and
     * permission fields, which are always present.
     */
    private fun getDefaultParameters(propertyObj: Map<String, Any?>? = null): HashMap<String, Any?> {
        val defaultProps = HashMap<String, Any?>()

        val driverSession = DriverSessionState.driverSessionResponse
        val currentRide = DriverSessionState.currentRide
        val currentRideID = currentRide?.rideId

        // init must have run first: this needs the stored context to get the TelephonyManager.
        val telephonyManager =
            (context?.applicationContext?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

        var advertisingID = ""
        CoroutineScope(Dispatchers.IO).launch {
            advertisingID = deviceInfo?.getAdvertisingID().toString()
        }

        // Fall back to the stored advertising ID while the lookup above has not finished
        if(advertisingID.isBlank()) {
            advertisingID = sharedPrefs?.getValue("ADVERTISING_ID","") as String
        }

        // shop_country comes from the network country and is upper-cased, e.g. "sa" becomes "SA".
        // It is written whenever the network reports a country, even without an area.
        telephonyManager.networkCountryIso?.let {
            defaultProps["shop_country"] = it.uppercase(Locale.getDefault())
        }
        driverSession?.let {
            it.driverId?.let { id ->
                defaultProps["Identity"] = id
            }
            it.driverName?.let { name ->
                defaultProps["Name"] = name
            }
        }
        // country repeats the same network value, but only when DriverSessionState.area is set.
        // city is area.code, added only when that code is non-null.
        DriverSessionState.area?.let {
            telephonyManager.networkCountryIso?.let { countryIso ->
                defaultProps["country"] = countryIso.uppercase(Locale.getDefault())
            }
            it.code?.let { city ->
                defaultProps["city"] = city
            }
        }
        // A ride's ID goes under exactly one of order_id or ride_id, depending on isOrder. With no
        // current ride, neither key is sent.
        currentRideID?.let {
            if(DriverSessionState.currentRide?.isOrder == true) {
                defaultProps["order_id"] = it
            }
            else {
                defaultProps["ride_id"] = it
            }
        }

        // If deviceInfo is null, these five keys hold the text "null" rather than being left out,
        // because toString() on a null receiver returns "null".
        defaultProps["app_version"] = deviceInfo?.appVersion().toString()
        defaultProps["display_size"] = deviceInfo?.displaySize().toString()
        defaultProps["device_manufacturer"] = deviceInfo?.manufacturer().toString()
        defaultProps["device_model"] = deviceInfo?.model().toString()
        defaultProps["device"] = deviceInfo?.device().toString()
        // geolocation is added only when deviceInfo returns a non-null value.
        deviceInfo?.geolocation()?.let {
            defaultProps["geolocation"] = it
        }
        val location = Location("gps")
        // Lat and Lng are sent as Double and are left out when there is no last location. Each
        // coordinate is checked separately.
        DriverSessionState.lastLocation?.latitude?.let {
            defaultProps["Lat"] = it.toDouble()
            location.latitude = it.toDouble()
        }
        DriverSessionState.lastLocation?.longitude?.let {
            defaultProps["Lng"] = it.toDouble()
            location.longitude = it.toDouble()
        }
        DriverSessionState.lastLocation?.let {
            cleverTapApi?.t0(it)
        }

        // adid is never missing. It is an empty string when Adjust has no default instance or no
        // adid yet.
        var adjustID = ""
        if(Adjust.getDefaultInstance() != null && Adjust.getDefaultInstance().adid != null) {
            adjustID = Adjust.getDefaultInstance().adid
        }
        defaultProps["adid"] = adjustID
        defaultProps["advertising_id"] = advertisingID.toString()

        // A missing preference sends an empty string rather than dropping the key.
        defaultProps["Location Permission"] = sharedPrefs?.getValue("LOCATION_PERMISSION_STATE","") as String? ?: ""

        // Caller keys are copied last, so one that matches a default key replaces the default. For
        // example, passing "city" overrides the area code. Null values are stored as entries, not
        // skipped.
        if(propertyObj != null) {
            for (item in propertyObj) {
                defaultProps[item.key] = item.value
            }
        }
        return defaultProps
    }

    /**
     * Every event goes through here. When cleverTapApi is null, before init or if creation gave
     * null, the event is dropped without error. Names are sent exactly as written, so any change
     * in spelling, spacing or case produces a different event name.
     */
    private fun track(eventName: String, parameterObj: Map<String, Any?>) {
        cleverTapApi?.f0(eventName, parameterObj)
    }
}
