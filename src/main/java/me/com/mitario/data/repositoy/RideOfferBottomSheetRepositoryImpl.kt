/*
 * Sends a driver's acceptance or refusal of a ride offer to the backend and saves an accepted ride
 * locally. Each call builds fresh headers, refills the inherited stringCache as the request
 * fields, and wraps the ApiService request in serviceCall, which yields a Flow of Result.
 * Acceptance collects that flow through addDataToDB before returning it.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.BooleanMapper
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import ol.RideOfferService

class RideOfferBottomSheetRepositoryImpl(
    private val apiService: ApiService,
    private val deviceUtil: DeviceUtil,
    private val mApiHeaderProvider: HeaderProvider,
    private val mSharedPrefs: PreferenceStore,
    private val dbManager: DBManager,
) : ApiHelper(mApiHeaderProvider, mSharedPrefs), RideOfferService {

    override suspend fun submitRideOffer(
        data: RideOfferData, rideId: String
    ): Flow<Result<RideData>> {
        // This is read once up front. When no last location is known, the lat and lng fields below
        // become the text "null".
        val location = DriverSessionState.lastLocation
        val headers = apiHeaderProvider.buildRequestHeaders()
        // Both calls of this instance share stringCache, so it is emptied first to drop fields
        // left from the previous request.
        stringCache.clear()
        stringCache.putAll(
            mutableMapOf(
                Pair("accepted", BooleanMapper.toFlagString(true)),
                Pair("send_messaging", BooleanMapper.toFlagString(true)),
                Pair("lat", location?.latitude.toString()),
                Pair("lng", location?.longitude.toString()),
                Pair("online_blocking", BooleanMapper.toFlagString(true))
            )
        )
        // gcm_id is sent only when a token is set; otherwise the key is absent.
        DriverSessionState.fcmToken?.let {
            stringCache["gcm_id"] = it
        }

        // Without a directions route, eta_m and eta_s are left out; eta_m takes the route distance
        // and eta_s its duration.
        data.googleDirectionsRoute?.let {
            stringCache["eta_m"] = it.distance.toString()
            stringCache["eta_s"] = it.duration.toString()
        }

        // also runs addDataToDB on the same flow before returning it, so this call suspends until
        // that collection completes.
        return serviceCall {
            apiService.acceptRideOffer(headers, stringCache, rideId)
        }.also { addDataToDB(it) }
    }

    override suspend fun cancelRideOffer(rideId: String): Flow<Result<Void?>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        // This is the same reset as in submitRideOffer. Every field here is a fixed value, and
        // rideId travels as its own argument.
        stringCache.clear()
        stringCache.putAll(
            mapOf(
                Pair("display_delta_in_milliseconds", "1000"),
                Pair("display_route", BooleanMapper.toFlagString(true)),
                Pair("display_route_delta_in_seconds", "3"),
                Pair("channel_origin", "TAXI-POSITION"),
                Pair("driver_refused", BooleanMapper.toFlagString(true)),
                Pair("device_low_memory", BooleanMapper.toFlagString(false)),
                Pair("online_blocking", BooleanMapper.toFlagString(true))
            )
        )
        return serviceCall {
            apiService.deleteRideOffer(headers, rideId, stringCache)
        }
    }

    // Stores the accepted ride with its payments, drop-off order and maneuvers.
    private suspend fun addDataToDB(resultFlow: Flow<Result<RideData>>) {
        resultFlow.collect { result ->
            if (result is Result.Success) {
                result.data?.let { rideData ->
                    if (DriverSessionState.currentRide == null)
                        dbManager.insertRideToDB(rideData)
                    else dbManager.insertForwardRideToDB(rideData)

                    // Payments, drop-off order and maneuvers are keyed by rideId, so they are
                    // skipped when it is null.
                    rideData.rideId?.let {
                        dbManager.addAllowedPaymentToDB(it, rideData.allowedPayments)
                        dbManager.dropOffOrderToDB(it, rideData.dropOffOrder)
                        dbManager.insertManeuvers(it, rideData.rideRequest?.estimatedFare?.maneuver)
                    }
                }
            }
        }
    }
}
