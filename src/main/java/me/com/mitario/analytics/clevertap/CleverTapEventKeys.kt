/*
 * Holds the fixed strings for CleverTap analytics in a driver application: property keys, event
 * names, two OTP outcome labels and the settings of one notification channel. Every entry is a
 * const val inside a nested object, so the text is copied into each call site at compile time and
 * nothing is created or shared at run time. Each value is matched downstream by its exact text, so
 * editing one starts a new event or property name instead of updating the old one. Some event
 * names share identical text and cannot be told apart once sent.
 */
package me.com.mitario.analytics.clevertap

/**
 * Acts only as a namespace: the four nested objects split the strings by role, and a caller
 * reaches a value through both names. Because the values are compile-time constants, code compiled
 * against an old value keeps that old text until it is recompiled.
 */
object CleverTapEventKeys {
    /**
     * Keys for properties attached to events or profiles. The values mix spelling styles on
     * purpose or not: most are snake_case, some are Title Case, one has a space and two are
     * camelCase. Each key is compared character by character, so a new key must copy the expected
     * text exactly, including case.
     */
    object EventPropertyKeys {
        /**
         * Pairs with the next key as context for offers that arrive while the app may be in the
         * background. The value is a plain key, so its type is whatever the caller stores under
         * it.
         */
        const val isForeground = "is_foreground"
        const val backgroundOfferOverlayPermission = "background_offer_overlay_permission"

        /**
         * "ride_id" and "Ride" below are separate keys; a reader filtering on one will not see
         * data stored under the other.
         */
        const val rideId = "ride_id"
        const val ride = "Ride"

        /**
         * Differs from isForeground and rideId in subject, but follows the same lowercase
         * snake_case form as both.
         */
        const val inRide = "in_ride"

        /**
         * Starts the ride offer group. Every key in the group carries the prefix ride_offer_,
         * which keeps these properties from clashing with the ride_history_ and order_ groups
         * further down.
         */
        const val rideOfferId = "ride_offer_id"
        const val rideOfferServiceType = "ride_offer_service_type"
        const val rideOfferTitle = "ride_offer_title"
        const val rideOfferPickupAddress = "ride_offer_pickup_address"
        const val rideOfferDestAddress = "ride_offer_dest_address"
        const val rideOfferEstimatedFare = "ride_offer_estimated_fare"
        const val rideOfferDistance = "ride_offer_distance"
        const val rideOfferTimeout = "ride_offer_timeout"
        const val rideOfferPaymentMethod = "ride_offer_payment_method"
        const val rideOfferTip = "ride_offer_tip"
        const val rideOfferSurge = "ride_offer_surge"
        const val rideOfferDate = "ride_offer_date"
        /**
         * A destination point is stored as two properties, latitude and longitude, under this key
         * and the next, rather than as one combined value.
         */
        const val rideOfferDestLat = "ride_offer_dest_lat"
        const val rideOfferDestLng = "ride_offer_dest_lng"
        const val rideOfferColor = "ride_offer_color"

        /**
         * Capitalised like "Ride" above, and distinct from the snake_case order_id further down.
         */
        const val order = "Order"

        /**
         * Starts the order delivery offer group. Every key here shares the prefix
         * order_delivery_offer_, so the offer's own order id is kept apart from the plain order_id
         * and order_offer_id keys.
         */
        const val orderDeliveryOfferOrderId = "order_delivery_offer_order_id"
        const val orderDeliveryOfferPickupAddress = "order_delivery_offer_pickup_address"
        const val orderDeliveryOfferDestAddress = "order_delivery_offer_dest_address"
        const val orderDeliveryOfferDestLat = "order_delivery_offer_dest_lat"
        const val orderDeliveryOfferDestLng = "order_delivery_offer_dest_lng"
        /**
         * This key and the two below are three separate properties. They are never merged into one
         * value, so each must be filled on its own.
         */
        const val orderDeliveryOfferPurchaseLimit = "order_delivery_offer_purchase_limit"
        const val orderDeliveryOfferPurchaseUpperBound = "order_delivery_offer_purchase_upper_bound"
        const val orderDeliveryOfferPurchaseLowerBound = "order_delivery_offer_purchase_lower_bound"
        const val orderDeliveryOfferDistance = "order_delivery_offer_distance"
        /**
         * Three keys hold an order-related id: this one, the next one and
         * orderDeliveryOfferOrderId above. Which one a report reads depends on the exact key used
         * when sending.
         */
        const val orderId = "order_id"
        const val orderOfferId = "order_offer_id"

        /**
         * "reason" (lowercase, singular) and "Reasons" (capitalised, plural) differ in both case
         * and spelling, so they are two unrelated keys.
         */
        const val reason = "reason"
        /**
         * Title Case like the profile keys below, unlike the snake_case majority.
         */
        const val stars = "Stars"
        const val reasons = "Reasons"

        /**
         * This group and the next one use capitalised single-word keys. These match profile field
         * names that CleverTap commonly uses; changing their case gives a different key.
         */
        const val name = "Name"
        const val phone = "Phone"

        const val identity = "Identity"
        const val email = "Email"
        /**
         * Capitalised coordinate keys, distinct from the snake_case _lat and _lng keys in the
         * offer and history groups.
         */
        const val lat = "Lat"
        const val lng = "Lng"
        /**
         * The only key with a space in it, so any code that builds or splits keys on underscores
         * would not handle it.
         */
        const val locationPermission = "Location Permission"

        const val status = "status"

        /**
         * "advertising_id" and "adid" are two different keys. A value sent under one is not found
         * under the other.
         */
        const val advertisingId = "advertising_id"
        const val adId = "adid"

        /**
         * Starts the order history group. All keys share the order_history_ prefix, and the
         * destination point is again split into _dest_lat and _dest_lng.
         */
        const val orderHistoryId = "order_history_id"
        const val orderHistoryOrderNo = "order_history_order_no"
        const val orderHistoryDate = "order_history_date"
        const val orderHistoryOriginAddress = "order_history_origin_address"
        const val orderHistoryDestAddress = "order_history_dest_address"
        const val orderHistoryCustomer = "order_history_customer"
        const val orderHistoryNotes = "order_history_notes"
        const val orderHistoryDeliveryFee = "order_history_delivery_fee"
        const val orderHistoryDiscount = "order_history_discount"
        const val orderHistoryPrice = "order_history_price"
        const val orderHistoryAmountDue = "order_history_amount_due"
        const val orderHistoryDestLat = "order_history_dest_lat"
        const val orderHistoryDestLng = "order_history_dest_lng"
        /**
         * The minimum and maximum fare are two independent keys. Nothing in this object ties them
         * together or orders them.
         */
        const val orderHistoryMinFare = "order_history_min_fare"
        const val orderHistoryMaxFare = "order_history_max_fare"

        /**
         * Scoped to shops by its name, and separate from the plain country key two lines below.
         */
        const val shopCountry = "shop_country"

        /**
         * Generic location keys with no group prefix. They stay distinct from driverInfoCity and
         * driverInfoCountry at the end of this object.
         */
        const val city = "city"
        const val country = "country"
        const val licensePlate = "license_plate"

        /**
         * Keys describing the app build, the vehicle and the handset. Each one is a separate
         * property, so the car make, colour, model and year travel as four values.
         */
        const val appVersion = "app_version"
        const val carBrand = "car_brand"
        const val carColor = "car_color"
        const val carModel = "car_model"
        const val carYear = "car_year"
        const val device = "device"
        const val deviceManufacturer = "device_manufacturer"
        const val deviceModel = "device_model"
        const val displaySize = "display_size"

        /**
         * Starts the ride history group. All keys share the ride_history_ prefix; the _is_ and
         * _has_ keys read as flags, while the amount keys each hold a single figure.
         */
        const val rideHistoryId = "ride_history_id"
        const val rideHistoryReference = "ride_history_reference"
        const val rideHistoryDate = "ride_history_date"
        const val rideHistoryCustomer = "ride_history_customer"
        const val rideHistoryDesc = "ride_history_desc"
        const val rideHistoryPickupAddress = "ride_history_pickup_address"
        const val rideHistoryDestAddress = "ride_history_dest_address"
        const val rideHistoryIsCash = "ride_history_is_cash"
        const val rideHistoryIsProcessed = "ride_history_is_processed"
        const val rideHistoryDepositDate = "ride_history_deposit_date"
        const val rideHistoryCancellationFine = "ride_history_cancellation_fine"
        const val rideHistoryValue = "ride_history_value"
        const val rideHistoryAmountDue = "ride_history_amount_due"
        const val rideHistoryDiscount = "ride_history_discount"
        const val rideHistoryAmountVat = "ride_history_amount_vat"
        const val rideHistoryAmountSurcharge = "ride_history_amount_surcharge"
        const val rideHistoryHasPaymentInfo = "ride_history_has_payment_info"
        const val rideHistoryReportIssue = "ride_history_report_issue"

        /**
         * Keys for promotions and credits. Note the values "promotionType" and "campaignID" are
         * camelCase, unlike their snake_case neighbours, and have to be written exactly so.
         */
        const val addCreditsCode = "add_credits_code"
        const val promotionType = "promotionType"
        const val campaignIdentifier = "campaign_identifier"
        const val serviceType = "service_type"
        const val serviceCategory = "service_category"
        const val transactionStatus = "transaction_status"
        /**
         * The help-centre button and star keys are two separate properties, not one structured
         * value.
         */
        const val helpCenterButtonClicked = "help_center_button_clicked"
        const val helpCenterStarsClicked = "help_center_stars_clicked"
        const val service = "service"
        /**
         * "campaignID" and "campaign_identifier" above are two different keys.
         */
        const val campaignId = "campaignID"
        const val tier = "tier"

        /**
         * Another single-purpose key outside any prefixed group.
         */
        const val stateReference = "state_reference"

        /**
         * E-wallet keys share the ewallet_info_ prefix: one for the wallet type and one for its
         * number.
         */
        const val ewalletInfoWalletType = "ewallet_info_wallet_type"
        const val ewalletInfoWalletNumber = "ewallet_info_wallet_number"

        /**
         * Separate from promotionType above, so dashboard promotions and other promotions are
         * stored under different keys.
         */
        const val dashboardPromotionType = "dashboard_promotion_type"

        /**
         * Flat, unprefixed keys for bonus, guarantee and offline-mode properties.
         */
        const val bonus = "bonus"
        const val guarantee = "guarantee"
        const val offlineMode = "offline_mode"

        /**
         * A single key for a location, unlike the paired Lat/Lng and _dest_lat/_dest_lng keys
         * elsewhere.
         */
        const val geolocation = "geolocation"

        /**
         * Used for the forgot-password flow. It is distinct from the profile "Email" key and from
         * driverInfoEmail.
         */
        const val forgotPasswordDriverEmail = "forgot_password_driver_email"

        /**
         * Holds the chosen top-up amount as one property.
         */
        const val creditTopUpSelectedValue = "credit_top_up_selected_value"

        /**
         * Starts the add-card group. All keys share the add_card_ prefix, and the save-card choice
         * is its own key.
         */
        const val addCardCardNumber = "add_card_card_number"
        const val addCardCardHolderName = "add_card_card_holder_name"
        const val addCardExpirationDate = "add_card_expiration_date"
        const val addCardCvv = "add_card_cvv"
        const val addCardSelectedAmount = "add_card_selected_amount"
        const val addCardVendor = "add_card_vendor"
        const val addCardIsSaveCardChecked = "add_card_is_save_card_checked"

        /**
         * Starts the driver info group. Every key shares the driver_info_ prefix, so values such
         * as city, country, email and phone stay separate from the unprefixed and capitalised keys
         * above.
         */
        const val driverInfoFullName = "driver_info_full_name"
        const val driverInfoCountry = "driver_info_country"
        const val driverInfoCity = "driver_info_city"
        const val driverInfoPhoneNumber = "driver_info_phone_number"
        const val driverInfoEmail = "driver_info_email"
        const val driverInfoNatId = "driver_info_nat_id"
        const val driverInfoLangCode = "driver_info_lang_code"
        const val driverInfoNat = "driver_info_nat"
        const val driverInfoImei = "driver_info_imei"
        const val driverInfoLicense = "driver_info_license"
        const val driverInfoCarPlate = "driver_info_car_plate"
        const val driverInfoCarServiceType = "driver_info_car_service_type"
    }

    /**
     * Exactly two outcome labels for OTP checks. Their spaced, capitalised text matches the style
     * of EventNames rather than the snake_case property keys.
     */
    object OtpStatus {
        const val otpSucceeded = "OTP succeeded"
        const val otpFailed = "OTP failed"
    }

    /**
     * Event names. Most values are Title Case phrases with spaces, several are lowercase
     * snake_case, and one is all caps. Events are grouped downstream by exact text, so two
     * constants with the same value always count as one event, and changing a value splits old and
     * new data.
     */
    object EventNames {
        const val appOpen = "App Open"
        const val menuClicked = "Menu Clicked"
        const val menuPresented = "Menu Presented"
        /**
         * The only all-caps value in this object. Case is part of the name, so a Title Case
         * spelling would be a separate event.
         */
        const val notificationReceived = "NOTIFICATION RECEIVED"

        const val settingsClicked = "Settings Clicked"
        const val settingsPresented = "Settings Presented"
        const val supportInboxClicked = "Support Inbox clicked"
        const val contactSupportButtonClicked = "Contact Support Button Clicked"
        const val inboxItemClicked = "Inbox Item Clicked"
        const val callSupportTeamClicked = "Call Support Team Clicked"
        const val helpCenterClicked = "Help Center Clicked"
        const val helpCenterScreenPresented = "Help Center Screen Presented"
        const val referAndEarnClicked = "Refer & Earn Clicked"
        const val referralScreenOpened = "Referral Screen Opened"
        const val termsAndConditionsClicked = "Terms and Conditions Clicked"
        const val privacyPolicyClicked = "Privacy Policy Clicked"
        const val quitClicked = "Quit Clicked"
        const val logoutClicked = "Logout Clicked"

        /**
         * The same text appears under two constants each: goOnlineClicked and goOnlineClickedAlt,
         * and goOfflineClicked and goOfflineClickedAlt. Using either constant records the same
         * event.
         */
        const val goOnlineClicked = "Go Online Clicked"
        const val goOfflineClicked = "Go Offline Clicked"
        const val goOnlineClickedAlt = "Go Online Clicked"
        const val goOfflineClickedAlt = "Go Offline Clicked"

        const val ridePaymentPresented = "Ride Payment Presented"
        const val ratingPopupPresented = "Rating Popup Presented"
        const val ratingSubmitted = "Rating Submitted"
        const val ratingSkipped = "Rating Skipped"
        const val ratingStarsClicked = "Rating Stars Clicked"
        const val provideMoreDetailsButtonClicked = "Provide More Details Button Clicked"
        const val submitButtonClicked = "Submit Button Clicked"
        const val chatMessageClicked = "Chat Message Clicked"
        const val attachChatFileClicked = "Attach Chat File Clicked"
        const val uploadImageClicked = "Upload Image Clicked"
        const val storagePermissionPresented = "Storage Permission Presented"
        const val storagePermissionAllowed = "Storage Permission Allowed"
        const val storagePermissionDenied = "Storage Permission Denied"
        /**
         * These three Alt constants repeat the text of the three storage permission names just
         * above, so either set records the same events.
         */
        const val storagePermissionPresentedAlt = "Storage Permission Presented"
        const val storagePermissionAllowedAlt = "Storage Permission Allowed"
        const val storagePermissionDeniedAlt = "Storage Permission Denied"

        const val backgroundRideOffer = "Background Ride Offer"
        const val rideOfferTap = "Ride Offer Tap"
        const val rideOfferExpired = "Ride Offer Expired"
        const val rideRequestPresented = "Ride Request Presented"
        const val rideRequestReceived = "Ride Request Received"
        const val rideRequestAccepted = "Ride Request Accepted"
        const val rideRequestCancelled = "Ride Request Cancelled"
        const val impossibleToArriveClicked = "Impossible To Arrive Clicked"
        const val impossibleToArrivePresented = "Impossible To Arrive Presented"
        const val impossibleToArriveConfirmationPresented = "Impossible To Arrive Confirmation Presented"
        const val impossibleToArriveConfirmed = "Impossible To Arrive Confirmed"
        const val proceedToPaymentClicked = "Proceed To Payment Clicked"
        const val proceedToPaymentPresented = "Proceed To Payment Presented"
        /**
         * Constants ending in Key in this object are event names with lowercase snake_case values.
         * "proceed_to_payment_presented" and "Proceed To Payment Presented" are therefore two
         * different events.
         */
        const val proceedToPaymentPresentedKey = "proceed_to_payment_presented"
        const val proceedToPaymentConfirmKey = "proceed_to_payment_confirm"
        const val reportNoShowClicked = "Report No Show Clicked"
        /**
         * The report-no-show events exist in both forms: these two snake_case values and the Title
         * Case ones around them. Each spelling is recorded separately.
         */
        const val reportNoshowOrderConfirmedKey = "report_noshow_order_confirmed"
        const val reportNoshowOrderPresentedKey = "report_noshow_order_presented"
        const val reportNoShowConfirmed = "Report No Show Confirmed"
        const val reportNoShowConfirmationPresented = "Report No Show Confirmation Presented"
        const val reportNoShowPresented = "Report No Show Presented"
        const val chargeDeliveryConfirmationPresented = "Charge Delivery Confirmation Presented"
        const val chargeDeliveryClicked = "Charge Delivery Clicked"
        const val chargeDeliveryConfirmed = "Charge Delivery Confirmed"

        const val complaintMessageShowing = "Complaint Message Showing"
        const val suggestionMessageShowing = "Suggestion Message Showing"
        /**
         * Lowercase event names for the arrived-at-pickup step. They are not the same as
         * driverArrivedClicked or driverArrivedPresented further down.
         */
        const val arrivedAtPickupClickedKey = "arrived_at_pickup_clicked"
        const val arrivedAtPickupEnabledKey = "arrived_at_pickup_enabled"
        const val promotionPopupPresented = "Promotion Popup Presented"
        const val promotionBannerClicked = "Promotion Banner Clicked"
        const val partnershipBannerClicked = "Partnership Banner Clicked"

        const val messagesPresented = "Messages Presented"
        const val messageClicked = "Message Clicked"
        const val textPassengerClicked = "Text Passenger Clicked"
        /**
         * textPassengerClicked and textPassengerClickedKey differ in text, as do the two
         * call-passenger constants below, so each pair records two distinct events.
         */
        const val textPassengerClickedKey = "text_passenger_clicked"
        const val callPassengerClicked = "Call Passenger Clicked"
        const val callPassengerClickedKey = "call_passenger_clicked"
        const val callCenterClicked = "Call Center Clicked"

        const val rideDetailsPresented = "Ride Details Presented"
        const val promotionsClicked = "Promotions Clicked"
        /**
         * Same text as promotionsClicked directly above, so both record one event.
         */
        const val promotionsClickedAlt = "Promotions Clicked"

        const val promotionScreenPresented = "Promotion Screen Presented"
        const val promotionTodayClicked = "Promotion Today Clicked"
        const val promotionUpcomingClicked = "Promotion Upcoming Clicked"
        const val promotionSubscribeClicked = "Promotion Subscribe Clicked"

        const val rideChargedClicked = "Ride Charged Clicked"
        const val chargeThisRideClicked = "Charge This Ride Clicked"
        const val chargeThisRideConfirmed = "Charge This Ride Confirmed"
        /**
         * chargeThisRideConfirmed and chargeThisOrderConfirmed have different text and so are
         * counted apart.
         */
        const val chargeThisOrderConfirmed = "Charge This Order Confirmed"

        /**
         * Same text as callCenterClicked earlier, so both constants record the same event.
         */
        const val callCenterClickedDuplicate = "Call Center Clicked"
        const val rideHistoryDetailsClicked = "Ride History Details Clicked"

        const val walletClicked = "Wallet Clicked"
        const val myDashboardClicked = "My Dashboard Clicked"
        const val dashboardPresented = "Dashboard Presented"
        const val earningAmountDetailsClicked = "Earning Amount Details Clicked"
        const val rideValueDetailsClicked = "Ride Value Details Clicked"
        const val walletAdjustmentDetailsClicked = "Wallet Adjustment Details Clicked"
        const val cashTransferClicked = "Cash Transfer Clicked"
        const val stcPayClicked = "STC Pay Clicked"

        const val editProfile = "Edit Profile"
        const val profileUpdated = "Profile Updated"
        const val rideHistoryClicked = "Ride History Clicked"
        const val orderHistoryClicked = "Order History Clicked"
        const val loyaltyClicked = "Loyalty Clicked"
        const val loyaltyPresented = "Loyalty Presented"
        /**
         * A one-word event name, unlike the multi-word phrases around it.
         */
        const val permanent = "Permanent"
        const val performanceClicked = "Performance Clicked"

        const val myDashboardPresented = "My Dashboard Presented"
        const val earningAmountDetailsPresented = "Earning Amount Details Presented"
        const val transferMoneyPresented = "Transfer Money Presented"
        const val editTheRideAmountPresented = "Edit The Ride Amount Presented"
        const val theRideAmountEdited = "The Ride Amount Edited"
        const val rideAmountConfirmationPresented = "Ride Amount Confirmation Presented"
        const val rideAmountConfirmed = "Ride Amount Confirmed"
        const val rideHistoryScreenPresented = "Ride History Screen Presented"
        const val ridePaymentSuccessPresented = "Ride Payment Success Presented"
        const val chargeThisRidePresented = "Charge This Ride Presented"
        const val chargeThisRideConfirmationPresented = "Charge This Ride Confirmation Presented"

        const val sendAComplaintSelected = "Send A Complaint Selected"
        const val sendAComplaintSubmitted = "Send A Complaint Submitted"
        const val sendASuggestionSelected = "Send A Suggestion Selected"
        const val sendASuggestionSubmitted = "Send A Suggestion Submitted"
        const val reportAnIssueClicked = "Report An Issue Clicked"
        const val reportIssueScreenPresented = "Report Issue Screen Presented"

        const val callSupportClicked = "Call Support Clicked"
        const val callEmergencyButtonClicked = "Call Emergency Button Clicked"
        const val messageUsClicked = "Message Us Clicked"
        const val reportIssueButtonClicked = "Report Issue Button Clicked"
        const val moreDetailsClicked = "More Details CLicked"
        const val helpCenterListItemClicked = "Help Center List Item Clicked"
        const val contactUsClicked = "Contact Us Clicked"
        const val contactUsPresented = "Contact Us Presented"
        const val reportAnIssueListItemClicked = "Report an Issue List Item Clicked"
        const val whatsappIconClicked = "Whatsapp Icon Clicked"

        const val detailsPresented = "Details Presented"
        /**
         * This value contains a typographic apostrophe rather than a plain one. Any comparison or
         * filter must use that exact character.
         */
        const val todaysDetailsClicked = "Today’s Details Clicked"
        const val pastWeekDetailsClicked = "Past Week Details Clicked"
        const val pastMonthDetailsClicked = "Past Month Details Clicked"

        const val editTheRideAmountClicked = "Edit The Ride Amount Clicked"
        const val addCardCodeClicked = "Add Card Code Clicked"
        const val retryButtonClicked = "Retry button Clicked"
        const val internetConnectionFailure = "Internet Connection Failure"
        const val veryWeakGpsViewPresented = "Very Weak GPS View Presented"
        const val payNowClicked = "Pay Now Clicked"
        const val withdrawButtonClicked = "Withdraw Button Clicked"
        /**
         * The OtpStatus object above holds two outcome labels. Nothing in this file links them to
         * this event name; any pairing is done by the caller.
         */
        const val otpStatus = "OTP Status"
        const val stcTransactionFailed = "STC Transaction Failed"
        const val wrongAmountEntered = "Wrong Amount Entered"
        const val wrongStcNumberEntered = "Wrong STC Number Entered"
        const val mobileNumberAndAmountSubmitted = "Mobile Number and Amount Submitted"
        const val stcPayOtpVerifyClicked = "STCPay OTP Verify Clicked"
        const val resendStcPayOtpClicked = "Resend STCPay OTP Clicked"
        const val stcOtpPresented = "STC OTP Presented"
        const val stcOtpConfirmed = "STC OTP Confirmed"
        const val stcOtpWrongMessageShowing = "STC OTP Wrong Message Showing"
        const val stcConfirmationScreen = "STC Confirmation Screen"
        const val stcReceiptPresented = "STC Receipt Presented"
        const val stcReceiptClosed = "STC Receipt Closed"
        const val addCreditClicked = "Add Credit Clicked"
        /**
         * Same text as addCreditClicked directly above.
         */
        const val addCreditClickedAlt = "Add Credit Clicked"
        const val acquireCodesClicked = "Acquire Codes Clicked"
        const val acquireCodesPresented = "Acquire Codes Presented"

        const val creditTopUpPresented = "Credit Top Up Presented"
        const val topUpAmountPresented = "Top Up Amount Presented"
        const val topUpAmountClicked = "Top Up Amount Clicked"
        const val addCreditCardClicked = "Add Credit Card Clicked"
        const val addCreditCardPresented = "Add Credit Card Presented"
        const val addCreditCardConfirmed = "Add Credit Card Confirmed"
        const val paymentTopUpSucceededPresented = "Payment Top Up Succeeded Presented"
        const val cardCodeTopUpSucceeded = "Card Code Top Up Succeeded"
        const val cardCodeTopUpSucceededPresented = "Card Code Top Up Succeeded Presented"
        const val cardCodeTopUpFailed = "Card Code Top Up Failed"

        const val ewalletInfoClicked = "EWallet Info Clicked"
        const val ewalletInfoPresented = "EWallet Info Presented"
        const val ewalletUpdateClicked = "EWallet Update Clicked"

        const val enableAutoVolumeClicked = "Enable Auto Volume Clicked"
        const val disableAutoVolumeClicked = "Disable Auto Volume Clicked"
        const val enableVibrateClicked = "Enable Vibrate Clicked"
        const val disableVibrateClicked = "Disable Vibrate Clicked"
        const val preferredMapProviderClicked = "Preferred Map Provider Clicked"
        const val preferredMapProviderPresented = "Preferred Map Provider Presented"
        const val wazeMapProviderClicked = "Waze Map Provider Clicked"
        const val googleMapProviderClicked = "Google Map Provider Clicked"

        const val forgotPasswordClicked = "Forgot Password Clicked"
        const val selectRideButtonClicked = "Select Ride Button Clicked"
        const val confirmButtonClicked = "Confirm Button Clicked"
        const val dialingPermissionPresented = "Dialing Permission Presented"
        const val dialingPermissionAllowed = "Dialing Permission Allowed"
        const val dialingPermissionDenied = "Dialing Permission Denied"
        const val locationPermissionPresented = "Location Permission Presented"
        const val locationPermissionAllowed = "Location Permission Allowed"
        const val locationPermissionDenied = "Location Permission Denied"
        /**
         * This name and the two after it are lowercase snake_case, so they never merge with the
         * Title Case delivery events further down.
         */
        const val deliveryOfferScreenPresented = "delivery_offer_screen_presented"
        const val acceptOrderClicked = "accept_order_clicked"
        const val rejectOrderClicked = "reject_order_clicked"
        const val callCustomerClicked = "Call Customer Clicked"
        /**
         * The collect-items and impossible-to-arrive-order events here use the Key suffix and
         * snake_case values, following the pattern noted for proceedToPaymentPresentedKey.
         */
        const val collectItemsScreenPresentedKey = "collect_items_screen_presented"
        const val impossibleToArriveOrderPresentedKey = "impossible_to_arrive_order_presented"
        const val deliveryDetailsClicked = "Delivery Details Clicked"
        const val collectItemsConfirmedKey = "collect_items_confirmed"
        const val chargeTheDeliveryScreenPresentedKey = "charge_the_delivery_screen_presented"
        /**
         * Lowercase counterpart of chargeDeliveryConfirmed earlier; the two texts differ and are
         * recorded separately.
         */
        const val chargeTheDeliveryConfirmed = "charge_the_delivery_confirmed"
        const val goToSettingClicked = "Go to Setting Clicked"
        /**
         * Same text as deliveryDetailsClicked a few lines above, so both record one event.
         */
        const val deliveryDetailsClickedDuplicate = "Delivery Details Clicked"
        /**
         * The bid events cover the offer screen, the minimum and maximum bid views, sending the
         * bid, and three results: sent, timed out and rejected.
         */
        const val bidDeliveryPresented = "Bid Delivery Presented"
        const val minBidPresented = "Min Bid Presented"
        const val maxBidPresented = "Max Bid Presented"
        const val sendBidClicked = "Send Bid Clicked"
        const val deliveryBidSentPresented = "Delivery Bid Sent Presented"
        const val deliveryBidTimeOutPresented = "Delivery Bid Time Out Presented"
        const val deliveryBidRejectedPresented = "Delivery Bid Rejected Presented"

        const val deliveryRequestPresented = "Delivery Request Presented"
        const val deliveryPickedUpPresented = "Delivery Picked Up Presented"
        const val deliveryPickedUpClicked = "Delivery Picked Up Clicked"
        const val deliveryConfirmationPresented = "Delivery Confirmation Presented"
        const val deliveryConfirmed = "Delivery Confirmed"
        const val deliveryPaymentPresented = "Delivery Payment Presented"
        const val deliveryPaymentSuccessPresented = "Delivery Payment Success Presented"
        const val deliveryBillAmountPresented = "Delivery Bill Amount Presented"
        const val deliveryBillAmountConfirmed = "Delivery Bill Amount Confirmed"
        const val deliveryChargeDetailsClicked = "Delivery Charge Details Clicked"
        const val deliveryChargeDetailsPresented = "Delivery Charge Details Presented"
        const val deliveryPickupDirectionsClicked = "Delivery Pickup Directions Clicked"
        const val deliveryDropOffDirectionsClicked = "Delivery Drop Off Directions Clicked"
        const val iReachedPresented = "I Reached Presented"
        const val iReachedClicked = "I Reached Clicked"
        const val acceptDeliveryRequestClicked = "Accept Delivery Request Clicked"
        const val cancelDeliveryRequestClicked = "Cancel Delivery Request Clicked"
        const val deliveryHistoryDetailsPresented = "Delivery History Details Presented"
        const val deliveryHistoryDetailsClicked = "Delivery History Details Clicked"

        const val customerInfoPresented = "Customer Info Presented"
        const val orderInfoPresented = "Order Info Presented"
        const val contactCustomerPresented = "Contact Customer Presented"

        const val driverArrivedPresented = "Driver Arrived Presented"
        const val driverArrivedClicked = "Driver Arrived Clicked"
        const val iArrivedDisabledClicked = "I Arrived Disabled Clicked"
        const val iArrivedDisabledPresented = "I Arrived Disabled Presented"
        const val ridePickupDirectionsClicked = "Ride Pickup Directions Clicked"
        const val rideDropOffDirectionsClicked = "Ride Drop Off Directions Clicked"
        const val rideCancelledPresented = "Ride Cancelled Presented"
        const val passengerBoardedPresented = "Passenger Boarded Presented"
        const val passengerBoardedClicked = "Passenger Boarded Clicked"
        const val arrivedAtDestinationPresented = "Arrived At Destination Presented"
        const val arrivedAtDestinationClicked = "Arrived At Destination Clicked"

        const val posPresented = "POS Presented"
        const val posClicked = "POS Clicked"
        const val deliveryHistoryPresented = "Delivery History Presented"

        /**
         * Sign-up funnel events. Each screen has separate Presented and Clicked names, and the
         * flow ends in one of two outcome events.
         */
        const val signupClicked = "Signup Clicked"
        const val signupAccountInfoPresented = "Signup Account Info Presented"
        const val signupPersonalInfoPresented = "Signup Personal Info Presented"
        const val signupTermsAndConditionsPresented = "Signup Terms and Conditions Presented"
        const val signupDocsPresented = "Signup Docs Presented"
        const val signupDocDrivingLicenseClicked = "Signup Doc Driving License Clicked"
        const val signupDocVehicleRegistrationClicked = "Signup Doc Vehicle Registration Clicked"
        const val signupDocAdditionalPaperClicked = "Signup Doc Additional Paper Clicked"
        const val signupDocPersonalPictureClicked = "Signup Doc Personal Picture Clicked"
        const val signupDocSubmitted = "Signup Doc Submitted"
        const val signupTakeDocPhotoClicked = "Signup Take Doc Photo Clicked"
        const val signupUploadDocConfirmed = "Signup Upload Doc Confirmed"
        const val signupSubmissionPresented = "Signup Submission Presented"
        const val signupAccountInfoClicked = "Signup Account Info Clicked"
        const val signupPersonalInfoClicked = "Signup Personal Info Clicked"
        const val signupTermsAndConditionsClicked = "Signup Terms and Conditions Clicked"
        const val signupTermsAndConditionsConfirmed = "Signup Terms and Conditions Confirmed"
        const val signupSucceeded = "Signup Succeeded"
        const val signupFailed = "Signup Failed"

        const val supportInboxScreenPresented = "Support Inbox Screen Presented"
        const val ticketScreenPresented = "Ticket Screen Presented"
        const val successfulTransactionDone = "Successful Transaction Done"
        const val referralCodeCopy = "Referral Code Copy"
        const val referralCodeShare = "Referral Code Share"
        const val rideCreationSucceeded = "Ride Creation Succeeded"
        const val rideCreationFailed = "Ride Creation Failed"
        const val passwordRecoveryEmailPresented = "Password Recovery Email Presented"
        const val passwordRecoveryEmailPresentedClicked = "Password Recovery Email Presented Clicked"
        const val passwordRecoveryEmailSentPresented = "Password Recovery Email Sent Presented"
        const val sendPasswordRecoveryEmailSucceeded = "Send Password Recovery Email Succeeded"
        const val sendPasswordRecoveryEmailFailed = "Send Password Recovery Email Failed"

        /**
         * Login events, split by method (standard or by phone) and ending in a success or failure
         * name. There is no separate failure name for phone login.
         */
        const val loginPresented = "Login Presented"
        const val loginByPhonePresented = "Login By Phone Presented"
        const val loginClicked = "Login Clicked"
        const val loginByPhoneClicked = "Login By Phone Clicked"
        const val loginSucceeded = "Login Succeeded"
        const val loginByPhoneSucceeded = "Login By Phone Succeeded"
        const val loginFailed = "Login Failed"
    }

    /**
     * Holds the id, visible name and description of one notification channel. On Android 8 and
     * later, a channel's id identifies it permanently. A different id creates a new channel, and
     * the user's settings on the old one do not carry over.
     */
    object NotificationChannel {
        /**
         * If used as an Android channel id, this text must stay the same across releases so
         * notifications keep using the channel the user has already configured.
         */
        const val channelId = "ct-jeeny-driver"
        /**
         * If passed to the Android channel API, this is the label shown to users in the system
         * notification settings, and it can change without affecting the channel's identity.
         */
        const val channelName = "CleverTapDriverApp"
        /**
         * If passed to the Android channel API, this is shown as the channel's description in
         * system settings. Like the name, it is text for users and does not identify the channel.
         */
        const val channelDescription = "Default channel for CT notifications for driver application"
    }
}
