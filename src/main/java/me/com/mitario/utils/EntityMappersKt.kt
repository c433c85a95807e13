/*
 * Converts remote response models and domain models into local entity objects, and converts
 * taximeter parameters and saved location points back into RideData.Taximeter and Location. Most
 * mappers are extension functions that chain into one another: toAreaEntity calls the
 * payment-rules, KPI and referral mappers, and toRideEntity builds addresses, passenger, payment
 * method, fares and taximeter settings from one RideData. Missing input is handled mapper by
 * mapper: some return null, some throw, and others fill fixed ids or default values.
 * colorSubstring styles part of a TextView's text, and observeOnce gives a LiveData observation
 * that fires once. No state is shared between calls; only the driver-session mapper reads the
 * global DriverSessionState.
 */
package me.com.mitario.utils

import android.graphics.Typeface
import android.location.Location
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import ch.hsr.geohash.GeoHash
import androidx.core.content.ContextCompat as ColorResolver
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaDriverReferralConfigs
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.BillingData
import me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity
import me.com.mitario.data.datasource.local.entity.driver_session.DriverReferralConfigsEntity
import me.com.mitario.data.datasource.local.entity.driver_session.DriverReferralTemplateLocale
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.data.datasource.local.entity.driver_session.ETARangesEntity
import me.com.mitario.data.datasource.local.entity.driver_session.PaymentRulesEntity
import me.com.mitario.data.datasource.local.entity.driver_session.ReferralTemplateLocaleEntity
import me.com.mitario.data.datasource.local.entity.driver_session.ShareableReferralTemplateLocaleEntity
import me.com.mitario.data.datasource.local.entity.promotions.ActivePromotionEntity
import me.com.mitario.data.datasource.local.entity.promotions.KeyDictionaryEntity
import me.com.mitario.data.datasource.local.entity.promotions.PromotionEntity
import me.com.mitario.data.datasource.local.entity.ride.DestinationAddressEntity
import me.com.mitario.data.datasource.local.entity.ride.EstimatedFareEntity
import me.com.mitario.data.datasource.local.entity.ride.GeoLocationEntity
import me.com.mitario.data.datasource.local.entity.ride.ManeuverEntity
import me.com.mitario.data.datasource.local.entity.ride.PassengerEntity
import me.com.mitario.data.datasource.local.entity.ride.PaymentMethodEntity
import me.com.mitario.data.datasource.local.entity.ride.PickupAddressEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.local.entity.ride.TaxiMeterConfigsEntity
import me.com.mitario.data.datasource.local.entity.ride.TaximeterParamsEntity
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.data.datasource.local.entity.taximeter.TaximeterRideLocationPointsEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.AllowedCardEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.HyperPayCardModelEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.MadaCardBinsEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.QuickOptionsEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.TopUpConfigEntity
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.promotion.ActivePromotionResponse
import me.com.mitario.data.datasource.remote.model.response.promotion.KeyDictionary
import me.com.mitario.data.datasource.remote.model.response.promotion.Promotion
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardConfigTranslations
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.HyperPayCardModel
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.TopUpConfig
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.TranslationsAmountText
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.TranslationsButtonText
import me.com.mitario.domain.model.dataclass.AreaData
import me.com.mitario.domain.model.dataclass.CountryData
import me.com.mitario.domain.model.dataclass.ETARanges
import me.com.mitario.domain.model.dataclass.KpiSettings
import me.com.mitario.endpoints.session.data.PaymentRulesData

/**
 * A null receiver still yields an entity; both limits are then null.
 */
fun TopUpConfig?.toTopUpConfigEntity(): TopUpConfigEntity {
    return TopUpConfigEntity(this?.minLimit, this?.maxLimit)
}

/**
 * Every nested call below takes a nullable receiver, so even a null response yields an entity
 * whose sub-objects exist but hold null fields, and the row id is fixed at 1.
 */
fun CreditCardTopUpConfigResponse?.toCreditCardTopUpConfigEntity(): CreditCardTopUpConfigEntity {
    // firstCreditTopUp compares with true, so both a null response and a null flag become false.
    // The other scalar fields keep null as is.
    return CreditCardTopUpConfigEntity(
        1,
        isCardEnabled = this?.isCardEnabled,
        topUpConfig = (this?.topUpConfig).toTopUpConfigEntity(),
        buttonText = (this?.buttonText).toTranslationsButtonText(),
        amountScreenTitle = (this?.amountScreenTitle).toTranslationsAmountText(),
        activeCard = this?.activeCard,
        checkoutPublicKey = this?.checkoutPublicKey,
        checkoutPublicMadaKey = this?.checkoutPublicMadaKey,
        firstCreditTopUp = this?.firstCreditTopUp == true,
        defaultPaymentMethod = this?.defaultPaymentMethod
    )
}

/**
 * Maps the same two language fields as toTranslationsAmountText, but into the button-text type. A
 * null receiver gives an object with both texts null.
 */
fun CreditCardConfigTranslations?.toTranslationsButtonText(): TranslationsButtonText {
    return TranslationsButtonText(
        en = this?.en,
        ar = this?.ar
    )
}

fun CreditCardConfigTranslations?.toTranslationsAmountText(): TranslationsAmountText {
    return TranslationsAmountText(
        en = this?.en,
        ar = this?.ar
    )
}

/**
 * The caller chooses the id; the string is stored unchanged. The next two mappers follow the same
 * pattern.
 */
fun String.toMadaCardBinsEntity(id: Int): MadaCardBinsEntity {
    return MadaCardBinsEntity(id, this)
}

fun String.toQuickOptionsEntity(id: Int): QuickOptionsEntity {
    return QuickOptionsEntity(id, this)
}

fun String.toAllowedCardEntity(id: Int): AllowedCardEntity {
    return AllowedCardEntity(id, this)
}

fun HyperPayCardModel.toHyperPayCardModelEntity(): HyperPayCardModelEntity {
    // A null registrationId is stored as the four-letter literal text "null", not as a null value.
    // Every other field is copied unchanged.
    return HyperPayCardModelEntity(
        bin = bin,
        expire = expire,
        cardBrand = cardBrand,
        registrationId = registrationId ?: "null",
        ccNumber = ccNumber,
        ccName = ccName,
        favorite = favorite
    )
}


/**
 * Only the first occurrence gets the spans. If the substring is absent, the text is left
 * untouched. For example, with the text "Tap Terms now" and "Terms", start is 4 and end is 9, so
 * characters 4 to 8 become colored and bold.
 */
fun TextView.colorSubstring(subStringToColorize: String, colorResId: Int) {
    val spannable: Spannable = SpannableString(text)
    // indexOf is case-sensitive and returns -1 when there is no match. The end index is computed
    // before that check but is used only inside it.
    val startIndexOfLink = text.indexOf(subStringToColorize)
    val endIndexOfLink = startIndexOfLink + subStringToColorize.length
    // The color resource is resolved on every call, even when no match is found.
    val color = ColorResolver.getColor(context, colorResId)

    // Both spans use EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the range later does not
    // inherit the color or the bold style.
    if (startIndexOfLink != -1) {
        // Apply the foreground color span
        spannable.setSpan(
            ForegroundColorSpan(color),
            startIndexOfLink,
            endIndexOfLink,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Apply the StyleSpan to make the substring bold
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndexOfLink,
            endIndexOfLink,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The text is replaced only after both spans are set. BufferType.SPANNABLE keeps the spans
        // attached to the TextView's text.
        setText(spannable, TextView.BufferType.SPANNABLE)
    }
}

/**
 * The id and lastHeatMapUpdateTime are fixed placeholders here. fcmToken and driverAvailability
 * come from DriverSessionState at call time, not from the response, so mapping the same response
 * twice can give different results.
 */
fun DriverSessionResponse.toDriverSessionResponseEntity(): DriverSessionResponseEntity {
    // billing is mapped only when present. Otherwise the entity stores null billing, and all other
    // fields are copied directly.
    return DriverSessionResponseEntity(
        id = 0,
        rideId = rideId,
        orderId = orderId,
        deActivationGracePeriod = deActivationGracePeriod,
        driverReferralCode = driverReferralCode,
        phoneValidationRequired = phoneValidationRequired,
        driverId = driverId,
        driverName = driverName,
        billing = billing?.toBillingDataEntity(),
        isFakeGpsAllowed = isFakeGpsAllowed,
        corporateMinValue = corporateMinValue,
        corporateMaxValue = corporateMaxValue,
        ratingAverage = ratingAverage,
        minimumAllowedRating = minimumAllowedRating,
        isProfileEnabled = isProfileEnabled,
        preSignUpNextStep = preSignUpNextStep,
        status = status,
        sessionToken = sessionToken,
        service = service,
        isEditProfile = isEditProfile,
        isEditBankDetails = isEditBankDetails,
        skipImeiVerification = skipImeiVerification,
        easyLocusToken = easyLocusToken,
        isIncentivesEnabled = isIncentivesEnabled,
        isFirstLogin = isFirstLogin,
        fcmToken = DriverSessionState.fcmToken,
        driverAvailability = DriverSessionState.enabled,
        lastHeatMapUpdateTime = 0L
    )
}

/**
 * Copies the four billing fields from the domain type into the local entity type of the same name.
 */
fun me.com.mitario.domain.model.dataclass.BillingData.toBillingDataEntity(): BillingData {
    return BillingData(
        type = type,
        balance = balance,
        alertLimit = alertLimit,
        urlMoreInfo = urlMoreInfo
    )
}

fun CountryData.toCountryDataEntity(): me.com.mitario.data.datasource.local.entity.driver_session.CountryData {
    // The !! means this throws NullPointerException when acronym is null. toAreaEntity calls this
    // only when country itself is non-null, but it does not check acronym.
    return me.com.mitario.data.datasource.local.entity.driver_session.CountryData(acronym!!)
}

/**
 * The entity id is fixed at 0. Nested config objects such as country, KPI settings and referral
 * configs stay null when absent in the source. paymentRules is always built, because its mapper
 * accepts null.
 */
fun AreaData.toAreaEntity(): AreaEntity {
    return AreaEntity(
        0,
        cnumber = this.cnumber,
        tariff = tariff,
        rideQueueOn = this.rideQueueOn,
        code = this.code,
        name = this.name,
        country = this.country?.toCountryDataEntity(),
        csymbol = this.csymbol,
        currencyCode = this.currencyCode,
        extra = this.extra,
        paymentRules = this.paymentRules.toPaymentRulesEntity(),
        rideWalletEnabled = this.rideWalletEnabled,
        additionalChargesEnabled = this.additionalChargesEnabled,
        reOfferEnabled = this.reOfferEnabled,
        rideWalletTransferEnabled = this.rideWalletTransferEnabled,
        supportChatEnabled = this.supportChatEnabled,
        creditCardRequestEnabled = this.creditCardRequestEnabled,
        creditCardRequestUrl = this.creditCardRequestUrl,
        surgePricingUrl = this.surgePricingUrl,
        driverHeatmapEnabled = this.driverHeatmapEnabled,
        driverPromotionsEnabled = this.driverPromotionsEnabled,
        privacyUrl = this.privacyUrl,
        termsUrl = this.termsUrl,
        mapPathUpdateInterval = this.mapPathUpdateInterval,
        timeStamp = this.timeStamp,
        surgeRefreshTime = this.surgeRefreshTime,
        driverTierEnabled = this.driverTierEnabled,
        eWalletConfigEnable = this.eWalletConfig?.driverEWalletEnabled ?: false,
        termsAndConditionUrl = this.termsAndConditionUrl,
        termsAndConditionShowPopup = this.termsAndConditionShowPopup,
        driverHelpCenterNumber = this.driverHelpCenterNumber,
        deliveryHelpCenterNumber = this.deliveryHelpCenterNumber,
        helpCenterEnabled = this.helpCenterEnabled,
        emergencyNumber = this.emergencyNumber,
        callSupportEnabled = this.callSupportEnabled,
        driverKPIsSettings = this.driverKPIsSettings?.toDriverKPIsSettingsEntity(),
        isRatePassengerEnable = this.ratePassengerConfig?.isRatePassengerEnable,
        driverReferralConfigs = this.areaDriverReferralConfigs?.toDriverReferralConfigsEntity(),
    )
}

/**
 * Fills defaults when the rules or single fields are missing: wallet disabled, change limit 0.0,
 * and both decimal flags true. The separators and roundingMode stay null, so for a null receiver
 * only those three fields carry null.
 */
fun PaymentRulesData?.toPaymentRulesEntity(): PaymentRulesEntity {
    return PaymentRulesEntity(
        thousandSeparator = this?.thousandSeparator,
        decimalSeparator = this?.decimalSeparator,
        customerWalletEnabled = this?.customerWalletEnabled ?: false,
        rideChangeLimit = this?.rideChangeLimit ?: 0.0,
        decimal = this?.decimal ?: true,
        finalValueDecimal = this?.finalValueDecimal ?: true,
        roundingMode = this?.roundingMode
    )
}

/**
 * Display flags are copied as is. A missing promotionLimit becomes 0.
 */
fun KpiSettings.toDriverKPIsSettingsEntity(): DriverKPIsSettingsEntity {
    return DriverKPIsSettingsEntity(
        showAcceptanceRate = showAcceptanceRate,
        showCompletedRides = showCompletedRides,
        showEarnings = showEarnings,
        showLoyalty = showLoyalty,
        showMyDashboard = showMyDashboard,
        showOnlineHours = showOnlineHours,
        showPartner = showPartner,
        showPerformance = showPerformance,
        showPromotions = showPromotions,
        showRating = showRating,
        promotionLimit = promotionLimit ?: 0
    )
}

/**
 * Only the first element of each locale list is kept. A null or empty list leaves a
 * default-constructed DriverReferralTemplateLocale, so both locale entities are always non-null,
 * even when the server sent none.
 */
fun AreaDriverReferralConfigs.toDriverReferralConfigsEntity(): DriverReferralConfigsEntity {
    var driverReferralTemplateLocale1 = DriverReferralTemplateLocale()
    var driverReferralTemplateShareableLocale1 = DriverReferralTemplateLocale()

    driverReferralTemplateLocale?.let {
        if (it.isNotEmpty()) driverReferralTemplateLocale1 = it[0]
    }

    driverShareableReferralTemplateLocale?.let {
        if (it.isNotEmpty()) driverReferralTemplateShareableLocale1 = it[0]
    }

    // referralId is always 0 here.
    return DriverReferralConfigsEntity(
        referralId = 0,
        isDriverReferralEnabled = isDriverReferralEnabled,
        driverReferralTemplate = driverReferralTemplate,
        driverReferralTemplateLocale = driverReferralTemplateLocale1.toReferralTemplateLocaleEntity(),
        driverReferralBonus = driverReferralBonus,
        driverReferralBonusCurrencyCode = driverReferralBonusCurrencyCode,
        driverShareableReferralTemplate = driverShareableReferralTemplate,
        driverShareableReferralTemplateLocale = driverReferralTemplateShareableLocale1.toShareableReferralTemplateLocaleEntity()
    )
}

fun DriverReferralTemplateLocale.toReferralTemplateLocaleEntity(): ReferralTemplateLocaleEntity {
    return ReferralTemplateLocaleEntity(
        locale = locale, text = text
    )
}

fun DriverReferralTemplateLocale.toShareableReferralTemplateLocaleEntity(): ShareableReferralTemplateLocaleEntity {
    return ShareableReferralTemplateLocaleEntity(
        locale = locale, text = text
    )
}

/**
 * The id is fixed at 0. min, max and value are copied unchanged.
 */
fun ETARanges.toETARangesEntity(): ETARangesEntity {
    return ETARangesEntity(
        0,
        min = min,
        max = max,
        value = value
    )
}

/**
 * Returns null when the response has no data, so code and status are also dropped in that case.
 */
fun ActivePromotionResponse.toActivePromotionEntity(): ActivePromotionEntity? {
    return data?.let { promotionData ->
        ActivePromotionEntity(
            data = promotionData.toPromotionEntity(),
            code = code,
            status = status
        )
    }
}

fun Promotion.toPromotionEntity(): PromotionEntity {
    return PromotionEntity(
        offerName = offerName,
        challengeTitle = challengeTitle,
        challengeDescription = challengeDescription,
        achievementTitle = achievementTitle,
        achievementsDescription = achievementsDescription,
        completedRides = completedRides,
        targetRides = targetRides,
        incentive = incentive,
        startDateTime = startDateTime,
        endDateTime = endDateTime,
        startDate = startDate,
        status = status,
        promotionType = promotionType,
        currentStatus = currentStatus,
        utcDatetime = utcDatetime,
        isCompleted = isCompleted,
        keyDictionary = keyDictionary?.toKeyDictionaryEntity()
    )
}

/**
 * Copies the five dictionary fields. toPromotionEntity calls this only when keyDictionary is
 * non-null.
 */
fun KeyDictionary.toKeyDictionaryEntity(): KeyDictionaryEntity {
    return KeyDictionaryEntity(
        targetRides = targetRides,
        incentive = incentive,
        startDateTime = startDateTime,
        endDateTime = endDateTime,
        startDate = startDate
    )
}

fun RideData.GeoLocation.toGeoLocationEntity(): GeoLocationEntity {
    return GeoLocationEntity(latitude, longitude)
}

/**
 * The ride id comes from the caller. A missing geoLocation stays null, while length and travelTime
 * are copied.
 */
fun RideData.Maneuver.toManeuverEntity(rideID: String): ManeuverEntity {
    return ManeuverEntity(
        rideID,
        geoLocation?.toGeoLocationEntity(),
        length,
        travelTime
    )
}

/**
 * Returns null when rideId is null, so every ride entity has an id. That id is also passed to the
 * payment method mapper so the two stay linked.
 */
fun RideData.toRideEntity(): RideEntity? {
    return this.rideId?.let { rideId ->

        val state = this.rideRequest?.destination?.toDestinationAddressEntity()
        val originEntity = this.rideRequest?.pickup?.toPickupAddressEntity()
        val passengerEntity = this.passenger?.toPassengerEntity()
        val shouldCallPassenger = this.labelCallPassenger
        // The raw status goes through RideStatus.fromCode, so the entity stores the enum rather
        // than the server's code.
        val status = RideStatus.fromCode(this.status)
        val isRideOrder = this.isOrder
        val taxiMeterParams = this.taximeterResponse?.toTaximeterParamsEntity()
        val currencyRoundFormula = this.currencyRoundFormula
        val preAuthorizedFromCustomer = this.paymentPreAuthorized
        val maximumPreAuthorizedAmount = this.paymentMaxPreAuthorizedValue
        val originFareEstimation = this.fareEstimate
        val cancellationFine = this.cancellationFine
        val payWithWallet = this.walletPayment
        // A missing promotion, or a missing value, gives a discount of 0.0. The charge type and
        // max discount stay null in that case.
        val promotionValue = this.rideRequest?.promotion?.value?.toDouble() ?: 0.0
        val promotionChargeType = this.rideRequest?.promotion?.chargeType
        val promotionMaxDiscount = this.rideRequest?.promotion?.maxDiscount
        // This is null when paymentMethod is absent or when its method field is null.
        val payWith = this.paymentMethod?.toPaymentMethodEntity(rideId)
        val isCarpoolRequest = this.isCarpoolRequest
        // updatedAt is parsed only when present; a null string leaves the date null.
        val currentDateTime = this.updatedAt?.let { DateHelper.dateTimeFormat.parse(it) }
        val surgeMultiplier = this.surgeMultiplier
        val forceRequestPaymentPin = this.forceRequestPaymentPin
        val extraValueMaximumValue = this.extraValueMaximumValue
        val noMovementTimeLimit = this.noMovementTimeLimitInMillis
        val estimatedFare = this.rideRequest?.estimatedFare?.toEstimatedFareEntity()
        val showPrepaidCharge = this.prepaidOfferMessageFlag
        // Weak-GPS configs take priority. Without them, defaults are derived from the taximeter
        // response, and the result is null only when both are missing.
        val taxiMeterConfigs =
            this.taximeterConfigsForWeakGps?.toTaxiMeterConfigsEntity() ?: this.taximeterResponse?.toDefaultTaxiMeterConfigsEntity()

        RideEntity(
            rideId = rideId,
            destination = state,
            pickup = originEntity,
            passenger = passengerEntity,
            labelCallPassenger = shouldCallPassenger,
            status = status,
            isOrder = isRideOrder,
            taximeterParams = taxiMeterParams,
            currencyRoundFormula = currencyRoundFormula,
            paymentPreAuthorized = preAuthorizedFromCustomer,
            paymentMaxPreAuthorizedValue = maximumPreAuthorizedAmount,
            fareEstimate = originFareEstimation,
            cancellationFine = cancellationFine,
            walletPayment = payWithWallet,
            discount = promotionValue,
            discountType = promotionChargeType,
            maxDiscount = promotionMaxDiscount,
            paymentMethod = payWith,
            carpoolEnabled = isCarpoolRequest,
            updatedAt = currentDateTime,
            surgeMultiplier = surgeMultiplier,
            forceRequestPaymentPin = forceRequestPaymentPin,
            extraValueMaximumValue = extraValueMaximumValue,
            noMovementTimeLimitInMillis = noMovementTimeLimit,
            estimatedFare = estimatedFare,
            isPrepaidMsgFlag = showPrepaidCharge,
            taxiMeterConfigs = taxiMeterConfigs
        )
    }
}

/**
 * Copies the three location-filter settings sent for weak GPS.
 */
fun RideData.TaxiMeterConfigs.toTaxiMeterConfigsEntity(): TaxiMeterConfigsEntity {
    return TaxiMeterConfigsEntity(
        olderLocationTime = olderLocationTime,
        locationMinAccuracy = locationMinAccuracy,
        locationMaxTries = locationMaxTries
    )
}

/**
 * The fallback uses fixed values of 60 for olderLocationTime and 3 for locationMaxTries. Only the
 * accuracy comes from the taximeter: toInt drops any fractional part, so 25.9 becomes 25.
 */
fun RideData.Taximeter.toDefaultTaxiMeterConfigsEntity(): TaxiMeterConfigsEntity {
    return TaxiMeterConfigsEntity(
        olderLocationTime = 60,
        locationMinAccuracy = minimumAccuracy.toInt(),
        locationMaxTries = 3
    )
}

/**
 * This is the field-for-field inverse of toTaximeter. All fifteen values, including the
 * long-distance formula and its km threshold, are copied unchanged.
 */
fun RideData.Taximeter.toTaximeterParamsEntity(): TaximeterParamsEntity {
    return TaximeterParamsEntity(
        taximeterType = taximeterType,
        carService = carService,
        minimumAccuracy = minimumAccuracy,
        minimumSpeed = minimumSpeed,
        boardingFee = boardingFee,
        waitingTimeEnabled = waitingTimeEnabled,
        formulaIdentifier = formulaIdentifier,
        formula = formula,
        distanceInMeters = distanceInMeters,
        durationTimeInMillis = durationTimeInMillis,
        waitingTimeMillis = waitingTimeMillis,
        price = price,
        driverPrice = driverPrice,
        formulaForLongDistance = formulaForLongDistance,
        longDistanceThresholdInKm = longDistanceThresholdInKm
    )
}

/**
 * Like toTaximeterParamsEntity, this mapping also carries longDistanceThresholdInKm.
 */
fun TaximeterParamsEntity.toTaximeter(): RideData.Taximeter {
    // Copies the same fifteen fields back, so a round trip through toTaximeterParamsEntity and
    // this mapper returns those fifteen values unchanged.
    return RideData.Taximeter(
        taximeterType = taximeterType,
        carService = carService,
        minimumAccuracy = minimumAccuracy,
        minimumSpeed = minimumSpeed,
        boardingFee = boardingFee,
        waitingTimeEnabled = waitingTimeEnabled,
        formulaIdentifier = formulaIdentifier,
        formula = formula,
        distanceInMeters = distanceInMeters,
        durationTimeInMillis = durationTimeInMillis,
        waitingTimeMillis = waitingTimeMillis,
        price = price,
        driverPrice = driverPrice,
        formulaForLongDistance = formulaForLongDistance,
        longDistanceThresholdInKm = longDistanceThresholdInKm
    )
}

/**
 * Returns null when method is null. The translation becomes the description, and the ride id comes
 * from the caller.
 */
fun RideData.PaymentMethod.toPaymentMethodEntity(rideID: String): PaymentMethodEntity? {
    return this.method?.let { paymentMethod ->
        PaymentMethodEntity(
            paymentId = paymentMethod,
            description = translation,
            rideId = rideID
        )
    }
}

/**
 * paymentMethod is read without a null check. Its method and translation are flattened into two
 * columns of the passenger entity.
 */
fun RideData.Passenger.toPassengerEntity(): PassengerEntity {
    return PassengerEntity(
        passengerid = id,
        passengerName = name,
        phone = phone,
        pin = pin,
        boarded = boarded,
        passengerPaymentMethod = paymentMethod.method,
        paymentMethodTranslation = paymentMethod.translation,
        destinationAddress = destinationAddress,
        destinationLatitude = destinationLatitude,
        destinationLongitude = destinationLongitude
    )
}

fun RideData.EstimatedFare.toEstimatedFareEntity(): EstimatedFareEntity {
    return EstimatedFareEntity(
        estimatedTravelTime = estimatedTravelTime,
        estimatedAmount = estimatedAmount,
        estimatedTravelDistance = estimatedTravelDistance,
        vatAmount = vatAmount,
        surcharge = surcharge
    )
}

/**
 * Coordinates are not stored on the address. They are decoded from its geohash, and an invalid
 * hash gives 0.0 for both.
 */
fun RideData.Address.toPickupAddressEntity(): PickupAddressEntity {
    return PickupAddressEntity(
        state = state,
        city = city,
        street = street,
        number = number,
        neighborhood = neighborhood,
        reference = reference,
        latitude = this.geohash.geoHashLatitude(),
        longitude = this.geohash.geoHashLongitude()
    )
}

/**
 * Same mapping as toPickupAddressEntity, into the destination entity type.
 */
fun RideData.Address.toDestinationAddressEntity(): DestinationAddressEntity {
    return DestinationAddressEntity(
        state = state,
        city = city,
        street = street,
        number = number,
        neighborhood = neighborhood,
        reference = reference,
        latitude = this.geohash.geoHashLatitude(),
        longitude = this.geohash.geoHashLongitude()
    )
}

/**
 * Decodes the hash into its cell and takes the latitude of the cell's center, so precision depends
 * on the hash length. Any string rejected by isValid, including null, gives 0.0.
 */
fun String?.geoHashLatitude(): Double {
    return if (isValid(this))
        GeoHash.fromGeohashString(this).boundingBoxCenter.latitude
    else 0.0
}


/**
 * Same check and fallback as geoHashLatitude, but returns the longitude of the cell center.
 */
fun String?.geoHashLongitude(): Double {
    return if (isValid(this))
        GeoHash.fromGeohashString(this).boundingBoxCenter.longitude
    else 0.0
}

// Delivers only the first emitted value, then unregisters itself
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // An anonymous wrapper is registered instead of the caller's observer, so the wrapper can
    // remove itself. If the lifecycle owner is destroyed before any value arrives, LiveData drops
    // the wrapper and the caller's observer never runs.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Here this is the wrapper, which is the object actually registered. Removal happens
            // after delivery, so the caller sees exactly the first value.
            removeObserver(this)
        }
    })
}

/**
 * Returns null when the Location has no provider, because the provider is a required column.
 */
fun Location.toRideLocationPointsEntity(rideId: String, isOnline: Boolean): TaximeterRideLocationPointsEntity? {
    val pointProvider = this@toRideLocationPointsEntity.provider ?: return null
    val pointTime = this@toRideLocationPointsEntity.time
    val pointLatitude = this@toRideLocationPointsEntity.latitude
    val pointLongitude = this@toRideLocationPointsEntity.longitude

    // Each optional reading is stored as its has-flag plus its raw value. The value is read even
    // when the flag is false, and toLocation relies on the flag to decide whether to restore it.
    val (hasAltitude, pointAltitude) = Pair(
        this@toRideLocationPointsEntity.hasAltitude(),
        this@toRideLocationPointsEntity.altitude
    )
    val (hasAccuracy, pointAccuracy) = Pair(
        this@toRideLocationPointsEntity.hasAccuracy(),
        this@toRideLocationPointsEntity.accuracy
    )
    val (hasBearing, pointBearing) = Pair(
        this@toRideLocationPointsEntity.hasBearing(),
        this@toRideLocationPointsEntity.bearing
    )
    val (hasSpeed, pointSpeed) = Pair(
        this@toRideLocationPointsEntity.hasSpeed(),
        this@toRideLocationPointsEntity.speed
    )

    // isOnline is stored as pointUsedToCalculateDistance, marking whether this point counts toward
    // the ride distance.
    return TaximeterRideLocationPointsEntity(
        rideId = rideId,
        pointProvider = pointProvider,
        pointTime = pointTime,
        pointLatitude = pointLatitude,
        pointLongitude = pointLongitude,
        hasAltitude = hasAltitude,
        pointAltitude = pointAltitude,
        hasSpeed = hasSpeed,
        pointSpeed = pointSpeed,
        hasBearing = hasBearing,
        pointBearing = pointBearing,
        hasAccuracy = hasAccuracy,
        pointAccuracy = pointAccuracy,
        pointUsedToCalculateDistance = isOnline
    )

}

fun TaximeterRideLocationPointsEntity.toLocation(): Location {
    // The Location is rebuilt from the stored provider. Latitude, longitude and time are always
    // set; the optional readings follow the stored flags.
    val lastSavedLocation = Location(pointProvider)
    // A setter runs only when its stored has* flag is set. On Android each setter marks its
    // field as present, so skipping it keeps a field absent when the original lacked it.
    lastSavedLocation.apply {
        latitude = pointLatitude
        longitude = pointLongitude
        time = pointTime
        if (this@toLocation.hasAltitude) altitude = pointAltitude
        // Location.accuracy is a Float, so the stored accuracy is converted back with toFloat.
        if (this@toLocation.hasAccuracy) accuracy = pointAccuracy.toFloat()
        if (this@toLocation.hasBearing) bearing = pointBearing
        if (this@toLocation.hasSpeed) speed = pointSpeed
    }
    // Stored points come back as Location objects, with each optional reading present only if it
    // was present when the point was saved.
    return lastSavedLocation
}
