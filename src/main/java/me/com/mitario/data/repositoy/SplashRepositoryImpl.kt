/*
 * Validates a driver session with the remote API and caches a successful response locally.
 * validateSession builds headers and a parameter map in the shared stringCache, wraps the API call
 * in serviceCall, then runs the flow through cacheDriverSessionResponse before returning it. A
 * successful, non-null response is written via dbManager, the first area's cnumber goes to
 * preferences, and the balance alert frequency is updated.
 */
package me.com.mitario.data.repositoy

import ol.DriverSessionService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.BooleanMapper
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.Utils

class SplashRepositoryImpl(
    private val apiService: ApiService,
    private val deviceUtil: DeviceUtil,
    private val mApiHeaderProvider: HeaderProvider,
    private val mSharedPrefs: PreferenceStore,
    private val dbManager: DBManager,
) :
    ApiHelper(mApiHeaderProvider, mSharedPrefs), DriverSessionService {
    override suspend fun validateSession(
        password: String?,
        token: String?,
        gcmId: String?,
        safetyNetCtsProfileMatch: Boolean,
        safetyNetBasicIntegrity: Boolean
    ): Flow<Result<DriverSessionResponse>> {
        val headers = mApiHeaderProvider.buildRequestHeaders()
        // The token header is added only when a token is supplied; with null the headers stay as
        // buildRequestHeaders produced them.
        if (token != null)
            headers[apiHeaderProvider.getTokenHeader()] = token
        // stringCache is shared state, so it is cleared first; otherwise a password from an
        // earlier call would be sent again.
        stringCache.clear()
        if (null != password) {
            stringCache.put("password", password)
        }
        // gcmId falls back to an empty string and each Boolean becomes a flag string, so every one
        // of these keys is always sent.
        stringCache.putAll(
            mapOf(
                "imei" to deviceUtil.getDeviceId(),
                "info_bill" to "1",
                "gcm_id" to gcmId.orEmpty(),
                "device_rooted" to BooleanMapper.toFlagString(deviceUtil.isRooted()),
                "device_safetynet_cts_profile_match" to
                    BooleanMapper.toFlagString(safetyNetCtsProfileMatch),
                "device_safetynet_basic_integrity" to
                    BooleanMapper.toFlagString(safetyNetBasicIntegrity)
            )
        )

        val response =
            serviceCall(cache = true) {
                apiService.validateSession(headers, stringCache)
            }
        // The flow is collected to completion here, so validateSession suspends until caching has
        // run.
        cacheDriverSessionResponse(response)
        return response
    }

    private suspend fun cacheDriverSessionResponse(flow: Flow<Result<DriverSessionResponse>>) {
        flow.collect { result ->
            if (result !is Result.Success)
                return@collect
            val driverSessionResponse = result.data ?: return@collect
            dbManager.cacheDriverSessionResponse(driverSessionResponse)
            // c_number is written only when areas is non-null, has a first element and that
            // element's cnumber is non-null; an empty list leaves the stored value untouched.
            driverSessionResponse.areas?.let {
                val area = it.getOrNull(0)
                area?.cnumber?.let { cNumber ->
                    sharedPrefs.putValue("c_number", cNumber)
                }
            }
            dbManager.cacheDriverSessionResponse(driverSessionResponse)
            Utils.AreaBalanceUpdater.updateBalanceAlertFrequency(
                driverSessionResponse = driverSessionResponse,
                sharedPrefs = sharedPrefs
            )
        }
    }

}
