/*
 * Sends driver-app analytics events and profile data to CleverTap through one shared instance.
 * Each event carries a common set of driver, area, ride, device and location properties. Every
 * public event method builds an optional map of its own entries and passes it to buildProperties,
 * which lays those entries over the shared ones; the merged map then goes to pushEvent. The only
 * state is the CleverTapAPI reference set by initialize. Until initialize has run, every event and
 * profile call still gathers properties but sends nothing, because each SDK call goes through that
 * null-safe reference.
 */
package me.com.mitario.tracking.clevertap

import android.app.Application
import android.content.Context
import android.location.Location
import android.media.RingtoneManager
import android.os.Build
import android.telephony.TelephonyManager
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import java.util.HashMap
import java.util.Locale
import me.com.mitario.AppConfig
import me.com.mitario.EasyApp
import me.com.mitario.delivery.models.OrderDelivery
import me.com.mitario.delivery.models.OrderDeliveryOffer
import me.com.mitario.endpoints.jobhistory.JobHistoryResult
import me.com.mitario.location.LocationTrackingService
import me.com.mitario.managers.DriverManager
import me.com.mitario.models.Area
import me.com.mitario.models.Ride
import me.com.mitario.models.RideOffer
import me.com.mitario.newSignup.DriverInfo
import me.com.mitario.utils.AppUtils

/**
 * The constructor is private, so the lazily created companion instance is the only one, and every
 * caller shares its cleverTapAPI reference.
 */
class CleverTapTracking private constructor() {

    /**
     * This stays null until initialize runs. pushEvent, pushProfile, pushSession and the location
     * update in buildProperties all use safe calls on it, so before initialize they skip the SDK
     * without failing.
     */
    private var cleverTapAPI: CleverTapAPI? = null

    // Driver, area, device and location properties, followed by the event's own entries
    private fun buildProperties(map: Map<String, Any?>?): Map<String, Any?> {
        // A fresh map is built on every call, so no keys carry over from one event to the next.
        // The caller's entries are copied in last, so they win when a key collides with a shared
        // one.
        val map1: MutableMap<String, Any?> = HashMap()
        // The driver and ride are read from their singletons each time an event fires, so the
        // properties show the state at that moment, not when the screen was opened.
        val driver = DriverManager.getInstance().getCurrentDriver()
        val ride: Ride? = AppConfig.getInstance().getCurrentRide()
        // The ride's name, not a separate id field, becomes ride_id below. When there is no
        // current ride this is null and the key is left out.
        val rideId: String? = ride?.name
        // The cast assumes the telephony system service is a TelephonyManager. The country ISO
        // comes from the mobile network the device is on, separately from the area's country added
        // further down.
        val manager =
            EasyApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryIso = manager.networkCountryIso
        if (countryIso != null) {
            // The value is upper-cased with the device's default locale, so a network ISO of "ae"
            // is stored as "AE".
            map1["shop_country"] = countryIso.toUpperCase(Locale.getDefault())
        }
        // Each driver field is added only when it is non-null. A missing value therefore leaves
        // its key out of the map instead of sending it as null; with no current driver, none of
        // these keys appear.
        if (driver != null) {
            if (driver.id != null) {
                map1["Identity"] = driver.id
            }
            if (driver.email != null) {
                map1["Email"] = driver.email
            }
            if (driver.phone != null) {
                map1["Phone"] = driver.phone
            }
            if (driver.name != null) {
                map1["Name"] = driver.name
            }
            if (driver.carBrand != null) {
                map1["car_brand"] = driver.carBrand
            }
            if (driver.carModel != null) {
                map1["car_model"] = driver.carModel
            }
            if (driver.carYear != null) {
                map1["car_year"] = driver.carYear
            }
            if (driver.carColor != null) {
                map1["car_color"] = driver.carColor
            }
            if (driver.licensePlate != null) {
                map1["license_plate"] = driver.licensePlate
            }
            if (driver.service != null) {
                map1["service"] = driver.service
            }
            if (driver.tier != null) {
                map1["tier"] = driver.tier
            }
        }
        // The area's countryName feeds "country" and its areaCode feeds "city". Both are skipped
        // when there is no current area.
        val area: Area? = AppConfig.getInstance().getCurrentArea()
        if (area != null) {
            if (area.countryName != null) {
                map1["country"] = area.countryName
            }
            if (area.areaCode != null) {
                map1["city"] = area.areaCode
            }
        }
        if (rideId != null) {
            map1["ride_id"] = rideId
        }
        // These four device keys are set on every call, whatever the utility methods return,
        // unlike the optional keys above and below.
        map1["app_version"] = AppUtils.getVersionCode()
        map1["display_size"] = AppUtils.getDisplaySize()
        map1["device_manufacturer"] = AppUtils.getDeviceManufaturer()
        map1["device_model"] = AppUtils.getDeviceModel()
        map1["device"] = AppUtils.getDevice()
        // The geolocation key is added only when AppUtils returns a non-null value.
        val geolocation = AppUtils.getGeolocation()
        if (geolocation != null) {
            map1["geolocation"] = geolocation
        }
        val loc = Location("gps")
        // Lat and Lng come from the tracking service's last known location. When there is no fix,
        // both keys are absent.
        val lat = LocationTrackingService.getLastLocation()?.latitude
        if (lat != null) {
            map1["Lat"] = lat
            loc.latitude = lat
        }
        val lng = LocationTrackingService.getLastLocation()?.longitude
        if (lng != null) {
            map1["Lng"] = lng
            loc.longitude = lng
        }
        // Building properties also hands the last known location to the SDK, so every event,
        // profile or session call updates it. This is skipped when there is no fix or when
        // initialize has not run.
        LocationTrackingService.getLastLocation()?.let {
            cleverTapAPI?.setLocation(it)
        }
        // Caller entries overwrite shared keys of the same name; for example, a caller map holding
        // "ride_id" replaces the current ride's name. A null map adds nothing.
        if (map != null) {
            for (entry in map.entries) {
                map1[entry.key] = entry.value
            }
        }
        return map1
    }

    /**
     * This is the single send point for every named event. The name and map are passed on
     * unchanged, and nothing is sent before initialize.
     */
    private fun pushEvent(s: String?, map: Map<String, Any?>) {
        cleverTapAPI?.pushEvent(s, map)
    }

    /**
     * Events with no data of their own call buildProperties(null), so they carry only the shared
     * driver, area, device and location keys.
     */
    fun chargeDeliveryClicked() {
        pushEvent("Charge Delivery Clicked", buildProperties(null))
    }

    fun goOfflineClicked() {
        pushEvent("Go Offline Clicked", buildProperties(null))
    }

    fun promotionPopupPresented() {
        pushEvent("Promotion Popup Presented", buildProperties(null))
    }

    fun signupDocsPresented() {
        pushEvent("Signup Docs Presented", buildProperties(null))
    }

    fun chargeDeliveryConfirmationPresented() {
        pushEvent("Charge Delivery Confirmation Presented", buildProperties(null))
    }

    fun goOnlineClicked() {
        pushEvent("Go Online Clicked", buildProperties(null))
    }

    /**
     * This sends the same event name as promotionsClicked. The two differ only in the
     * dashboard_promotion_type key, which is left out when promotionType is null.
     */
    fun promotionsClickedWithType(promotionType: String?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (promotionType != null) {
            map["dashboard_promotion_type"] = promotionType
        }
        pushEvent("Promotions Clicked", buildProperties(map))
    }

    fun signupFailed() {
        pushEvent("Signup Failed", buildProperties(null))
    }

    fun chargeDeliveryConfirmed() {
        pushEvent("Charge Delivery Confirmed", buildProperties(null))
    }

    fun googleMapProviderClicked() {
        pushEvent("Google Map Provider Clicked", buildProperties(null))
    }

    /**
     * This shares its event name with promotionsClickedWithType but never carries
     * dashboard_promotion_type.
     */
    fun promotionsClicked() {
        pushEvent("Promotions Clicked", buildProperties(null))
    }

    /**
     * Copies part of a DriverInfo into driver_info_* keys, each only when non-null. The car's
     * plate and service type are read only when car2 is present. A null item sends just the shared
     * keys.
     */
    fun signupPersonalInfoClicked(item: DriverInfo?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (item != null) {
            if (item.nationalId2 != null) {
                map["driver_info_nat_id"] = item.nationalId2
            }
            if (item.languageCode2 != null) {
                map["driver_info_lang_code"] = item.languageCode2
            }
            if (item.nationality != null) {
                map["driver_info_nat"] = item.nationality
            }
            if (item.deviceImei2 != null) {
                map["driver_info_imei"] = item.deviceImei2
            }
            if (item.drivingLicense2 != null) {
                map["driver_info_license"] = item.drivingLicense2
            }
            if (item.car2 != null) {
                if (item.car2?.plateNumber2 != null) {
                    map["driver_info_car_plate"] = item.car2?.plateNumber2
                }
                if (item.car2?.serviceType2 != null) {
                    map["driver_info_car_service_type"] =
                        item.car2?.serviceType2
                }
            }
        }
        pushEvent("Signup Personal Info Clicked", buildProperties(map))
    }

    fun chargeThisRideClicked() {
        pushEvent("Charge This Ride Clicked", buildProperties(null))
    }

    fun iArrivedDisabledClicked() {
        pushEvent("I Arrived Disabled Clicked", buildProperties(null))
    }

    fun quitClicked() {
        pushEvent("Quit Clicked", buildProperties(null))
    }

    fun signupPersonalInfoPresented() {
        pushEvent("Signup Personal Info Presented", buildProperties(null))
    }

    fun chargeThisRideConfirmationPresented() {
        pushEvent("Charge This Ride Confirmation Presented", buildProperties(null))
    }

    fun iArrivedDisabledPresented() {
        pushEvent("I Arrived Disabled Presented", buildProperties(null))
    }

    fun reportAnIssueClicked() {
        pushEvent("Report An Issue Clicked", buildProperties(null))
    }

    fun signupSubmissionPresented() {
        pushEvent("Signup Submission Presented", buildProperties(null))
    }

    fun chargeThisRideConfirmed() {
        pushEvent("Charge This Ride Confirmed", buildProperties(null))
    }

    fun iReachedClicked() {
        pushEvent("I Reached Clicked", buildProperties(null))
    }

    fun reportNoShowClicked() {
        pushEvent("Report No Show Clicked", buildProperties(null))
    }

    fun signupSucceeded() {
        pushEvent("Signup Succeeded", buildProperties(null))
    }

    fun chargeThisRidePresented() {
        pushEvent("Charge This Ride Presented", buildProperties(null))
    }

    fun iReachedPresented() {
        pushEvent("I Reached Presented", buildProperties(null))
    }

    fun reportNoShowConfirmationPresented() {
        pushEvent("Report No Show Confirmation Presented", buildProperties(null))
    }

    fun signupTakeDocPhotoClicked() {
        pushEvent("Signup Take Doc Photo Clicked", buildProperties(null))
    }

    fun chatMessageClicked() {
        pushEvent("Chat Message Clicked", buildProperties(null))
    }

    fun impossibleToArriveClicked() {
        pushEvent("Impossible To Arrive Clicked", buildProperties(null))
    }

    fun reportNoShowConfirmed() {
        pushEvent("Report No Show Confirmed", buildProperties(null))
    }

    fun signupTermsAndConditionsClicked() {
        pushEvent("Signup Terms and Conditions Clicked", buildProperties(null))
    }

    fun complaintMessageShowing() {
        pushEvent("Complaint Message Showing", buildProperties(null))
    }

    fun impossibleToArriveConfirmationPresented() {
        pushEvent("Impossible To Arrive Confirmation Presented", buildProperties(null))
    }

    fun reportNoShowPresented() {
        pushEvent("Report No Show Presented", buildProperties(null))
    }

    fun signupTermsAndConditionsConfirmed() {
        pushEvent("Signup Terms and Conditions Confirmed", buildProperties(null))
    }

    fun contactCustomerPresented() {
        pushEvent("Contact Customer Presented", buildProperties(null))
    }

    fun impossibleToArriveConfirmed() {
        pushEvent("Impossible To Arrive Confirmed", buildProperties(null))
    }

    fun rideAmountConfirmationPresented() {
        pushEvent("Ride Amount Confirmation Presented", buildProperties(null))
    }

    fun signupTermsAndConditionsPresented() {
        pushEvent("Signup Terms and Conditions Presented", buildProperties(null))
    }

    fun contactUsClicked() {
        pushEvent("Contact Us Clicked", buildProperties(null))
    }

    fun impossibleToArrivePresented() {
        pushEvent("Impossible To Arrive Presented", buildProperties(null))
    }

    fun rideAmountConfirmed() {
        pushEvent("Ride Amount Confirmed", buildProperties(null))
    }

    fun signupUploadDocConfirmed() {
        pushEvent("Signup Upload Doc Confirmed", buildProperties(null))
    }

    fun contactUsPresented() {
        pushEvent("Contact Us Presented", buildProperties(null))
    }

    fun internetConnectionFailure() {
        pushEvent("Internet Connection Failure", buildProperties(null))
    }

    fun rideCancelledPresented() {
        pushEvent("Ride Cancelled Presented", buildProperties(null))
    }

    fun storagePermissionAllowed() {
        pushEvent("Storage Permission Allowed", buildProperties(null))
    }

    fun creditTopUpPresented() {
        pushEvent("Credit Top Up Presented", buildProperties(null))
    }

    fun locationPermissionAllowed() {
        pushEvent("Location Permission Allowed", buildProperties(null))
    }

    fun rideChargedClicked() {
        pushEvent("Ride Charged Clicked", buildProperties(null))
    }

    /**
     * This sends the same event name as storagePermissionAllowed, so the two calls produce
     * identical events.
     */
    fun storagePermissionAllowedAgain() {
        pushEvent("Storage Permission Allowed", buildProperties(null))
    }

    fun customerInfoPresented() {
        pushEvent("Customer Info Presented", buildProperties(null))
    }

    fun locationPermissionDenied() {
        pushEvent("Location Permission Denied", buildProperties(null))
    }

    fun rideCreationFailed() {
        pushEvent("Ride Creation Failed", buildProperties(null))
    }

    fun storagePermissionDenied() {
        pushEvent("Storage Permission Denied", buildProperties(null))
    }

    fun dailyPromotionsPresented() {
        pushEvent("Daily Promotions Presented", buildProperties(null))
    }

    fun locationPermissionPresented() {
        pushEvent("Location Permission Presented", buildProperties(null))
    }

    fun rideCreationSucceeded() {
        pushEvent("Ride Creation Succeeded", buildProperties(null))
    }

    /**
     * This sends the same event name as storagePermissionDenied, so the two calls produce
     * identical events.
     */
    fun storagePermissionDeniedAgain() {
        pushEvent("Storage Permission Denied", buildProperties(null))
    }

    fun dashboardPresented() {
        pushEvent("Dashboard Presented", buildProperties(null))
    }

    fun loginClicked() {
        pushEvent("Login Clicked", buildProperties(null))
    }

    fun rideDropOffDirectionsClicked() {
        pushEvent("Ride Drop Off Directions Clicked", buildProperties(null))
    }

    fun storagePermissionPresented() {
        pushEvent("Storage Permission Presented", buildProperties(null))
    }

    fun deliveryBidRejectedPresented() {
        pushEvent("Delivery Bid Rejected Presented", buildProperties(null))
    }

    fun loginFailed() {
        pushEvent("Login Failed", buildProperties(null))
    }

    fun rideHistoryClicked() {
        pushEvent("Ride History Clicked", buildProperties(null))
    }

    /**
     * This sends the same event name as storagePermissionPresented, so the two calls produce
     * identical events.
     */
    fun storagePermissionPresentedAgain() {
        pushEvent("Storage Permission Presented", buildProperties(null))
    }

    fun deliveryBidSentPresented() {
        pushEvent("Delivery Bid Sent Presented", buildProperties(null))
    }

    fun loginPresented() {
        pushEvent("Login Presented", buildProperties(null))
    }

    /**
     * Maps a job-history ride onto ride_history_* keys. The id, description, addresses, reference,
     * customer and the two dates are added only when non-null. The amounts and the four flags are
     * set whenever a ride is given, because the code adds them without any check. Dates are sent
     * as their time values, not as objects.
     */
    fun rideHistoryDetailsClickedWithRide(ride: JobHistoryResult.Ride?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (ride != null) {
            if (ride.id != null) {
                map["ride_history_id"] = ride.id
            }
            if (ride.date != null) {
                map["ride_history_date"] = ride.date?.time
            }
            if (ride.description != null) {
                map["ride_history_desc"] = ride.description
            }
            map["ride_history_value"] = ride.value
            map["ride_history_amount_due"] = ride.amountDue
            map["ride_history_discount"] = ride.discount
            map["ride_history_cancellation_fine"] = ride.cancellationFine
            map["ride_history_amount_surcharge"] = ride.amountSurcharge
            map["ride_history_amount_vat"] = ride.amountVat
            if (ride.pickupAddress != null) {
                map["ride_history_pickup_address"] = ride.pickupAddress
            }
            if (ride.destinationAddress != null) {
                map["ride_history_dest_address"] = ride.destinationAddress
            }
            if (ride.reference != null) {
                map["ride_history_reference"] = ride.reference
            }
            if (ride.customer != null) {
                map["ride_history_customer"] = ride.customer
            }
            map["ride_history_is_cash"] = ride.isCash
            map["ride_history_has_payment_info"] = ride.hasPaymentInfo
            map["ride_history_is_processed"] = ride.isProcessed
            map["ride_history_report_issue"] = ride.reportIssue
            if (ride.depositDate != null) {
                map["ride_history_deposit_date"] = ride.depositDate?.time
            }
        }
        pushEvent("Ride History Details Clicked", buildProperties(map))
    }

    fun suggestionMessageShowing() {
        pushEvent("Suggestion Message Showing", buildProperties(null))
    }

    fun deliveryBidTimeOutPresented() {
        pushEvent("Delivery Bid Time Out Presented", buildProperties(null))
    }

    fun loginSucceeded() {
        pushEvent("Login Succeeded", buildProperties(null))
    }

    fun rideHistoryDetailsPresented() {
        pushEvent("Ride History Details Presented", buildProperties(null))
    }

    fun termsAndConditionsClicked() {
        pushEvent("Terms and Conditions Clicked", buildProperties(null))
    }

    fun deliveryBillAmountConfirmed() {
        pushEvent("Delivery Bill Amount Confirmed", buildProperties(null))
    }

    fun loyaltyClicked() {
        pushEvent("Loyalty Clicked", buildProperties(null))
    }

    fun rideHistoryPresented() {
        pushEvent("Ride History Presented", buildProperties(null))
    }

    fun textPassengerClicked() {
        pushEvent("Text Passenger Clicked", buildProperties(null))
    }

    fun deliveryBillAmountPresented() {
        pushEvent("Delivery Bill Amount Presented", buildProperties(null))
    }

    fun loyaltyPresented() {
        pushEvent("Loyalty Presented", buildProperties(null))
    }

    fun ridePaymentPresented() {
        pushEvent("Ride Payment Presented", buildProperties(null))
    }

    fun theRideAmountEdited() {
        pushEvent("The Ride Amount Edited", buildProperties(null))
    }

    fun deliveryChargeDetailsClicked() {
        pushEvent("Delivery Charge Details Clicked", buildProperties(null))
    }

    fun maxBidPresented() {
        pushEvent("Max Bid Presented", buildProperties(null))
    }

    fun ridePaymentSuccessPresented() {
        pushEvent("Ride Payment Success Presented", buildProperties(null))
    }

    /**
     * The event name uses a typographic apostrophe, so anything that matches this event by name
     * must use the same character.
     */
    fun todaysDetailsClicked() {
        pushEvent("Today’s Details Clicked", buildProperties(null))
    }

    fun deliveryChargeDetailsPresented() {
        pushEvent("Delivery Charge Details Presented", buildProperties(null))
    }

    fun menuClicked() {
        pushEvent("Menu Clicked", buildProperties(null))
    }

    fun ridePickupDirectionsClicked() {
        pushEvent("Ride Pickup Directions Clicked", buildProperties(null))
    }

    /**
     * The selected top-up value is sent as a string under credit_top_up_selected_value. It is left
     * out when null.
     */
    fun topUpAmountClicked(item: String?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (item != null) {
            map["credit_top_up_selected_value"] = item
        }
        pushEvent("Top Up Amount Clicked", buildProperties(map))
    }

    fun deliveryConfirmationPresented() {
        pushEvent("Delivery Confirmation Presented", buildProperties(null))
    }

    fun menuPresented() {
        pushEvent("Menu Presented", buildProperties(null))
    }

    /**
     * Maps a RideOffer onto ride_offer_* keys. The timeout, ride_offer_distance, surge and tip
     * entries are always set when an offer is given; the rest are set only when their source is
     * present. For nested objects, only one field of each is sent.
     */
    fun rideRequestAccepted(item: RideOffer?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (item != null) {
            if (item.rideId != null) {
                map["ride_offer_id"] = item.rideId
            }
            if (item.title != null) {
                map["ride_offer_title"] = item.title
            }
            if (item.color != null) {
                map["ride_offer_color"] = item.color
            }
            // The null check is on pickup, not on its street, so this key can hold a null street.
            if (item.pickup != null) {
                map["ride_offer_pickup_address"] = item.pickup?.street
            }
            if (item.destinationStreet != null) {
                map["ride_offer_dest_address"] = item.destinationStreet
            }
            if (item.paymentMethod != null) {
                map["ride_offer_payment_method"] = item.paymentMethod?.description
            }
            if (item.offerTime != null) {
                map["ride_offer_date"] = item.offerTime?.time
            }
            map["ride_offer_timeout"] = item.timeoutMillis
            map["ride_offer_distance"] = item.minRating
            if (item.serviceType != null) {
                map["ride_offer_service_type"] = item.serviceType
            }
            map["ride_offer_surge"] = item.surgeMultiplier
            map["ride_offer_tip"] = item.tip
            if (item.estimatedFare != null) {
                map["ride_offer_estimated_fare"] = item.estimatedFare?.fare
            }
            // The destination latitude and longitude are each added under the same
            // destinationLocation check, so both are either present or absent together.
            if (item.destinationLocation != null) {
                map["ride_offer_dest_lat"] = item.destinationLocation?.latitude
            }
            if (item.destinationLocation != null) {
                map["ride_offer_dest_lng"] = item.destinationLocation?.longitude
            }
        }
        pushEvent("Ride Request Accepted", buildProperties(map))
    }

    fun topUpAmountPresented() {
        pushEvent("Top Up Amount Presented", buildProperties(null))
    }

    fun deliveryConfirmed() {
        pushEvent("Delivery Confirmed", buildProperties(null))
    }

    fun messageClicked() {
        pushEvent("Message Clicked", buildProperties(null))
    }

    fun rideRequestCancelled() {
        pushEvent("Ride Request Cancelled", buildProperties(null))
    }

    fun transferMoneyPresented() {
        pushEvent("Transfer Money Presented", buildProperties(null))
    }

    fun deliveryDetailsClicked() {
        pushEvent("Delivery Details Clicked", buildProperties(null))
    }

    fun messagesPresented() {
        pushEvent("Messages Presented", buildProperties(null))
    }

    fun rideRequestPresented() {
        pushEvent("Ride Request Presented", buildProperties(null))
    }

    fun walletAdjustmentDetailsClicked() {
        pushEvent("Wallet Adjustment Details Clicked", buildProperties(null))
    }

    /**
     * This sends the same event name as deliveryDetailsClicked, so the two calls produce identical
     * events.
     */
    fun deliveryDetailsClickedAgain() {
        pushEvent("Delivery Details Clicked", buildProperties(null))
    }

    fun minBidPresented() {
        pushEvent("Min Bid Presented", buildProperties(null))
    }

    fun rideValueDetailsClicked() {
        pushEvent("Ride Value Details Clicked", buildProperties(null))
    }

    fun walletClicked() {
        pushEvent("Wallet Clicked", buildProperties(null))
    }

    /**
     * Maps an OrderDeliveryOffer onto order_delivery_offer_* keys. Fare and distanceMeters are set
     * whenever an offer is given. The price-range bounds are read null-safely, so a missing
     * priceRange or a missing bound leaves that key out.
     */
    fun acceptDeliveryRequestClicked(item: OrderDeliveryOffer?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (item != null) {
            if (item.orderNumber != null) {
                map["order_delivery_offer_order_id"] = item.orderNumber
            }
            if (item.address != null) {
                map["order_delivery_offer_pickup_address"] = item.address
            }
            if (item.note != null) {
                map["order_delivery_offer_dest_address"] = item.note
            }
            map["order_delivery_offer_purchase_limit"] = item.fare
            map["order_delivery_offer_distance"] = item.distanceMeters
            if (item.priceRange?.upperBound != null) {
                map["order_delivery_offer_purchase_upper_bound"] =
                    item.priceRange?.upperBound
            }
            if (item.priceRange?.lowerBound != null) {
                map["order_delivery_offer_purchase_lower_bound"] =
                    item.priceRange?.lowerBound
            }
            if (item.destinationLatLng != null) {
                map["order_delivery_offer_dest_lat"] = item.destinationLatLng?.latitude
            }
            if (item.destinationLatLng != null) {
                map["order_delivery_offer_dest_lng"] = item.destinationLatLng?.longitude
            }
        }
        pushEvent("Accept Delivery Request Clicked", buildProperties(map))
    }

    fun deliveryDropOffDirectionsClicked() {
        pushEvent("Delivery Drop Off Directions Clicked", buildProperties(null))
    }

    fun mobileNumberAndAmountSubmitted() {
        pushEvent("Mobile Number and Amount Submitted", buildProperties(null))
    }

    fun stcOtpConfirmed() {
        pushEvent("STC OTP Confirmed", buildProperties(null))
    }

    fun wazeMapProviderClicked() {
        pushEvent("Waze Map Provider Clicked", buildProperties(null))
    }

    fun acquireCodesClicked() {
        pushEvent("Acquire Codes Clicked", buildProperties(null))
    }

    /**
     * Maps an OrderDelivery onto order_history_* keys. The fee, the two costs, the drop-off
     * coordinates and the last two keys are always set when an order is given. Other keys are set
     * only when present; customer and payment each add a single field.
     */
    fun deliveryHistoryDetailsClickedWithOrder(item: OrderDelivery?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (item != null) {
            if (item.title != null) {
                map["order_history_id"] = item.title
            }
            if (item.sortDate != null) {
                map["order_history_date"] = item.sortDate?.time
            }
            if (item.zone != null) {
                map["order_history_origin_address"] = item.zone
            }
            if (item.statusText != null) {
                map["order_history_dest_address"] = item.statusText
            }
            if (item.notes != null) {
                map["order_history_notes"] = item.notes
            }
            if (item.customer != null) {
                map["order_history_customer"] = item.customer?.name
            }
            map["order_history_delivery_fee"] = item.deliveryFee
            map["order_history_discount"] = item.internalCost
            map["order_history_price"] = item.externalCost
            if (item.payment != null) {
                map["order_history_amount_due"] = item.payment?.total
            }
            if (item.id != null) {
                map["order_history_order_no"] = item.id
            }
            map["order_history_dest_lat"] = item.dropoffLat
            map["order_history_dest_lng"] = item.dropoffLng
            map["order_history_min_fare"] = item.weightKg
            map["order_history_max_fare"] = item.volumeM3
        }
        pushEvent("Delivery History Details Clicked", buildProperties(map))
    }

    fun monthlyPromotionsPresented() {
        pushEvent("Monthly Promotions Presented", buildProperties(null))
    }

    fun stcOtpPresented() {
        pushEvent("STC OTP Presented", buildProperties(null))
    }

    fun weeklyPromotionsPresented() {
        pushEvent("Weekly Promotions Presented", buildProperties(null))
    }

    fun acquireCodesPresented() {
        pushEvent("Acquire Codes Presented", buildProperties(null))
    }

    fun deliveryHistoryDetailsPresented() {
        pushEvent("Delivery History Details Presented", buildProperties(null))
    }

    fun moreDetailsClicked() {
        pushEvent("More Details CLicked", buildProperties(null))
    }

    fun stcOtpWrongMessageShowing() {
        pushEvent("STC OTP Wrong Message Showing", buildProperties(null))
    }

    fun wrongAmountEntered() {
        pushEvent("Wrong Amount Entered", buildProperties(null))
    }

    /**
     * The entered code is sent as given under add_credits_code. A null code sends only the shared
     * keys.
     */
    fun addCardCodeClicked(creditsCode: String?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (creditsCode != null) {
            map["add_credits_code"] = creditsCode
        }
        pushEvent("Add Card Code Clicked", buildProperties(map))
    }

    fun deliveryHistoryPresented() {
        pushEvent("Delivery History Presented", buildProperties(null))
    }

    fun myDashboardClicked() {
        pushEvent("My Dashboard Clicked", buildProperties(null))
    }

    fun stcPayClicked() {
        pushEvent("STC Pay Clicked", buildProperties(null))
    }

    fun wrongStcNumberEntered() {
        pushEvent("Wrong STC Number Entered", buildProperties(null))
    }

    fun addCreditCardClicked() {
        pushEvent("Add Credit Card Clicked", buildProperties(null))
    }

    fun deliveryPaymentPresented() {
        pushEvent("Delivery Payment Presented", buildProperties(null))
    }

    fun myDashboardPresented() {
        pushEvent("My Dashboard Presented", buildProperties(null))
    }

    fun stcReceiptClosed() {
        pushEvent("STC Receipt Closed", buildProperties(null))
    }

    fun addCreditCardConfirmed() {
        pushEvent("Add Credit Card Confirmed", buildProperties(null))
    }

    fun deliveryPaymentSuccessPresented() {
        pushEvent("Delivery Payment Success Presented", buildProperties(null))
    }

    fun orderHistoryClicked() {
        pushEvent("Order History Clicked", buildProperties(null))
    }

    fun stcReceiptPresented() {
        pushEvent("STC Receipt Presented", buildProperties(null))
    }

    fun addCreditCardPresented() {
        pushEvent("Add Credit Card Presented", buildProperties(null))
    }

    fun deliveryPickedUpClicked() {
        pushEvent("Delivery Picked Up Clicked", buildProperties(null))
    }

    fun orderInfoPresented() {
        pushEvent("Order Info Presented", buildProperties(null))
    }

    fun successfulTransactionDone() {
        pushEvent("Successful Transaction Done", buildProperties(null))
    }

    /**
     * This must run before any event reaches the SDK. It binds cleverTapAPI to an instance built
     * from the given Application with fixed account credentials. Calling it again replaces the
     * reference, and later calls use the new instance.
     */
    fun initialize(app: Application) {
        cleverTapAPI = CleverTapAPI.instanceWithConfig(
            app, CleverTapInstanceConfig.createInstance(
                app, "YOUR_CLEVERTAP_ACCOUNT_ID", "YOUR_CLEVERTAP_ACCOUNT_TOKEN"
            )
        )
        cleverTapAPI?.p(true)
        // Channel setup depends on the API level. O and above pass the default notification sound,
        // N through N_MR1 use the overload without a sound, and below N no channel is created.
        // Both branches use the same channel id, name, description and the same numeric and
        // boolean arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The default notification sound URI is converted to a string for the SDK call.
            val ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            CleverTapAPI.createNotificationChannel(
                app, "ct-jeeny-driver", "CleverTapDriverApp",
                "Default channel for CT notifications for driver application", 5, true, ringUri.toString()
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CleverTapAPI.createNotificationChannel(
                app, "ct-jeeny-driver", "CleverTapDriverApp",
                "Default channel for CT notifications for driver application", 5, true
            )
        }
    }

    /**
     * addCreditClicked and addCreditClickedAgain send the same event name.
     */
    fun addCreditClicked() {
        pushEvent("Add Credit Clicked", buildProperties(null))
    }

    fun deliveryPickedUpPresented() {
        pushEvent("Delivery Picked Up Presented", buildProperties(null))
    }

    fun posClicked() {
        pushEvent("POS Clicked", buildProperties(null))
    }

    fun stcTransactionFailed() {
        pushEvent("STC Transaction Failed", buildProperties(null))
    }

    /**
     * Hands the SDK the shared property map with no event-specific entries. It still reads driver,
     * area and location state but sends nothing before initialize.
     */
    fun pushProfile() {
        cleverTapAPI?.Z(buildProperties(null))
    }

    /**
     * This sends the same event name as addCreditClicked, so the two calls produce identical
     * events.
     */
    fun addCreditClickedAgain() {
        pushEvent("Add Credit Clicked", buildProperties(null))
    }

    fun deliveryPickupDirectionsClicked() {
        pushEvent("Delivery Pickup Directions Clicked", buildProperties(null))
    }

    fun posPresented() {
        pushEvent("POS Presented", buildProperties(null))
    }

    fun sendAComplaintSelected() {
        pushEvent("Send A Complaint Selected", buildProperties(null))
    }

    /**
     * Like pushProfile, this passes only the shared properties to the SDK instance and has no
     * effect on it before initialize.
     */
    fun pushSession() {
        cleverTapAPI?.S(buildProperties(null))
    }

    /**
     * App Open is pushed as an ordinary named event with the shared keys, separately from
     * pushSession.
     */
    fun appOpen() {
        pushEvent("App Open", buildProperties(null))
    }

    fun deliveryRequestPresented() {
        pushEvent("Delivery Request Presented", buildProperties(null))
    }

    fun partnershipBannerClicked() {
        pushEvent("Partnership Banner Clicked", buildProperties(null))
    }

    fun sendAComplaintSubmitted() {
        pushEvent("Send A Complaint Submitted", buildProperties(null))
    }

    fun arrivedAtDestinationClicked() {
        pushEvent("Arrived At Destination Clicked", buildProperties(null))
    }

    fun detailsPresented() {
        pushEvent("Details Presented", buildProperties(null))
    }

    fun passengerBoardedClicked() {
        pushEvent("Passenger Boarded Clicked", buildProperties(null))
    }

    fun sendASuggestionSelected() {
        pushEvent("Send A Suggestion Selected", buildProperties(null))
    }

    fun arrivedAtDestinationPresented() {
        pushEvent("Arrived At Destination Presented", buildProperties(null))
    }

    fun dialingPermissionAllowed() {
        pushEvent("Dialing Permission Allowed", buildProperties(null))
    }

    fun passengerBoardedPresented() {
        pushEvent("Passenger Boarded Presented", buildProperties(null))
    }

    fun sendASuggestionSubmitted() {
        pushEvent("Send A Suggestion Submitted", buildProperties(null))
    }

    fun driverArrivedClicked() {
        pushEvent("Driver Arrived Clicked", buildProperties(null))
    }

    fun dialingPermissionDenied() {
        pushEvent("Dialing Permission Denied", buildProperties(null))
    }

    fun passwordRecoveryEmailPresented() {
        pushEvent("Password Recovery Email Presented", buildProperties(null))
    }

    fun sendBidClicked() {
        pushEvent("Send Bid Clicked", buildProperties(null))
    }

    fun attachChatFileClicked() {
        pushEvent("Attach Chat File Clicked", buildProperties(null))
    }

    fun dialingPermissionPresented() {
        pushEvent("Dialing Permission Presented", buildProperties(null))
    }

    /**
     * The entered email goes under forgot_password_driver_email. A null email leaves the key out
     * and sends only the shared keys.
     */
    fun passwordRecoveryEmailPresentedClicked(email: String?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (email != null) {
            map["forgot_password_driver_email"] = email
        }
        pushEvent("Password Recovery Email Presented Clicked", buildProperties(map))
    }

    fun sendPasswordRecoveryEmailFailed() {
        pushEvent("Send Password Recovery Email Failed", buildProperties(null))
    }

    fun bidDeliveryPresented() {
        pushEvent("Bid Delivery Presented", buildProperties(null))
    }

    fun disableAutoVolumeClicked() {
        pushEvent("Disable Auto Volume Clicked", buildProperties(null))
    }

    fun passwordRecoveryEmailSentPresented() {
        pushEvent("Password Recovery Email Sent Presented", buildProperties(null))
    }

    fun sendPasswordRecoveryEmailSucceeded() {
        pushEvent("Send Password Recovery Email Succeeded", buildProperties(null))
    }

    /**
     * callCenterClicked, callCenterClickedAgain and callCenterClickedThird all send the same event
     * name.
     */
    fun callCenterClicked() {
        pushEvent("Call Center Clicked", buildProperties(null))
    }

    fun disableVibrateClicked() {
        pushEvent("Disable Vibrate Clicked", buildProperties(null))
    }

    fun pastMonthDetailsClicked() {
        pushEvent("Past Month Details Clicked", buildProperties(null))
    }

    fun settingsClicked() {
        pushEvent("Settings Clicked", buildProperties(null))
    }

    /**
     * This sends the same event name as callCenterClicked, so the two calls produce identical
     * events.
     */
    fun callCenterClickedAgain() {
        pushEvent("Call Center Clicked", buildProperties(null))
    }

    fun driverArrivedPresented() {
        pushEvent("Driver Arrived Presented", buildProperties(null))
    }

    fun pastWeekDetailsClicked() {
        pushEvent("Past Week Details Clicked", buildProperties(null))
    }

    fun settingsPresented() {
        pushEvent("Settings Presented", buildProperties(null))
    }

    /**
     * This is the third method that sends "Call Center Clicked", with no extra keys.
     */
    fun callCenterClickedThird() {
        pushEvent("Call Center Clicked", buildProperties(null))
    }

    fun eWalletInfoClicked() {
        pushEvent("EWallet Info Clicked", buildProperties(null))
    }

    /**
     * Builds add_card_* keys from the payment form values. The save-card flag is always sent, and
     * each string field is sent only when non-null.
     */
    fun payNowClicked(
        cardHolderName: String?,
        cardNumber: String?,
        expirationDate: String?,
        cvv: String?,
        vendor: String?,
        isSaveCardChecked: Boolean,
        selectedAmount: String?
    ) {
        val map: MutableMap<String, Any?> = HashMap()
        if (cardHolderName != null) {
            map["add_card_card_holder_name"] = cardHolderName
        }
        // For a 16-digit number ending in 1234, takeLast(4) gives "1234". A string shorter than
        // four characters is sent whole.
        if (cardNumber != null) {
            // Only the last four digits are sent
            map["add_card_card_number"] = cardNumber.takeLast(4)
        }
        if (expirationDate != null) {
            map["add_card_expiration_date"] = expirationDate
        }
        // The CVV is never sent
        if (vendor != null) {
            map["add_card_vendor"] = vendor
        }
        // The boolean is always present, so an unchecked box is recorded as false rather than left
        // out.
        map["add_card_is_save_card_checked"] = isSaveCardChecked
        if (selectedAmount != null) {
            map["add_card_selected_amount"] = selectedAmount
        }
        pushEvent("Pay Now Clicked", buildProperties(map))
    }

    /**
     * Sends the account-step fields of a DriverInfo (name, country, city, phone and email), each
     * only when non-null. signupPersonalInfoClicked reads the personal-info fields instead.
     */
    fun signupAccountInfoClicked(item: DriverInfo?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (item != null) {
            if (item.fullName2 != null) {
                map["driver_info_full_name"] = item.fullName2
            }
            if (item.country2 != null) {
                map["driver_info_country"] = item.country2
            }
            if (item.city2 != null) {
                map["driver_info_city"] = item.city2
            }
            if (item.phoneNumber != null) {
                map["driver_info_phone_number"] = item.phoneNumber
            }
            if (item.email2 != null) {
                map["driver_info_email"] = item.email2
            }
        }
        pushEvent("Signup Account Info Clicked", buildProperties(map))
    }

    fun callCustomerClicked() {
        pushEvent("Call Customer Clicked", buildProperties(null))
    }

    fun eWalletInfoPresented() {
        pushEvent("EWallet Info Presented", buildProperties(null))
    }

    fun paymentTopUpSucceededPresented() {
        pushEvent("Payment Top Up Succeeded Presented", buildProperties(null))
    }

    fun signupAccountInfoPresented() {
        pushEvent("Signup Account Info Presented", buildProperties(null))
    }

    fun callPassengerClicked() {
        pushEvent("Call Passenger Clicked", buildProperties(null))
    }

    /**
     * The wallet type and number are optional and independent, so either can be sent without the
     * other.
     */
    fun eWalletUpdateClicked(walletType: String?, walletNumber: String?) {
        val map: MutableMap<String, Any?> = HashMap()
        if (walletType != null) {
            map["ewallet_info_wallet_type"] = walletType
        }
        if (walletNumber != null) {
            map["ewallet_info_wallet_number"] = walletNumber
        }
        pushEvent("EWallet Update Clicked", buildProperties(map))
    }

    fun performanceClicked() {
        pushEvent("Performance Clicked", buildProperties(null))
    }

    fun signupClicked() {
        pushEvent("Signup Clicked", buildProperties(null))
    }

    fun cancelDeliveryRequestClicked() {
        pushEvent("Cancel Delivery Request Clicked", buildProperties(null))
    }

    fun editTheRideAmountClicked() {
        pushEvent("Edit The Ride Amount Clicked", buildProperties(null))
    }

    fun preferredMapProviderClicked() {
        pushEvent("Preferred Map Provider Clicked", buildProperties(null))
    }

    fun signupDocAdditionalPaperClicked() {
        pushEvent("Signup Doc Additional Paper Clicked", buildProperties(null))
    }

    fun cardCodeTopUpFailed() {
        pushEvent("Card Code Top Up Failed", buildProperties(null))
    }

    fun editTheRideAmountPresented() {
        pushEvent("Edit The Ride Amount Presented", buildProperties(null))
    }

    fun preferredMapProviderPresented() {
        pushEvent("Preferred Map Provider Presented", buildProperties(null))
    }

    fun signupDocDrivingLicenseClicked() {
        pushEvent("Signup Doc Driving License Clicked", buildProperties(null))
    }

    fun cardCodeTopUpSucceeded() {
        pushEvent("Card Code Top Up Succeeded", buildProperties(null))
    }

    fun enableAutoVolumeClicked() {
        pushEvent("Enable Auto Volume Clicked", buildProperties(null))
    }

    fun privacyPolicyClicked() {
        pushEvent("Privacy Policy Clicked", buildProperties(null))
    }

    fun signupDocPersonalPictureClicked() {
        pushEvent("Signup Doc Personal Picture Clicked", buildProperties(null))
    }

    fun cardCodeTopUpSucceededPresented() {
        pushEvent("Card Code Top Up Succeeded Presented", buildProperties(null))
    }

    fun enableVibrateClicked() {
        pushEvent("Enable Vibrate Clicked", buildProperties(null))
    }

    fun proceedToPaymentClicked() {
        pushEvent("Proceed To Payment Clicked", buildProperties(null))
    }

    fun signupDocSubmitted() {
        pushEvent("Signup Doc Submitted", buildProperties(null))
    }

    fun cashTransferClicked() {
        pushEvent("Cash Transfer Clicked", buildProperties(null))
    }

    fun forgotPasswordClicked() {
        pushEvent("Forgot Password Clicked", buildProperties(null))
    }

    fun proceedToPaymentPresented() {
        pushEvent("Proceed To Payment Presented", buildProperties(null))
    }

    fun signupDocVehicleRegistrationClicked() {
        pushEvent("Signup Doc Vehicle Registration Clicked", buildProperties(null))
    }

    /**
     * Holds the single shared tracker. Callers reach it through instance and must call initialize
     * on it before events reach the SDK.
     */
    companion object {

        /**
         * by lazy uses its default synchronized mode, so the instance is created once, on first
         * access, even when several threads reach it at the same time.
         */
        val instance: CleverTapTracking by lazy { CleverTapTracking() }
    }
}
