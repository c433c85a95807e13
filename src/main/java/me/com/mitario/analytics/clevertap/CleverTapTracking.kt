/*
 * Sends the driver app's analytics events and user profile data to CleverTap through one shared
 * tracker. init has to run first: it stores the application context, the device helper and the
 * preference store, then builds the CleverTap instance. Until then, track and pushProfile send
 * nothing because cleverTapApi is null. Nearly every public method picks an event name and calls
 * track, usually with getDefaultParameters. That method reads the driver session, the current
 * ride, the last location, the telephony country, device details and the advertising and Adjust
 * IDs, then copies the caller's values on top. The advertising ID is looked up on a background
 * coroutine and cached in a volatile field, with a stored preference value used until that lookup
 * produces one.
 */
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
 * The private constructor and the companion's lazy accessor give one tracker per process. All of
 * its state lives in the nullable fields below, and only init fills them, so a caller that skips
 * init still gets an object whose tracking methods quietly do nothing.
 */
class CleverTapTracking private constructor() {

    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first calls to
         * getInstance from different threads still receive the same object.
         */
        private val instanceLazy = lazy { CleverTapTracking() }
        fun getInstance(): CleverTapTracking = instanceLazy.value
    }

    /**
     * Null until init, and also null if instanceWithConfig returns null there. track, pushProfile,
     * flushEvents, pushUserProperties and the setLocation call all reach it through safe calls, so
     * anything sent before a successful init is dropped, not queued.
     */
    private var cleverTapApi: CleverTapAPI? = null
    /**
     * Source of device details and of the advertising ID lookup. init may store null here; then
     * each device key in the defaults becomes the text null, and the background lookup yields null
     * every time.
     */
    private var deviceInfo: DeviceUtil? = null
    /**
     * Read for the stored advertising ID and the location permission state. Before init both reads
     * fall back to empty strings, not null.
     */
    private var sharedPrefs: PreferenceStore? = null
    /**
     * Holds the Application passed to init. It is used only to reach the telephony service when
     * the default properties are built.
     */
    private var context: Context? = null

    @Volatile
    private var fetchedAdvertisingId: String? = null

    /**
     * Sends the same event name and payload as callCenterClicked2 and callCenterClicked3, so the
     * analytics side cannot tell which of them fired.
     */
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
     * ride_offer_id and is_foreground are copied over the defaults. Neither key is among the
     * default properties, so nothing built by getDefaultParameters is replaced.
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
    /**
     * The snake_case name report_noshow_order_confirmed is a separate event from Report No Show
     * Confirmed, which reportNoShowConfirmed sends. Both may exist in reports side by side.
     */
    fun reportNoshowOrderConfirmed() {
        track("report_noshow_order_confirmed",getDefaultParameters())
    }
    /**
     * Identical in name and payload to callCenterClicked.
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
    /**
     * Like reportNoshowOrderConfirmed, this uses a snake_case name that differs from the Title
     * Case Report No Show Presented sent by reportNoShowPresented.
     */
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
    /**
     * Sends text_passenger_clicked. textPassengerClicked2 sends Text Passenger Clicked, so the two
     * calls land under different event names.
     */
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
    /**
     * storagePermissionAllowed2 sends exactly this event. So do the denied and presented pairs
     * further down, whose second versions repeat the first.
     */
    fun storagePermissionAllowed() {
        track("Storage Permission Allowed",getDefaultParameters())
    }
    // Sent without the default parameters
    fun whatsappIconClicked(isOrder : Boolean, driverServiceType: String, rideState: String) {
        // service_category is derived from isOrder: true sends Order, false sends Ride. The other
        // two values pass through unchanged. Because getDefaultParameters is never called here, no
        // Identity, ride_id, Lat or Lng keys go out with this event. It also starts no advertising
        // ID lookup and makes no location update.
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
     * The Boolean becomes a readable label. true sends status with the value OTP succeeded, and
     * false sends OTP failed. trackStatus writes to the same status key under a different event
     * name.
     */
    fun otpStatus(status : Boolean) {
        track("OTP Status",getDefaultParameters(hashMapOf(
            "status" to if(status)"OTP succeeded" else "OTP failed"
        )))
    }
    /**
     * A null ride still sends the event, carrying only the defaults. For a ride, the nullable
     * fields (id, date, description, addresses, reference, customer and depositDate) are added
     * only when present. The money and flag fields are put on every call.
     */
    fun rideHistoryDetailsClicked(ride : Ride?) {
        track("Ride History Details Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            ride?.let { data ->
                data.id?.let {
                    put("ride_history_id",it)
                }
                data.date?.let {
                    // Sends the date's time property, not the date object, so the stored value is
                    // whatever time holds, not a formatted date string.
                    put("ride_history_date",it.time)
                }
                data.description?.let {
                    put("ride_history_desc",it)
                }
                // These amount fields are put without a null check, so whatever the ride holds
                // reaches the map, a null value included, where the field type allows one.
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
                // The cash, payment-info, processed and report-issue flags are always present for
                // a non-null ride, whatever their values.
                put("ride_history_is_cash",data.isCash)
                put("ride_history_has_payment_info",data.hasPaymentInfo)
                put("ride_history_is_processed",data.isProcessed)
                put("ride_history_report_issue",data.reportIssue)
                data.depositDate?.let {
                    // Converted the same way as the ride date, through its time property.
                    put("ride_history_deposit_date",it.time)
                }
            }
        }))
    }
    /**
     * Identical in name and payload to storagePermissionAllowed.
     */
    fun storagePermissionAllowed2() {
        track("Storage Permission Allowed",getDefaultParameters())
    }
    fun registerPushToken(context: Context, registrationID : String){
        // Asks getDefaultInstance for the default CleverTap instance for the given context and
        // account ID instead of using cleverTapApi, so this works before init. If
        // getDefaultInstance returns null, the token is not sent.
        val cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(context, "YOUR_CLEVERTAP_ACCOUNT_ID")
        // The registration ID is handed over with false as the second argument of
        // pushFcmRegistrationId.
        cleverTapDefaultInstance?.pushFcmRegistrationId(registrationID, false)
    }
    /**
     * Like registerPushToken, this works from the context passed in, so it can run before init.
     */
    fun pushEvent(context: Context, eventName: String) {
        // Sends the bare event name with no properties at all, not even the defaults. It goes
        // through whichever instance getDefaultInstance returns, which need not be the one built
        // by init.
        CleverTapAPI.getDefaultInstance(context)?.pushEvent(eventName)
    }
    fun callSupportClicked() {
        track("Call Support Clicked",getDefaultParameters())
    }
    /**
     * The property key is the event name itself, Profile Updated, and its value is the caller's
     * key string. trackEarningsFAQ sends a similar value under profile_update_key instead.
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
     * ride_offer_id is added only when the offer has a rideRequestId. Otherwise only the defaults
     * go out.
     */
    fun rideOfferTap(rideOffer: RideOfferData) {
        track("Ride Offer Tap",getDefaultParameters(hashMapOf<String, Any?>().apply {
            rideOffer.rideRequestId?.let {
                put("ride_offer_id",it)
            }
        }))
    }
    /**
     * Identical in name and payload to storagePermissionDenied.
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
     * Identical in name and payload to storagePermissionPresented.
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
    fun rideRequestAccepted(rideOffer: RideOfferData, isForeground: Boolean) {
        // The event name depends on the offer. When isOrder is true the event is
        // accept_order_clicked; otherwise it is Ride Request Accepted. The property set is the
        // same either way, so reports need both names to cover every acceptance.
        track(if (rideOffer.isOrder) "accept_order_clicked" else "Ride Request Accepted",getDefaultParameters(hashMapOf<String, Any?>().apply {
            // is_foreground is always present. Each optional offer field below is added only when
            // non-null, so an offer with no title or colour simply lacks those keys.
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
            rideOffer.pickup?.let {
                // Only the street of the pickup and destination is sent, converted with toString.
                // Any other address parts are not included.
                put("ride_offer_pickup_address",it.street.toString())
            }
            rideOffer.destination?.let {
                put("ride_offer_dest_address",it.street.toString()) 
            }
            rideOffer.paymentMethod?.let {
                // Sends the payment method's method value as text, not the whole payment object.
                put("ride_offer_payment_method",it.method.toString())
            }
            // The timeout, surge, tip and coordinates are put without null checks. The surge
            // multiplier goes as its toString text, so a multiplier of 1.5 is stored as the string
            // 1.5, not a number.
            put("ride_offer_timeout",rideOffer.rideOfferTimeoutInSeconds)
            rideOffer.serviceType?.let {
                put("ride_offer_service_type", it)
            }
            put("ride_offer_surge",rideOffer.surgeMultiplier.toString())
            put("ride_offer_tip",rideOffer.tip)
            rideOffer.estimatedFare?.let {
                // Only the estimatedAmount of the fare estimate is sent, and only when an estimate
                // exists.
                put("ride_offer_estimated_fare",it.estimatedAmount)
            }
            // The offer's lat and lng go under the ride_offer_dest keys. They sit beside the Lat
            // and Lng defaults, which come from the driver's last location, so one event can carry
            // both positions.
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
        // The ride ID is taken directly and always put, unlike the offer-based methods, which skip
        // a missing ID. An empty string is therefore sent as an empty value.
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
        // Same two keys as rideRequestCancelled, under a different event name.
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
        // The email property is left out when email is null, so a missing address adds no key
        // instead of an empty value.
        track("Password Recovery Email Presented Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            email?.let {
                put("forgot_password_driver_email", it)
            }
        }))
    }
    fun rideRequestReceived(rideOffer: RideOfferData) {
        // in_ride is read before the defaults are built. It is true when DriverSessionState
        // already holds a current ride at the moment the offer arrives, and false otherwise.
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
    fun rideOfferExpired(rideOffer: RideOfferData?, isForeground: Boolean) {
        // A null offer still sends the event with is_foreground. ride_offer_id needs both a
        // non-null offer and a non-null rideRequestId.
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
     * Sends Text Passenger Clicked, a different name from the text_passenger_clicked sent by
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
    fun goOnlineClicked(offlineMode: String) {
        // Carries offline_mode over the defaults. goOnlineClicked2 sends the same event name
        // without that key, so offline_mode is missing from some Go Online Clicked events.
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
    /**
     * Sends only the defaults. goOfflineClicked2 sends the same name with offline_mode and Reasons
     * added.
     */
    fun goOfflineClicked() {
        track("Go Offline Clicked",getDefaultParameters())
    }
    fun payNowClicked(payAmount: String?) {
        // The selected amount goes under add_card_selected_amount, and only when payAmount is
        // non-null. The amount keeps the caller's text form.
        track("Pay Now Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            payAmount?.let {
                put("add_card_selected_amount",it)
            }
        }))
    }
    fun stcConfirmationScreen() {
        track("STC Confirmation Screen",getDefaultParameters())
    }
    fun todaysDetailsClicked() {
        // The event name contains a typographic right single quotation mark (U+2019), not an ASCII
        // apostrophe, so a filter typed with a plain apostrophe will not match it.
        track("Today\u2019s Details Clicked",getDefaultParameters())
    }
    fun chargeThisRideConfirmed() {
        track("Charge This Ride Confirmed",getDefaultParameters())
    }
    fun goOnlineClicked2() {
        // Same event name as goOnlineClicked but without offline_mode.
        track("Go Online Clicked",getDefaultParameters())
    }
    fun paymentTopUpSucceededPresented() {
        track("Payment Top Up Succeeded Presented",getDefaultParameters())
    }
    fun stcOtpConfirmed() {
        track("STC OTP Confirmed",getDefaultParameters())
    }
    fun topUpAmountClicked(amount: String?) {
        // The chosen top-up value is sent as text under credit_top_up_selected_value, and left out
        // when amount is null.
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
    fun helpCenterListItemClicked(itemName: String?) {
        // Uses the help_center_button_clicked key, which provideMoreDetailsButtonClicked and
        // reportAnIssueListItemClicked also use. The event name is what tells the three apart.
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
        // The status text is always sent, under transaction_status.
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
        // dashboard_promotion_type is set only for a non-null promotionType. promotionsClicked2
        // sends the same event name with no type at all.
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
    fun promotionsClicked2() {
        // Same event name as promotionsClicked, without dashboard_promotion_type.
        track("Promotions Clicked",getDefaultParameters())
    }
    fun sendAComplaintSelected() {
        track("Send A Complaint Selected",getDefaultParameters())
    }
    fun retryButtonClicked() {
        track("Retry button Clicked",getDefaultParameters())
    }
    fun arrivedAtPickupClicked() {
        // snake_case name. arrivedAtPickupEnabled follows the same style.
        track("arrived_at_pickup_clicked",getDefaultParameters())
    }
    fun dashboardPresented() {
        track("Dashboard Presented",getDefaultParameters())
    }
    fun impossibleToArriveConfirmationPresented() {
        track("Impossible To Arrive Confirmation Presented",getDefaultParameters())
    }
    fun provideMoreDetailsButtonClicked(helpItemName: String?) {
        // Shares the help_center_button_clicked key with the help center and report-an-issue list
        // handlers.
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
    fun callPassengerClicked2() {
        // Sends call_passenger_clicked, a different name from the Call Passenger Clicked sent by
        // callPassengerClicked.
        track("call_passenger_clicked",getDefaultParameters())
    }
    fun deliveryBidSentPresented() {
        track("Delivery Bid Sent Presented",getDefaultParameters())
    }
    fun impossibleToArrivePresented() {
        track("Impossible To Arrive Presented",getDefaultParameters())
    }
    fun ratingStarsClicked(rating: Int?) {
        // The star count is sent as an Int under help_center_stars_clicked. A null rating leaves
        // the key out.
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
        // charge_the_delivery_confirmed is a separate name from the Charge Delivery Confirmed sent
        // by chargeDeliveryConfirmed.
        track("charge_the_delivery_confirmed",getDefaultParameters())
    }
    fun deliveryBidTimeOutPresented() {
        track("Delivery Bid Time Out Presented",getDefaultParameters())
    }
    fun internetConnectionFailure() {
        track("Internet Connection Failure",getDefaultParameters())
    }
    fun notificationReceived(campaign: String) {
        // The event name is all upper case. The campaign goes under campaign_identifier, the same
        // key trackCampaignIdentifier uses with its own event name.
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
        // collect_items_confirmed and collect_items_screen_presented follow the snake_case naming
        // of the order flow events.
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
        // offerID is always put, under order_offer_id, not ride_offer_id.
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
        // This snake_case order event is separate from the Title Case Impossible To Arrive
        // Presented.
        track("impossible_to_arrive_order_presented",getDefaultParameters())
    }
    fun acceptDeliveryRequestClicked() {
        // An empty map gives the same result as calling getDefaultParameters with no argument,
        // because the merge loop has nothing to copy.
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
        // The empty map adds nothing, so this matches signupAccountInfoPresented in payload, with
        // a different name.
        track("Signup Account Info Clicked",getDefaultParameters(hashMapOf()))
    }
    fun init(application : Application, deviceUtil: DeviceUtil?, sharedPrefs: PreferenceStore){
        // The three fields are assigned before the instance is built. Once cleverTapApi is
        // non-null, events are sent, and the defaults they carry read context, deviceInfo and
        // sharedPrefs, so all three are in place by then. Calling init again replaces all four
        // fields.
        context = application
        deviceInfo = deviceUtil
        this.sharedPrefs = sharedPrefs

        // The CleverTap instance is built from a config holding the account ID and token. A null
        // result leaves every tracking method a no-op.
        cleverTapApi = CleverTapAPI.instanceWithConfig(
                application,
                CleverTapInstanceConfig.createInstance(application, "YOUR_CLEVERTAP_ACCOUNT_ID", "YOUR_CLEVERTAP_TOKEN")
            )
        if (cleverTapApi != null) {
            // Network info reporting is switched on only for a non-null instance, which the check
            // above guarantees before the non-null assertion.
            cleverTapApi!!.enableDeviceNetworkInfoReporting(true)
        }

        // The channel's sound is the system's default notification sound, passed below as its URI
        // string.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Registers the notification channel with maximum importance and the flag argument set to
        // true. It is a static call on CleverTapAPI, so it runs even when instance creation
        // returned null.
        CleverTapAPI.createNotificationChannel(application, "ct-jeeny-driver", "CleverTapExample", "Default channel for CT notifications for driver application",NotificationManagerCompat.IMPORTANCE_MAX,true, defaultSoundUri.toString())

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
        // Same help_center_button_clicked key as the help center list handler; a null itemName
        // omits it.
        track("Report an Issue List Item Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            itemName?.let {
                put("help_center_button_clicked",it)
            }
        }))
    }
    fun signupAccountInfoPresented() {
        track("Signup Account Info Presented",getDefaultParameters())
    }
    fun pushProfile(propertyObj: Map<String, Any>? = null){
        // Sends the full default property set, plus any given values, as profile properties, not
        // as an event. With no argument only the defaults are pushed. Building them still
        // refreshes the SDK location and may start the advertising ID lookup, and before init
        // nothing is pushed.
        cleverTapApi?.pushProfile(getDefaultParameters(propertyObj))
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
    fun deliveryDetailsClicked2() {
        // Identical in name and payload to deliveryDetailsClicked.
        track("Delivery Details Clicked",getDefaultParameters())
    }
    fun loginFailed(reason: String) {
        track("Login Failed",getDefaultParameters(hashMapOf<String, Any?>().apply {
            // reason is always sent. trackReasonAction uses the same key under a different event
            // name.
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
     * Sends any queued events now.
     */
    fun flushEvents(){
        // Does nothing before init, because cleverTapApi is still null then.
        cleverTapApi?.flush()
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
        // proceed_to_payment_confirm is snake_case, unlike the Title Case Proceed To Payment
        // events.
        track("proceed_to_payment_confirm",getDefaultParameters())
    }
    fun addCreditCardConfirmed() {
        track("Add Credit Card Confirmed",getDefaultParameters())
    }
    fun deliveryHistoryDetailsClicked(order: OrderDelivery?) {
        // Mirrors rideHistoryDetailsClicked for orders. A null order sends only the defaults.
        // Optional fields are skipped when null, while the fee, discount, price, coordinates and
        // fares are always put.
        track("Delivery History Details Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            order?.let { data ->
                data.id?.let {
                    put("order_history_id",it)
                }
                data.date?.let {
                    // Converted through the date's time property, as in the ride history event.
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
                    // Only the customer's name is sent, converted to text with toString, not the
                    // whole customer object.
                    put("order_history_customer",it.name.toString())
                }
                put("order_history_delivery_fee",data.deliveryFee)
                put("order_history_discount",data.discount)
                put("order_history_price",data.price)
                data.payment?.let {
                    // amount_due needs both a payment and a non-null amountDue, and is converted
                    // to Double before sending.
                    it.amountDue?.let { amount ->
                        put("order_history_amount_due",amount.toDouble())
                    }
                }
                data.orderNo?.let {
                    put("order_history_order_no",it)
                }
                // The destination coordinates and fare bounds are put without null checks.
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
    fun proceedToPaymentPresented2() {
        // proceed_to_payment_presented is a separate name from the Proceed To Payment Presented
        // sent by proceedToPaymentPresented.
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
    fun addCreditClicked2() {
        // Identical in name and payload to addCreditClicked.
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
        // Sends App Open, the same event name trackAppOpen uses.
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
        // The empty map adds nothing beyond the defaults.
        track("Signup Personal Info Clicked",getDefaultParameters(hashMapOf()))
    }
    fun promotionSubscribeClicked(offerName: String) {
        track("Promotion Subscribe Clicked",getDefaultParameters(hashMapOf<String, Any?>().apply {
            // The offer name is stored under the key campaignID.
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
    fun goOfflineClicked2(offlineDescription: String, offlineMode: String) {
        // offline_mode and Reasons are both always sent. Reasons is the key ratingSubmitted uses
        // for its category list; here it holds the free-text offline description.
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
    fun ratingSubmitted(stars: Int, mSelectCat: ArrayList<String>) {
        // Stars goes as an Int, and Reasons as the list of selected categories itself, not joined
        // into a string.
        track("Rating Submitted",getDefaultParameters(hashMapOf<String, Any?>().apply {
            put("Stars",stars)
            put("Reasons",mSelectCat)
        }))
    }
    fun callCenterClicked3() {
        // Identical to callCenterClicked and callCenterClicked2.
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
        // reject_order_clicked pairs with the accept_order_clicked name that rideRequestAccepted
        // uses for order offers.
        track("reject_order_clicked",getDefaultParameters())
    }


    /**
     * Builds a fresh map on every call, so each event gets its own copy. The caller's propertyObj
     * is copied last, so a caller key equal to a default key wins: passing Name with a value of X
     * replaces the driver name from the session. Besides building the map, it may start the
     * advertising ID lookup and it pushes the last location to CleverTap.
     */
    private fun getDefaultParameters(propertyObj: Map<String, Any?>? = null): HashMap<String, Any?> {
        val defaultProps = HashMap<String, Any?>()

        // The session and the current ride are read once into locals. DriverSessionState is read
        // again below for area, isOrder and lastLocation.
        val driverSession = DriverSessionState.driverSessionResponse
        val currentRide = DriverSessionState.currentRide
        val currentRideID = currentRide?.rideId

        // The TelephonyManager comes from the stored context, so it is null before init.
        val telephonyManager =
            (context?.applicationContext?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)

        // Starts from the cached ID, or from an empty string while no lookup has produced one.
        var advertisingID = fetchedAdvertisingId ?: ""
        // The advertising ID is fetched asynchronously once and kept for later events
        if (fetchedAdvertisingId == null) {
            // advertisingID was already read above, so the lookup's result only reaches events
            // built after it completes, never the one being built now.
            CoroutineScope(Dispatchers.IO).launch {
                // The result is stored as text. A null result leaves the field null, so the next
                // call to this method starts another lookup.
                fetchedAdvertisingId = deviceInfo?.fetchAdvertisingId()?.toString()
            }
        }

        // Fall back to the stored advertising ID while the lookup above has not finished
        if(advertisingID.isBlank()) {
            // The stored value is read as a nullable String. A missing entry, or no preference
            // store before init, ends as an empty string, so advertising_id always has a value.
            advertisingID = sharedPrefs?.getValue("ADVERTISING_ID","") as String? ?: ""
        }

        telephonyManager?.networkCountryIso?.let {
            // shop_country is the current network's country ISO code upper-cased with the default
            // locale, so sa becomes SA. It is skipped when the telephony service or the code is
            // unavailable.
            defaultProps["shop_country"] = it.uppercase(Locale.getDefault())
        }
        // Identity and Name are added only when the session and each field are present. They match
        // CleverTap's standard profile keys, which matters when these defaults go out through
        // pushProfile.
        driverSession?.let {
            it.driverId?.let { id ->
                defaultProps["Identity"] = id
            }
            it.driverName?.let { name ->
                defaultProps["Name"] = name
            }
        }
        // country repeats the same upper-cased ISO code as shop_country, but only when an area is
        // set. city takes the area's code and is added only when that code is non-null.
        DriverSessionState.area?.let {
            telephonyManager?.networkCountryIso?.let { countryIso ->
                defaultProps["country"] = countryIso.uppercase(Locale.getDefault())
            }
            it.code?.let { city ->
                defaultProps["city"] = city
            }
        }
        currentRideID?.let {
            // At most one of order_id and ride_id is set. isOrder must be exactly true for
            // order_id; anything else picks ride_id. A current ride with rideId 42 and isOrder
            // false gives ride_id = 42.
            if(DriverSessionState.currentRide?.isOrder == true) {
                defaultProps["order_id"] = it
            }
            else {
                defaultProps["ride_id"] = it
            }
        }

        // These call toString on a possibly null result. With a null DeviceUtil each key holds the
        // text null instead of being left out.
        defaultProps["app_version"] = deviceInfo?.getAppVersionCode().toString()
        defaultProps["display_size"] = deviceInfo?.getScreenSize().toString()
        defaultProps["device_manufacturer"] = deviceInfo?.getManufacturer().toString()
        defaultProps["device_model"] = deviceInfo?.getModel().toString()
        defaultProps["device"] = deviceInfo?.getDevice().toString()
        // geolocation is added only when the device helper returns a location JSON.
        deviceInfo?.getLocationJson()?.let {
            defaultProps["geolocation"] = it
        }
        val location = Location("gps")
        // Lat and Lng are each added only when their coordinate is present, and are converted to
        // Double.
        DriverSessionState.lastLocation?.latitude?.let {
            defaultProps["Lat"] = it.toDouble()
            location.latitude = it.toDouble()
        }
        DriverSessionState.lastLocation?.longitude?.let {
            defaultProps["Lng"] = it.toDouble()
            location.longitude = it.toDouble()
        }
        DriverSessionState.lastLocation?.let {
            // Each time defaults are built, the last known location is passed to CleverTap's
            // setLocation, refreshing the SDK's location before every event or profile push that
            // uses them.
            cleverTapApi?.setLocation(it)
        }

        var adjustID = ""
        // adid falls back to an empty string when Adjust has no default instance or no adid yet,
        // so the key is always present.
        if(Adjust.getDefaultInstance() != null && Adjust.getDefaultInstance().adid != null) {
            adjustID = Adjust.getDefaultInstance().adid
        }
        defaultProps["adid"] = adjustID
        defaultProps["advertising_id"] = advertisingID.toString()

        // The stored permission state is sent as it is. A missing value, or no preference store,
        // gives an empty string.
        defaultProps["Location Permission"] = sharedPrefs?.getValue("LOCATION_PERMISSION_STATE","") as String? ?: ""

        if(propertyObj != null) {
            // Caller values are copied after all defaults, so an equal key takes the caller's
            // value. A caller value of null replaces the default with null.
            for (item in propertyObj) {
                defaultProps[item.key] = item.value
            }
        }
        return defaultProps
    }

    private fun track(eventName: String, parameterObj: Map<String, Any?>) {
        // The only path from the named-event methods to the configured instance. Before init the
        // event is dropped, though its parameters have already been built, with the location
        // update and lookup that building brings.
        cleverTapApi?.pushEvent(eventName, parameterObj)
    }

    // The events below are the ones AnalyticsTracker forwards; each is sent under its own name with the
    // default parameters and the values it is given.
    fun trackAccountDeleted() {
        track("Account Deleted", getDefaultParameters())
    }
    fun trackBikeSprints() {
        track("Bike Sprints", getDefaultParameters())
    }
    fun trackALSOTPResponseSuccess(isNewUser: Boolean) {
        // is_new_user is sent as a Boolean.
        track("ALSOTP Response Success", getDefaultParameters(hashMapOf("is_new_user" to isNewUser)))
    }
    fun trackCashRideAccepted() {
        track("Cash Ride Accepted", getDefaultParameters())
    }
    fun trackCashRideArriving() {
        track("Cash Ride Arriving", getDefaultParameters())
    }
    fun trackCashRideRejected() {
        track("Cash Ride Rejected", getDefaultParameters())
    }
    fun trackChatDriverNotification() {
        track("Chat Driver Notification", getDefaultParameters())
    }
    fun trackCheckVerified() {
        track("Check Verified", getDefaultParameters())
    }
    fun trackCheckVerifyBtn() {
        track("Check Verify Btn", getDefaultParameters())
    }
    fun trackFbShareSuccess() {
        track("Fb Share Success", getDefaultParameters())
    }
    fun trackRateDetailPage() {
        track("Rate Detail Page", getDefaultParameters())
    }
    fun trackRideCanceledByDriver() {
        track("Ride Canceled By Driver", getDefaultParameters())
    }
    fun trackFBShareFail() {
        track("FB Share Fail", getDefaultParameters())
    }
    fun trackFCMToken() {
        track("FCM Token", getDefaultParameters())
    }
    fun trackFirebaseToken() {
        track("Firebase Token", getDefaultParameters())
    }
    fun trackSearchingDriver() {
        track("Searching Driver", getDefaultParameters())
    }
    fun trackSettingPAge() {
        track("Setting P Age", getDefaultParameters())
    }
    fun trackOffer(offerName: String) {
        // The offer name goes under offer_name.
        track("Offer", getDefaultParameters(hashMapOf("offer_name" to offerName)))
    }
    fun trackFeedBackOption() {
        track("Feed Back Option", getDefaultParameters())
    }
    fun trackMonthlyEarnings() {
        track("Monthly Earnings", getDefaultParameters())
    }
    fun trackResendOTP() {
        track("Resend OTP", getDefaultParameters())
    }
    fun trackRideOfferPresented(rideOfferData: RideOfferData, isRideExtenderInBack: Boolean) {
        // The whole RideOfferData object is placed in the map as one value, unlike
        // rideRequestAccepted, which sends selected fields one by one.
        track("Ride Offer Presented", getDefaultParameters(hashMapOf("ride_offer_data" to rideOfferData, "is_ride_extender_in_back" to isRideExtenderInBack)))
    }
    fun trackAccountDetail() {
        track("Account Detail", getDefaultParameters())
    }
    fun trackSheduledOption() {
        track("Sheduled Option", getDefaultParameters())
    }
    fun trackAlertOptionClick() {
        track("Alert Option Click", getDefaultParameters())
    }
    fun trackFCMNotification() {
        track("FCM Notification", getDefaultParameters())
    }
    fun trackPaymentSuccess() {
        track("Payment Success", getDefaultParameters())
    }
    fun trackRideCancel(rideID: String, isCancelRideInitiatedFromDriver: Boolean) {
        // The ride ID goes under ride_i_d, and the is_cancel_ride_initiated_from_driver flag is
        // passed straight through.
        track("Ride Cancel", getDefaultParameters(hashMapOf("ride_i_d" to rideID, "is_cancel_ride_initiated_from_driver" to isCancelRideInitiatedFromDriver)))
    }
    fun trackSearchingDriverRideBg() {
        track("Searching Driver Ride Bg", getDefaultParameters())
    }
    fun trackSheduledLaterClick() {
        track("Sheduled Later Click", getDefaultParameters())
    }
    fun trackAlertOptionCreated() {
        track("Alert Option Created", getDefaultParameters())
    }
    fun trackHomeClick() {
        track("Home Click", getDefaultParameters())
    }
    fun trackPaymentSelected() {
        track("Payment Selected", getDefaultParameters())
    }
    fun trackRideEndUnsuccessful(rideID: String, isCancelRideInitiatedFromDriver: Boolean) {
        // Same two keys as trackRideCancel, under a different event name.
        track("Ride End Unsuccessful", getDefaultParameters(hashMapOf("ride_i_d" to rideID, "is_cancel_ride_initiated_from_driver" to isCancelRideInitiatedFromDriver)))
    }
    fun trackScreenview() {
        track("Screenview", getDefaultParameters())
    }
    fun trackCategorySelection(i: Int, mSelectCat: ArrayList<String>) {
        // The keys i and m_select_cat follow the parameter names as given. The list is sent as one
        // value.
        track("Category Selection", getDefaultParameters(hashMapOf("i" to i, "m_select_cat" to mSelectCat)))
    }
    fun trackAlertOptionScreenOpen() {
        track("Alert Option Screen Open", getDefaultParameters())
    }
    fun trackFBToken() {
        track("FB Token", getDefaultParameters())
    }
    fun trackPaymentClick() {
        track("Payment Click", getDefaultParameters())
    }
    fun trackRideOfferAccepted(rideOffer: RideOfferData) {
        // The offer object is put whole under ride_offer.
        track("Ride Offer Accepted", getDefaultParameters(hashMapOf("ride_offer" to rideOffer)))
    }
    fun trackScreenViewEarnings() {
        track("Screen View Earnings", getDefaultParameters())
    }
    fun trackShareOtpButton() {
        track("Share Otp Button", getDefaultParameters())
    }
    fun trackAlreadyApplyInvitation() {
        track("Already Apply Invitation", getDefaultParameters())
    }
    fun trackGooglLogin() {
        track("Googl Login", getDefaultParameters())
    }
    fun trackPaymentBillsOpen() {
        track("Payment Bills Open", getDefaultParameters())
    }
    fun trackScreenViewPayment() {
        track("Screen View Payment", getDefaultParameters())
    }
    fun trackSolidRatingDetails() {
        track("Solid Rating Details", getDefaultParameters())
    }
    fun trackAppInBackground() {
        track("App In Background", getDefaultParameters())
    }
    fun trackHomeFrame() {
        track("Home Frame", getDefaultParameters())
    }
    fun trackPaymentOptionScreenOpen() {
        track("Payment Option Screen Open", getDefaultParameters())
    }
    fun trackSetOfflineMode(offlineMode: String) {
        // offline_mode is the same key goOnlineClicked and goOfflineClicked2 use.
        track("Set Offline Mode", getDefaultParameters(hashMapOf("offline_mode" to offlineMode)))
    }
    fun trackScreenViewSettings() {
        track("Screen View Settings", getDefaultParameters())
    }
    fun trackSolidRatingDriverClick() {
        track("Solid Rating Driver Click", getDefaultParameters())
    }
    fun trackAppOpen() {
        // Same event name as appOpen, with the same defaults.
        track("App Open", getDefaultParameters())
    }
    fun trackGPSStatus() {
        track("GPS Status", getDefaultParameters())
    }
    fun trackSelectCash(searchORDriverDetail: String?) {
        // The value is put even when it is null, so the key is present with a null value. The
        // let-guarded methods earlier in this class leave such keys out.
        track("Select Cash", getDefaultParameters(hashMapOf("search_o_r_driver_detail" to searchORDriverDetail)))
    }
    fun trackSetOnline() {
        track("Set Online", getDefaultParameters())
    }
    fun trackScreenViewSignup() {
        track("Screen View Signup", getDefaultParameters())
    }
    fun trackClickOfflineTransaction() {
        track("Click Offline Transaction", getDefaultParameters())
    }
    fun trackHomeScreenAppLaunch() {
        track("Home Screen App Launch", getDefaultParameters())
    }
    fun trackReedeemFreeRidePage() {
        track("Reedeem Free Ride Page", getDefaultParameters())
    }
    fun trackSetOnlineStatus() {
        track("Set Online Status", getDefaultParameters())
    }
    fun trackTipchatClick() {
        track("Tipchat Click", getDefaultParameters())
    }
    fun trackChatFrame() {
        track("Chat Frame", getDefaultParameters())
    }
    fun trackHomePageAppLaunch() {
        track("Home Page App Launch", getDefaultParameters())
    }
    fun trackScreenViewSignupFinal() {
        track("Screen View Signup Final", getDefaultParameters())
    }
    fun trackCashMode() {
        track("Cash Mode", getDefaultParameters())
    }
    fun trackRideStartWithRidePool(s: String?) {
        // The single key is s, after the parameter name, and a null value is still put.
        track("Ride Start With Ride Pool", getDefaultParameters(hashMapOf("s" to s)))
    }
    fun trackChangePasswordFrame() {
        track("Change Password Frame", getDefaultParameters())
    }
    fun trackHomeScreenCanelRide() {
        track("Home Screen Canel Ride", getDefaultParameters())
    }
    fun trackScreenViewVerification() {
        track("Screen View Verification", getDefaultParameters())
    }
    fun trackNotification() {
        track("Notification", getDefaultParameters())
    }
    fun trackS3ImageUploadFail() {
        track("S 3 Image Upload Fail", getDefaultParameters())
    }
    fun trackChatIconClick() {
        track("Chat Icon Click", getDefaultParameters())
    }
    fun trackHomeScreenRideStart() {
        track("Home Screen Ride Start", getDefaultParameters())
    }
    fun trackPaymentGateWayLoad(searchORDriverDetail: String?) {
        // Same search_o_r_driver_detail key as trackSelectCash, and the same handling of null.
        track("Payment Gate Way Load", getDefaultParameters(hashMapOf("search_o_r_driver_detail" to searchORDriverDetail)))
    }
    fun trackSelectCashPage() {
        track("Select Cash Page", getDefaultParameters())
    }
    fun trackCurrentBalance() {
        track("Current Balance", getDefaultParameters())
    }
    fun trackChatISentViewClick() {
        track("Chat I Sent View Click", getDefaultParameters())
    }
    fun trackIncentiveFAQFrame() {
        track("Incentive FAQ Frame", getDefaultParameters())
    }
    fun trackScreenViewPaymentGateWayFrame() {
        track("Screen View Payment Gate Way Frame", getDefaultParameters())
    }
    fun trackSelectCardPage() {
        track("Select Card Page", getDefaultParameters())
    }
    fun trackCurrentRatingFrame() {
        track("Current Rating Frame", getDefaultParameters())
    }
    fun trackChatOMessageRecieved() {
        track("Chat O Message Recieved", getDefaultParameters())
    }
    fun trackIncentiveFAQFrameClick() {
        track("Incentive FAQ Frame Click", getDefaultParameters())
    }
    fun trackScreenViewPaymentPage() {
        track("Screen View Payment Page", getDefaultParameters())
    }
    fun trackSetOfflineCash() {
        track("Set Offline Cash", getDefaultParameters())
    }
    fun trackS3ImageUpload() {
        track("S 3 Image Upload", getDefaultParameters())
    }
    fun trackChengNumber() {
        track("Cheng Number", getDefaultParameters())
    }
    fun trackIncentiveRedeemClick() {
        track("Incentive Redeem Click", getDefaultParameters())
    }
    fun trackScreenViewPaymentOptions() {
        track("Screen View Payment Options", getDefaultParameters())
    }
    fun trackSetOfflineOperator() {
        track("Set Offline Operator", getDefaultParameters())
    }
    fun trackAddCardScreenLaunch(addCardScreenLaunch: String?) {
        // A null argument is still put under add_card_screen_launch.
        track("Add Card Screen Launch", getDefaultParameters(hashMapOf("add_card_screen_launch" to addCardScreenLaunch)))
    }
    fun trackUserAction() {
        track("User Action", getDefaultParameters())
    }
    fun trackIncentiveTermAndConditionsClick() {
        track("Incentive Term And Conditions Click", getDefaultParameters())
    }
    fun trackScreenViewPayoutBill() {
        track("Screen View Payout Bill", getDefaultParameters())
    }
    fun trackStatus(status: String) {
        // status is the same key otpStatus fills, here with free text.
        track("Status", getDefaultParameters(hashMapOf("status" to status)))
    }
    fun trackMiscellaneousTip(currency: String?) {
        // currency is put even when it is null.
        track("Miscellaneous Tip", getDefaultParameters(hashMapOf("currency" to currency)))
    }
    fun trackChooseLanguageFrame() {
        track("Choose Language Frame", getDefaultParameters())
    }
    fun trackIncentiveTermAndConditionsFrameView() {
        track("Incentive Term And Conditions Frame View", getDefaultParameters())
    }
    fun trackScreenViewPayoutBillFrame() {
        track("Screen View Payout Bill Frame", getDefaultParameters())
    }
    fun trackUserInvitationScreenAppLaunch() {
        track("User Invitation Screen App Launch", getDefaultParameters())
    }
    fun trackPaytmAuth() {
        track("Paytm Auth", getDefaultParameters())
    }
    fun trackCompletedRideRejected() {
        track("Completed Ride Rejected", getDefaultParameters())
    }
    fun trackMyDayScreen() {
        track("My Day Screen", getDefaultParameters())
    }
    fun trackScreenViewPayoutBillSelectPaytm() {
        track("Screen View Payout Bill Select Paytm", getDefaultParameters())
    }
    fun trackVerifyOnClick() {
        track("Verify On Click", getDefaultParameters())
    }
    fun trackPaytmAddCardClick() {
        track("Paytm Add Card Click", getDefaultParameters())
    }
    fun trackSolidRatingRateBtnClick() {
        track("Solid Rating Rate Btn Click", getDefaultParameters())
    }
    fun trackCompletedRideAccepted() {
        track("Completed Ride Accepted", getDefaultParameters())
    }
    fun trackPayoutFrameView() {
        track("Payout Frame View", getDefaultParameters())
    }
    fun trackVerifyingDriverScreen() {
        track("Verifying Driver Screen", getDefaultParameters())
    }
    fun trackUserInvitationScreenAppLaunchInvite() {
        track("User Invitation Screen App Launch Invite", getDefaultParameters())
    }
    fun trackPaytmAuthAllow() {
        track("Paytm Auth Allow", getDefaultParameters())
    }
    fun trackCompletedRideOfferPresentedd() {
        track("Completed Ride Offer Presentedd", getDefaultParameters())
    }
    fun trackSummaryScreenLaunch() {
        track("Summary Screen Launch", getDefaultParameters())
    }
    fun trackVerifyingDriverScreenAppLaunch() {
        track("Verifying Driver Screen App Launch", getDefaultParameters())
    }
    fun trackUserInvitationScreenAppLaunchInvID() {
        track("User Invitation Screen App Launch Inv ID", getDefaultParameters())
    }
    fun trackPaytmAuthDeny() {
        track("Paytm Auth Deny", getDefaultParameters())
    }
    fun trackCompletedRideLaunch() {
        track("Completed Ride Launch", getDefaultParameters())
    }
    fun trackRateFrameView() {
        track("Rate Frame View", getDefaultParameters())
    }
    fun trackLeadZoneDestinationRideHistory(leadRideId: String?) {
        // lead_ride_id is put even when it is null.
        track("Lead Zone Destination Ride History", getDefaultParameters(hashMapOf("lead_ride_id" to leadRideId)))
    }
    fun trackWalletFrom() {
        track("Wallet From", getDefaultParameters())
    }
    fun trackWalletClick() {
        track("Wallet Click", getDefaultParameters())
    }
    fun trackUserInvitationExitFrameApplaunch() {
        track("User Invitation Exit Frame Applaunch", getDefaultParameters())
    }
    fun trackRateFrameSubmitClick() {
        track("Rate Frame Submit Click", getDefaultParameters())
    }
    fun trackWalletClose() {
        track("Wallet Close", getDefaultParameters())
    }
    fun trackPopInToClosestSquareAppLaunch() {
        track("Pop In To Closest Square App Launch", getDefaultParameters())
    }
    fun trackWalletScreenViewPaytmAuth() {
        track("Wallet Screen View Paytm Auth", getDefaultParameters())
    }
    fun trackUserInvitationExitScreenBtnEnabled() {
        track("User Invitation Exit Screen Btn Enabled", getDefaultParameters())
    }
    fun trackRateNextScreenLaunch() {
        track("Rate Next Screen Launch", getDefaultParameters())
    }
    fun trackLeadZoneDestinationItemViewDestination(leadDestination: String?) {
        // lead_destination is put even when it is null.
        track("Lead Zone Destination Item View Destination", getDefaultParameters(hashMapOf("lead_destination" to leadDestination)))
    }
    fun trackWalletFrame() {
        track("Wallet Frame", getDefaultParameters())
    }
    fun trackWalletScreenViewTypeCard() {
        track("Wallet Screen View Type Card", getDefaultParameters())
    }
    fun trackUserInvitationExitScreenApplaunch() {
        track("User Invitation Exit Screen Applaunch", getDefaultParameters())
    }
    fun trackRateScrennNextBtnClick() {
        track("Rate Screnn Next Btn Click", getDefaultParameters())
    }
    fun trackQuickFeedBackClick(feedbackType: Int) {
        // feedback_type is sent as an Int.
        track("Quick Feed Back Click", getDefaultParameters(hashMapOf("feedback_type" to feedbackType)))
    }
    fun trackWalletScreenViewTypeOTP() {
        track("Wallet Screen View Type OTP", getDefaultParameters())
    }
    fun trackUserInvitation() {
        track("User Invitation", getDefaultParameters())
    }
    fun trackUserInvitationEmail() {
        track("User Invitation Email", getDefaultParameters())
    }
    fun trackRateDriverClick() {
        track("Rate Driver Click", getDefaultParameters())
    }
    fun trackFeedBackAccepted() {
        track("Feed Back Accepted", getDefaultParameters())
    }
    fun trackWalletButtonClick() {
        track("Wallet Button Click", getDefaultParameters())
    }
    fun trackUserInvitationSMS() {
        track("User Invitation SMS", getDefaultParameters())
    }
    fun trackUserInvitationGmail() {
        track("User Invitation Gmail", getDefaultParameters())
    }
    fun trackRateDriverCancel() {
        track("Rate Driver Cancel", getDefaultParameters())
    }
    fun trackThankyouScreenLoad() {
        track("Thankyou Screen Load", getDefaultParameters())
    }
    fun trackWalletDeavticate() {
        track("Wallet Deavticate", getDefaultParameters())
    }
    fun trackDriverServiceState(isOnline: Boolean, driverServiceType: String, rideState: String) {
        // Sends is_online, driver_service_type and ride_state over the defaults.
        // whatsappIconClicked takes the same service type and ride state under other keys and
        // without defaults.
        track("Driver Service State", getDefaultParameters(hashMapOf("is_online" to isOnline, "driver_service_type" to driverServiceType, "ride_state" to rideState)))
    }
    fun trackUserInvitationWhatsApp() {
        track("User Invitation Whats App", getDefaultParameters())
    }
    fun trackRateScreenSkipClick() {
        track("Rate Screen Skip Click", getDefaultParameters())
    }
    fun trackFeedBackDeclined() {
        track("Feed Back Declined", getDefaultParameters())
    }
    fun trackTxnDetailScreenLoad() {
        track("Txn Detail Screen Load", getDefaultParameters())
    }
    fun trackWalletAddFrom() {
        track("Wallet Add From", getDefaultParameters())
    }
    fun trackUserInvitationCopy() {
        track("User Invitation Copy", getDefaultParameters())
    }
    fun trackReedemFreeRide() {
        track("Reedem Free Ride", getDefaultParameters())
    }
    fun trackTransactionDetailPage() {
        track("Transaction Detail Page", getDefaultParameters())
    }
    fun trackWalletAddClick() {
        track("Wallet Add Click", getDefaultParameters())
    }
    fun trackWalletEditFrame() {
        track("Wallet Edit Frame", getDefaultParameters())
    }
    fun trackUserInvitationMesage() {
        track("User Invitation Mesage", getDefaultParameters())
    }
    fun trackSkipRatingBtnClick() {
        track("Skip Rating Btn Click", getDefaultParameters())
    }
    fun trackFeedBackOptionClick() {
        track("Feed Back Option Click", getDefaultParameters())
    }
    fun trackUpdateCurrently() {
        track("Update Currently", getDefaultParameters())
    }
    fun trackWalletAddCard() {
        track("Wallet Add Card", getDefaultParameters())
    }
    fun trackUserInvitationCopyfull() {
        track("User Invitation Copyfull", getDefaultParameters())
    }
    fun trackTxnHistoryClicked() {
        track("Txn History Clicked", getDefaultParameters())
    }
    fun trackUpdateUpBtnClick() {
        track("Update Up Btn Click", getDefaultParameters())
    }
    fun trackWalletEditPayButtonClick() {
        track("Wallet Edit Pay Button Click", getDefaultParameters())
    }
    fun trackWalletChooseFrommap() {
        track("Wallet Choose Frommap", getDefaultParameters())
    }
    fun trackUserInvitationShareFull() {
        track("User Invitation Share Full", getDefaultParameters())
    }
    fun trackSkipRatingPage() {
        track("Skip Rating Page", getDefaultParameters())
    }
    fun trackInviteFrameAppLaunch() {
        track("Invite Frame App Launch", getDefaultParameters())
    }
    fun trackWalletTypeUPI() {
        track("Wallet Type UPI", getDefaultParameters())
    }
    fun trackWalletFrameFrompage() {
        track("Wallet Frame Frompage", getDefaultParameters())
    }
    fun trackUserInvitationShare() {
        track("User Invitation Share", getDefaultParameters())
    }
    fun trackSkipRatingBtnScreen() {
        track("Skip Rating Btn Screen", getDefaultParameters())
    }
    fun trackInvitedUserScreen() {
        track("Invited User Screen", getDefaultParameters())
    }
    fun trackWalletTypeHybrid() {
        track("Wallet Type Hybrid", getDefaultParameters())
    }
    fun trackMapFrameWalletFrompage() {
        track("Map Frame Wallet Frompage", getDefaultParameters())
    }
    fun trackUserInvitationWhatsAppfull() {
        track("User Invitation Whats Appfull", getDefaultParameters())
    }
    fun trackSkipRatingBtnClickToSolidRating() {
        track("Skip Rating Btn Click To Solid Rating", getDefaultParameters())
    }
    fun trackInviteCancle() {
        track("Invite Cancle", getDefaultParameters())
    }
    fun trackWalletVerify() {
        track("Wallet Verify", getDefaultParameters())
    }
    fun trackMapFrameFromHybrid() {
        track("Map Frame From Hybrid", getDefaultParameters())
    }
    fun trackIncentiveOfferId(offerID: String) {
        // The ID goes under offer_i_d, not the order_offer_id key used by
        // deliveryOfferScreenPresented.
        track("Incentive Offer Id", getDefaultParameters(hashMapOf("offer_i_d" to offerID)))
    }
    fun trackInvitationLimitedMsge() {
        track("Invitation Limited Msge", getDefaultParameters())
    }
    fun trackReasonAction(reason: String) {
        // Same reason key as loginFailed.
        track("Reason Action", getDefaultParameters(hashMapOf("reason" to reason)))
    }
    fun trackWalletFrameFromHybrid() {
        track("Wallet Frame From Hybrid", getDefaultParameters())
    }
    fun trackWalletChooseFramHybrid() {
        track("Wallet Choose Fram Hybrid", getDefaultParameters())
    }
    fun trackUserInvitationWhatsAppInvite() {
        track("User Invitation Whats App Invite", getDefaultParameters())
    }
    fun trackTipWebViewLaunch() {
        track("Tip Web View Launch", getDefaultParameters())
    }
    fun trackMapFrameToHybrid() {
        track("Map Frame To Hybrid", getDefaultParameters())
    }
    fun trackWalletMapFrame() {
        track("Wallet Map Frame", getDefaultParameters())
    }
    fun trackWalletWebViewFromMap() {
        track("Wallet Web View From Map", getDefaultParameters())
    }
    fun trackGetEarning() {
        track("Get Earning", getDefaultParameters())
    }
    fun trackTipWebViewLaunchTost() {
        track("Tip Web View Launch Tost", getDefaultParameters())
    }
    fun trackMapFrameToHybridAddClick() {
        track("Map Frame To Hybrid Add Click", getDefaultParameters())
    }
    fun trackWalletMapFrameFrmHybrid() {
        track("Wallet Map Frame Frm Hybrid", getDefaultParameters())
    }
    fun trackWalletWebViewFrmHybrid() {
        track("Wallet Web View Frm Hybrid", getDefaultParameters())
    }
    fun trackGetEarningsOnClick() {
        track("Get Earnings On Click", getDefaultParameters())
    }
    fun trackTecnoDialPadClick() {
        track("Tecno Dial Pad Click", getDefaultParameters())
    }
    fun trackMapFrameFromExt() {
        track("Map Frame From Ext", getDefaultParameters())
    }
    fun trackPageShowMapScreen() {
        track("Page Show Map Screen", getDefaultParameters())
    }
    fun trackWalletWebViewFrmExt() {
        track("Wallet Web View Frm Ext", getDefaultParameters())
    }
    fun trackWalletDeactividateFrmMap() {
        track("Wallet Deactividate Frm Map", getDefaultParameters())
    }
    fun trackActiveInviteMsg() {
        track("Active Invite Msg", getDefaultParameters())
    }
    fun trackTecnoAppMsgDisablePressed() {
        track("Tecno App Msg Disable Pressed", getDefaultParameters())
    }
    fun trackPageShowHybridScreen() {
        track("Page Show Hybrid Screen", getDefaultParameters())
    }
    fun trackWalletAddClickFromMap() {
        track("Wallet Add Click From Map", getDefaultParameters())
    }
    fun trackWarningTecnoDialerMsg() {
        track("Warning Tecno Dialer Msg", getDefaultParameters())
    }
    fun trackGetEarningsPendingCount() {
        track("Get Earnings Pending Count", getDefaultParameters())
    }
    fun trackActivateInviteMsg() {
        track("Activate Invite Msg", getDefaultParameters())
    }
    fun trackPageShowRateScreen() {
        track("Page Show Rate Screen", getDefaultParameters())
    }
    fun trackWalletWebViewFrmMap() {
        track("Wallet Web View Frm Map", getDefaultParameters())
    }
    fun trackWalletChoosefromMap() {
        track("Wallet Choosefrom Map", getDefaultParameters())
    }
    fun trackGetEarningOnGetEarningHomePage() {
        track("Get Earning On Get Earning Home Page", getDefaultParameters())
    }
    fun trackIncentiveRewardTypeAndCode(delivery: OrderDelivery?) {
        // The whole OrderDelivery object, possibly null, is put under delivery.
        track("Incentive Reward Type And Code", getDefaultParameters(hashMapOf("delivery" to delivery)))
    }
    fun trackPageShowTecnoPiPFrm() {
        track("Page Show Tecno Pi P Frm", getDefaultParameters())
    }
    fun trackIncentiveDescriptionAndMode(description: String, offlineMode: String) {
        // Both strings are always put. offline_mode matches the key used by the online and offline
        // events.
        track("Incentive Description And Mode", getDefaultParameters(hashMapOf("description" to description, "offline_mode" to offlineMode)))
    }
    fun trackWalletRechargeClick() {
        track("Wallet Recharge Click", getDefaultParameters())
    }
    fun trackGetEarningWhatView() {
        track("Get Earning What View", getDefaultParameters())
    }
    fun trackPageShowTecnoPiPEnable() {
        track("Page Show Tecno Pi P Enable", getDefaultParameters())
    }
    fun trackWalletOTPPageFrmMap() {
        track("Wallet OTP Page Frm Map", getDefaultParameters())
    }
    fun trackWalletWebviewPageGoback() {
        track("Wallet Webview Page Goback", getDefaultParameters())
    }
    fun trackRechargeClick() {
        track("Recharge Click", getDefaultParameters())
    }
    fun trackSelectCurrentPMWallet() {
        track("Select Current PM Wallet", getDefaultParameters())
    }
    fun trackEarningsRejected() {
        track("Earnings Rejected", getDefaultParameters())
    }
    fun trackIncentiveViewDone() {
        track("Incentive View Done", getDefaultParameters())
    }
    fun trackPageShowTecnoPiPPIPFrm() {
        track("Page Show Tecno Pi PPIP Frm", getDefaultParameters())
    }
    fun trackWalletOTPPageGoBackClick() {
        track("Wallet OTP Page Go Back Click", getDefaultParameters())
    }
    fun trackWalletWebviewPageLoaded() {
        track("Wallet Webview Page Loaded", getDefaultParameters())
    }
    fun trackEarningsFAQ(profileUpdateKey: String) {
        // The value goes under profile_update_key, while profileUpdated uses the key Profile
        // Updated.
        track("Earnings FAQ", getDefaultParameters(hashMapOf("profile_update_key" to profileUpdateKey)))
    }
    fun trackSelectCurrentPMUPI() {
        track("Select Current PMUPI", getDefaultParameters())
    }
    fun trackIncentiveViewDoneClick() {
        track("Incentive View Done Click", getDefaultParameters())
    }
    fun trackPageShowVerificationFrm() {
        track("Page Show Verification Frm", getDefaultParameters())
    }
    fun trackWalletTxnDetailPage() {
        track("Wallet Txn Detail Page", getDefaultParameters())
    }
    fun trackWalletPage() {
        track("Wallet Page", getDefaultParameters())
    }
    fun trackEarningPageLoad() {
        track("Earning Page Load", getDefaultParameters())
    }
    fun trackSelectCurrentPMPaytm() {
        track("Select Current PM Paytm", getDefaultParameters())
    }
    fun trackIncentiveViewAppeared() {
        track("Incentive View Appeared", getDefaultParameters())
    }
    fun trackPageShowWelcomeFrm() {
        track("Page Show Welcome Frm", getDefaultParameters())
    }
    fun trackRideOfferIdFlag(rideOfferID: String, isNetworkRide: Boolean) {
        // ride_offer_i_d differs from the ride_offer_id key the offer events use, so the two do
        // not line up in reports without mapping.
        track("Ride Offer Id Flag", getDefaultParameters(hashMapOf("ride_offer_i_d" to rideOfferID, "is_network_ride" to isNetworkRide)))
    }
    fun trackWalletTransactionType() {
        track("Wallet Transaction Type", getDefaultParameters())
    }
    fun pushUserProperties(map: MutableMap<String, Any?>?) {
        // Pushes the map as profile properties exactly as given, with no defaults and no location
        // update. A null map, or a call before init, sends nothing.
        map?.let { cleverTapApi?.pushProfile(it) }
    }
    fun trackEarningFrame() {
        track("Earning Frame", getDefaultParameters())
    }
    fun trackIncentiveFrame() {
        track("Incentive Frame", getDefaultParameters())
    }
    fun trackPageShowVerificationEnd() {
        track("Page Show Verification End", getDefaultParameters())
    }
    fun trackWalletLogoutFromWalletPage() {
        track("Wallet Logout From Wallet Page", getDefaultParameters())
    }
    fun trackWalletScreenFromMap() {
        track("Wallet Screen From Map", getDefaultParameters())
    }
    fun trackEarning() {
        track("Earning", getDefaultParameters())
    }
    fun trackIncentiveAPICall() {
        track("Incentive API Call", getDefaultParameters())
    }
    fun trackPageShowVerificationPgo() {
        track("Page Show Verification Pgo", getDefaultParameters())
    }
    fun trackWalletRechargeFromWalletPge() {
        track("Wallet Recharge From Wallet Pge", getDefaultParameters())
    }
    fun trackWalletOTPPage() {
        track("Wallet OTP Page", getDefaultParameters())
    }
    fun trackTecnoDialerPendingAlert() {
        track("Tecno Dialer Pending Alert", getDefaultParameters())
    }
    fun trackEarningPageClick() {
        track("Earning Page Click", getDefaultParameters())
    }
    fun trackIncentiveScreenLaunch() {
        track("Incentive Screen Launch", getDefaultParameters())
    }
    fun trackPageShowRegistrationFrm() {
        track("Page Show Registration Frm", getDefaultParameters())
    }
    fun trackWalletTxnHistoryFromWalletPage() {
        track("Wallet Txn History From Wallet Page", getDefaultParameters())
    }
    fun trackWalletVerifyOTP() {
        track("Wallet Verify OTP", getDefaultParameters())
    }
    fun trackTecnoDialerPendingAlertWorkOnItLater() {
        track("Tecno Dialer Pending Alert Work On It Later", getDefaultParameters())
    }
    fun trackEarningNotViewed() {
        track("Earning Not Viewed", getDefaultParameters())
    }
    fun trackIncentiveRewardCategory() {
        track("Incentive Reward Category", getDefaultParameters())
    }
    fun trackPageShowRegistrationPgo() {
        track("Page Show Registration Pgo", getDefaultParameters())
    }
    fun trackRide(ride: Ride?) {
        // The Ride object is put whole under ride, and a null ride is still put as a null value.
        track("Ride", getDefaultParameters(hashMapOf("ride" to ride)))
    }
    fun trackWalletAddViaPaytm() {
        track("Wallet Add Via Paytm", getDefaultParameters())
    }
    fun trackTecnoDialerPendingAlertTapToRemove() {
        track("Tecno Dialer Pending Alert Tap To Remove", getDefaultParameters())
    }
    fun trackEarningScreenClick() {
        track("Earning Screen Click", getDefaultParameters())
    }
    fun trackPageShowRegistrationEnd() {
        track("Page Show Registration End", getDefaultParameters())
    }
    fun trackWalletSuccessStatus() {
        track("Wallet Success Status", getDefaultParameters())
    }
    fun trackWalletAddBankAcc() {
        track("Wallet Add Bank Acc", getDefaultParameters())
    }
    fun trackTecnoDialerPendingAlertTapToEnableDialer() {
        track("Tecno Dialer Pending Alert Tap To Enable Dialer", getDefaultParameters())
    }
    fun trackEarningNotViewClick() {
        track("Earning Not View Click", getDefaultParameters())
    }
    fun trackIncentiveScreenView() {
        track("Incentive Screen View", getDefaultParameters())
    }
    fun trackPageShowInternalPage() {
        track("Page Show Internal Page", getDefaultParameters())
    }
    fun trackRideOfferSheduledData(rideOffer: RideOfferData) {
        // The offer object is put whole under ride_offer, as trackRideOfferAccepted does.
        track("Ride Offer Sheduled Data", getDefaultParameters(hashMapOf("ride_offer" to rideOffer)))
    }
    fun trackWalletScreenFromSuccess() {
        track("Wallet Screen From Success", getDefaultParameters())
    }
    fun trackIncentiveTipScreenLaunch() {
        track("Incentive Tip Screen Launch", getDefaultParameters())
    }
    fun trackRideOfferTimeOut(data: RideOfferData?, isRideExtenderInBack: Boolean) {
        // data may be null and is still put, along with the extender flag. rideOfferExpired, by
        // contrast, sends only the offer ID.
        track("Ride Offer Time Out", getDefaultParameters(hashMapOf("data" to data, "is_ride_extender_in_back" to isRideExtenderInBack)))
    }
    fun trackCampaignIdentifier(campaignIdentifier: String) {
        // Same campaign_identifier key as notificationReceived, under a different event name.
        track("Campaign Identifier", getDefaultParameters(hashMapOf("campaign_identifier" to campaignIdentifier)))
    }

    // The weak-GPS sheet's events.
    fun trackWeakGpsRetryClicked() = retryButtonClicked()
    /**
     * Delegates to goToSettingClicked, so the event is Go to Setting Clicked and looks the same as
     * direct calls to that method.
     */
    fun trackWeakGpsSettingsClicked() = goToSettingClicked()
    /**
     * Delegates to veryWeakGpsViewPresented, sending Very Weak GPS View Presented with the
     * defaults.
     */
    fun trackWeakGpsSheetShown() = veryWeakGpsViewPresented()
}
