/*
 * Performs the driver's login, session and active-ride calls against the remote API and copies
 * successful results into local storage. Each public call builds headers from the header provider
 * and wraps the ApiService call in serviceCall. Login, active-ride and card top-up calls then pass
 * the resulting flow to a private helper before returning that same flow. The helpers collect it
 * and write to DBManager, preferences, DriverSessionState or DriverManager. Only Result.Success
 * values with non-null data are written, and the shared stringCache is cleared before a call
 * refills it.
 */
package me.com.mitario.data.repositoy

import android.text.TextUtils
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.utils.BooleanMapper
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.Utils
import me.com.mitario.utils.string.hashString
import me.com.mitario.utils.string.toSafeString
import me.com.mitario.utils.toRideEntity
import me.com.mitario.utils.toTaximeter
import ol.DriverRideService
import app.request.CreateLoginSessionRequest
import app.request.TemporarySessionRequest

/**
 * The header provider and preference store are handed to ApiHelper, and the methods below reach
 * them, along with stringCache and serviceCall, through that base class.
 */
class LoginRepositoryImpl(
    private val apiService: ApiService,
    private val deviceUtil: DeviceUtil,
    apiHeaderProvider: HeaderProvider ,
    sharedPrefs: PreferenceStore ,
    private val dbManager: DBManager,
    private val driverManager: DriverManager
) : ApiHelper(apiHeaderProvider, sharedPrefs), DriverRideService {

    /**
     * Index 0 of a successful list is the current ride and index 1, if present, is the forward
     * ride; for example, with rides [A, B], A is stored with its payments, drop-off order and
     * maneuvers, and B as the forward ride. A failed result or a null list writes nothing.
     */
    private suspend fun addDataToDB(data: Flow<Result<List<RideData>>>) {
        data.collect { result ->
            if (result is Result.Success) {
                result.data?.let { rides ->
                    if (rides.isNotEmpty()) {
                        // Taximeter values are carried over only when the session's current ride
                        // has the same id and has recorded some distance or time; with distance
                        // 0.0 and duration 0 the server's taximeterResponse is kept.
                        val ride = rides[0]
                        // Preserve taximeter data if this is the same ride
                        DriverSessionState.currentRide?.taximeterParams?.let { params ->
                            if (DriverSessionState.currentRide?.rideId == ride.rideId &&
                                (params.distanceInMeters > 0.0 || params.durationTimeInMillis > 0L)
                            ) {
                                ride.taximeterResponse = params.toTaximeter()
                            }
                        }

                        // The entity is replaced only when no ride is held or the id differs, so
                        // repeated polls of the same ride keep the local entity and its taximeter
                        // params.
                        if (DriverSessionState.currentRide == null ||
                            DriverSessionState.currentRide!!.rideId != ride.rideId
                        ) {
                            DriverSessionState.currentRide = ride.toRideEntity()
                        }

                        // The ride is inserted after the taximeter copy above, so the stored row
                        // holds the preserved values.
                        dbManager.insertRideToDB(ride)
                        // These child records are keyed by rideId, so a ride without an id is
                        // stored without its payments, drop-off order or maneuvers.
                        ride.rideId?.let { rideId ->
                            dbManager.addAllowedPaymentToDB(
                                rideId,
                                ride.allowedPayments
                            )
                            dbManager.dropOffOrderToDB(rideId, rides[0].dropOffOrder)
                            // Any null in the rideRequest, estimatedFare or maneuver chain passes
                            // null here.
                            dbManager.insertManeuvers(
                                rideId,
                                ride.rideRequest?.estimatedFare?.maneuver
                            )
                        }
                        if (rides.size > 1) {
                            dbManager.insertForwardRideToDB(rides[1])
                        }
                    } else {
                        // For an empty list, countTaximeterData runs before deleteRideFromDB,
                        // while the ride data is still present.
                        dbManager.run {
                            countTaximeterData()
                            deleteRideFromDB()
                        }
                    }
                }
            }
        }
    }

    /**
     * The existing driver object is reused when its id matches the response's driverId, and
     * TextUtils.equals also counts two nulls as a match. Otherwise a new DriverData is filled, so
     * fields not set below survive only in the reuse case. Null flags default to false and null
     * ratings to 0.0.
     */
    private suspend fun updateDriverData(data: Flow<Result<DriverSessionResponse>>) {
        data.collect { result ->
            if (result is Result.Success) {
                result.data?.let { response ->
                    val driverData = driverManager.driver?.let { existing ->
                        if (TextUtils.equals(existing.id, result.data?.driverId)) existing
                        else DriverData()
                    } ?: DriverData()

                    driverData.apply {
                        id = result.data?.driverId
                        name = result.data?.driverName
                        isFakeGpsAllowed = result.data?.isFakeGpsAllowed ?: false
                        ratingAverage = result.data?.ratingAverage ?: 0.0
                        minimumAllowedRating = result.data?.minimumAllowedRating ?: 0.0
                        isDriverProfileEnabled = result.data?.isProfileEnabled ?: false
                        isEditProfileEnabled = result.data?.isEditProfile ?: false
                        isEditBankDetailsEnabled = result.data?.isEditBankDetails ?: false
                        status = result.data?.status
                        preSignUpNextStep = result.data?.preSignUpNextStep
                        service = result.data?.service
                    }

                    // The driver is reassigned in both cases, including when the existing object
                    // was changed in place.
                    driverManager.driver = driverData
                }
            }
        }
    }

    /**
     * The first area's cnumber goes to "c_number" and is skipped when there are no areas. The
     * value stored under "is_driver_below_alert_limit" is balance.isRideBalanceVerified, which is
     * null when the response has no balance. The full response is then cached and the alert
     * frequency updated from it.
     */
    private suspend fun cacheDriverSessionResponse(data: Flow<Result<DriverSessionResponse>>) {
        data.collect { result ->
            if (result is Result.Success) {
                result.data?.let { response ->
                    response.areas?.firstOrNull()?.cnumber?.let {
                        sharedPrefs.putValue("c_number", it)
                    }

                    sharedPrefs.putValue(
                        "is_driver_below_alert_limit",
                        response.balance?.isRideBalanceVerified
                    )

                    dbManager.cacheDriverSessionResponse(response)
                    Utils.AreaBalanceUpdater.updateBalanceAlertFrequency(response, sharedPrefs)
                }
            }
        }
    }

    private suspend fun cacheCreditCardTopUpConfig(data: Flow<Result<CreditCardTopUpConfigResponse>>) {
        data.collect { result ->
            if (result is Result.Success) {
                // Only a successful, non-null config is cached; on failure the previously cached
                // config is left as is.
                result.data?.let { dbManager.cacheTopUpConfig(it) }
            }
        }
    }

    // Raw value that is hashed into the "hash" field of the phone login request
    private fun buildLoginHash(phone: String?, pass: String?): String =
        "EDAM-21.5.7" + deviceUtil.getDeviceId() + "~" + phone + "~" + pass

    /**
     * The area code travels in stringCache, which is cleared first so keys left by an earlier call
     * are not sent. The config is written to the database before the flow is returned.
     */
    override suspend fun fetchCreditCardConfig(areaCode: String)
    : Flow<Result<CreditCardTopUpConfigResponse>> {
        val paramsMap = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()
        stringCache.put("area_code", areaCode)

        val data =serviceCall (cache = true) {
            apiService.fetchCreditCardTopUpConfig(
                paramsMap,
                stringCache
            )
        }

        cacheCreditCardTopUpConfig(data)
        return data
    }

    override suspend fun createTemporarySession(
        phoneNumber: String,
        regionCode: String,
        action: String
    ): Flow<Result<CreateOTPSessionResponse>> {
        // The request object carries the device id, phone, region code, FCM token, the platform
        // "android" and the action, and nothing from the response is persisted.
        val body = apiHeaderProvider.buildRequestHeaders()

        // A missing FCM token is sent as an empty string.
        val request = TemporarySessionRequest(
            deviceUtil.getDeviceId(),
            phoneNumber,
            regionCode,
            DriverSessionState.fcmToken.orEmpty(),
            "android",
            action
        )

        return serviceCall(cache = true) {
            apiService.createTemporarySession(
                body,
                request
            )
        }
    }

    override suspend fun fetchActiveRides()
    : Flow<Result<List<RideData>>> {
        val paramsMap = apiHeaderProvider.buildRequestHeaders()

        // The session token is added under "X-ET" only when a session response is held; otherwise
        // the header is left out.
        val sessionToken = DriverSessionState.driverSessionResponse?.sessionToken
        sessionToken?.let { paramsMap["X-ET"] = it }

        // This is the only call here made with cache = false, unlike the login, session and config
        // calls.
        val data = serviceCall(cache = false) {
            apiService.getActiveRides(paramsMap)
        }

        // The rides are written to the database before the flow is returned.
        addDataToDB(data)
        return data
    }

    /**
     * Stores "c_number", the cached session and the alert frequency for a Result the caller
     * already has. Unlike cacheDriverSessionResponse, it does not write
     * "is_driver_below_alert_limit".
     */
    override suspend fun saveDriverSession(result: Result<DriverSessionResponse?>) {
        if (result is Result.Success) {
            result.data?.let { data ->
                data.areas?.firstOrNull()?.cnumber?.let {
                    sharedPrefs.putValue("c_number", it)
                }

                dbManager.cacheDriverSessionResponse(data)
                Utils.AreaBalanceUpdater.updateBalanceAlertFrequency(data, sharedPrefs)
            }
        }
    }

    override suspend fun login(
        password: String,
        isCtsProfileMatch: Boolean,
        isBasicIntegrity: Boolean
    ): Flow<Result<DriverSessionResponse>> {


        // The session token header is removed, so the login request carries no session token.
        val paramsMap = apiHeaderProvider
            .buildRequestHeaders().also {
                it.remove(apiHeaderProvider.sessionTokenHeader)
            }

        stringCache.clear()

        // The imei is read from preferences with an empty default, and each boolean is sent
        // through BooleanMapper.toFlagString.
        val requestBody = mapOf(
            "imei" to sharedPrefs.getValue("pref_imei_api", "") as String,
            "driver_device_id" to toSafeString(deviceUtil.getDeviceId()),
            "password" to password,
            "gcm_id" to DriverSessionState.fcmToken.orEmpty(),
            "device_rooted" to BooleanMapper.toFlagString(deviceUtil.isRooted()),
            "device_safetynet_cts_profile_match" to BooleanMapper.toFlagString(isCtsProfileMatch),
            "device_safetynet_basic_integrity" to BooleanMapper.toFlagString(isBasicIntegrity)
        )

        val data = serviceCall(cache = true) {
            apiService.login(paramsMap, requestBody)
        }

        // The session is cached to preferences and the database first, then the driver record is
        // updated; each helper collects the flow itself.
        cacheDriverSessionResponse(data)
        updateDriverData(data)
        return data
    }

    override suspend fun loginByPhone(
        phoneNumber: String,
        password: String,
        isCtsProfileMatch: Boolean,
        isBasicIntegrity: Boolean
    ): Flow<Result<DriverSessionResponse>> {

        // As in login, the session token header is removed.
        val paramsMap = apiHeaderProvider
            .buildRequestHeaders().also {
                it.remove(apiHeaderProvider.sessionTokenHeader)
            }

        stringCache.clear()

        // The "hash" field hashes the fixed prefix, the device id and then phone and password
        // joined by "~"; for example, phone "555" and password "pw" give prefix + deviceId +
        // "~555~pw" before hashing. "new_imei" carries the device id, and "idfa" is always empty.
        val requestBody = mapOf(
            "hash" to hashString(buildLoginHash(phoneNumber, password)),
            "phone" to phoneNumber,
            "password" to password,
            "gcm_id" to DriverSessionState.fcmToken.orEmpty(),
            "new_imei" to deviceUtil.getDeviceId(),
            "device_rooted" to BooleanMapper.toFlagString(deviceUtil.isRooted()),
            "device_safetynet_cts_profile_match" to BooleanMapper.toFlagString(isCtsProfileMatch),
            "idfa" to "",
            "device_safetynet_basic_integrity" to BooleanMapper.toFlagString(isBasicIntegrity)
        )

        val data = serviceCall(cache = true) {
            apiService.loginByPhone(paramsMap, requestBody)
        }

        // The same two helpers as in login run in the same order.
        cacheDriverSessionResponse(data)
        updateDriverData(data)
        return data
    }

    override suspend fun createSession(temporaryToken: String)
    : Flow<Result<DriverSessionResponse>> {
        val paramsMap = apiHeaderProvider.buildRequestHeaders()

        // The request is built inside the serviceCall block, so the FCM token is read when that
        // block runs. Nothing is cached here; saveDriverSession and updateDriverSession take a
        // Result for that.
        return serviceCall(cache = true) {
            val request = CreateLoginSessionRequest(
                temporaryToken,
                DriverSessionState.fcmToken.orEmpty()
            )

            apiService.createSession(
                paramsMap,
                request
            )
        }
    }

    /**
     * Applies the same driver merge as updateDriverData to a single Result. The driver object is
     * reused on a matching id and replaced otherwise, and nothing is written for a failure or a
     * null response.
     */
    override suspend fun updateDriverSession(result: Result<DriverSessionResponse?>) {
        if (result is Result.Success) {
            result.data?.let { response ->
                val driverData = driverManager.driver?.let { existing ->
                    if (TextUtils.equals(existing.id, result.data?.driverId)) existing
                    else DriverData()
                } ?: DriverData()

                driverData.apply {
                    id = result.data?.driverId
                    name = result.data?.driverName
                    isFakeGpsAllowed = result.data?.isFakeGpsAllowed ?: false
                    ratingAverage = result.data?.ratingAverage ?: 0.0
                    minimumAllowedRating = result.data?.minimumAllowedRating ?: 0.0
                    isDriverProfileEnabled = result.data?.isProfileEnabled ?: false
                    isEditProfileEnabled = result.data?.isEditProfile ?: false
                    isEditBankDetailsEnabled = result.data?.isEditBankDetails ?: false
                    status = result.data?.status
                    preSignUpNextStep = result.data?.preSignUpNextStep
                    service = result.data?.service
                }

                driverManager.driver = driverData
            }
        }
    }

}
