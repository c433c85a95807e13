/*
 * Provides the driver home-screen data operations: reporting availability to the server, storing
 * the online flag, fetching a route, publishing the taxi's position and fetching heat-map data.
 * Each remote method builds headers from the header provider and wraps its API call in the
 * inherited serviceCall, returning the resulting Flow of Result. fetchRoute fills the inherited
 * stringCache as query parameters, and publishTaxiPosition also clears that same map.
 * updateDriverState collects its flow once before returning it, so the balance flag is saved as a
 * side effect.
 */
package me.com.mitario.data.repositoy

import android.location.Location
import ch.hsr.geohash.GeoHash
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.entity.ride.Route
import me.com.mitario.data.datasource.remote.emapservice.EMapApiService
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.models.Availability
import me.com.mitario.data.datasource.remote.model.request.TaxiPositionDTO
import me.com.mitario.data.datasource.remote.model.response.DriverStateResponse
import me.com.mitario.data.datasource.remote.model.response.HeatMapResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.TaxiPositionData
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.domain.manager.DriverOfferTracker
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PreferenceStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import ol.DriverStateService

class HomeRepositoryImpl(
    private val apiService: ApiService,
    private val eMapApiService: EMapApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val dbManager: DBManager,
    private val parserUtil: ParserUtil,
    private val dataStoreManager: DataStoreManager,
    private val rideOfferEventsManager: DriverOfferTracker,
) : ApiHelper(apiHeaderProvider, sharedPrefs), DriverStateService {

    // Stores whether the driver's ride balance is verified from each successful response.
    private suspend fun storeDriverAlertLimit(flow: Flow<Result<DriverStateResponse>>) {
        // Collection runs until the flow completes, so this function suspends for the whole call.
        // Results other than Success are ignored, and nothing is stored when data or balance is
        // null.
        flow.collect {
            when (it) {
                is Result.Success -> {
                    it.data?.balance?.let { it1 ->
                        sharedPrefs.putValue(
                            "is_driver_below_alert_limit",
                            it1.isRideBalanceVerified
                        )
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Sends the availability's code rather than the enum itself.
     */
    override suspend fun updateDriverState(availability: Availability): Flow<Result<DriverStateResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        val flow = serviceCall { apiService.driverStatus(headers, availability.code) }
        // The flow is collected here before being returned, so the caller gets control back only
        // after the flag has been stored.
        storeDriverAlertLimit(flow)
        return flow
    }

    /**
     * isOnline reads back the value stored here.
     */
    override suspend fun setOnline(isOnline: Boolean) {
        dataStoreManager.saveOnlineStatus(isOnline)
    }

    override suspend fun fetchRoute(
        pickUp: LatLng,
        destination: LatLng,
    ): Flow<Result<Route>> {
        // Clearing first drops keys left by an earlier call, so the request carries only the four
        // coordinates below.
        stringCache.clear()
        stringCache.put("origin_latitude", pickUp.latitude.toString())
        stringCache.put("origin_longitude", pickUp.longitude.toString())
        stringCache.put("destination_latitude", destination.latitude.toString())
        stringCache.put("destination_longitude", destination.longitude.toString())
        val headers = apiHeaderProvider.buildRequestHeaders()
        val sessionData = DriverSessionState.driverSessionResponse
        // Sets or replaces the Authorization header with the session's token. With no session, the
        // safe call yields null, and toString turns it into the text "null".
        headers["Authorization"] = sessionData?.easyLocusToken.toString()
        return serviceCall { eMapApiService.easyLocusDirection(headers, stringCache) }
    }

    override suspend fun publishTaxiPosition(
        location: Location,
        isGetDriverBalance: Boolean,
    ): Flow<Result<TaxiPositionData>> {
        stringCache.clear()
        return serviceCall {
            // Because this sits inside the block, the headers and body are built only when
            // serviceCall runs it.
            val headers = apiHeaderProvider.buildRequestHeaders()
            val taxiPositionDTO = TaxiPositionDTO(
                location = location,
                parserUtil = parserUtil,
                driverId = rideOfferEventsManager.driverId,
                isGetDriverBalance = isGetDriverBalance
            ).generateTaxiPositionDTO()

            // The DTO's string form is sent as the JSON request body.
            val requestBody =
                taxiPositionDTO.toString().toRequestBody("application/json".toMediaType())
            return@serviceCall apiService.publishTaxiPosition(headers, requestBody)
        }
    }

    override suspend fun fetchHeatMap(location: Location): Flow<Result<HeatMapResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        // Encodes the position as a 12-character geohash, which the heat-map request uses in place
        // of raw coordinates.
        val geoHash = GeoHash.geoHashStringWithCharacterPrecision(location.latitude, location.longitude, 12)
        // The surge time is saved before the request is made, so it is recorded whether or not the
        // call succeeds.
        dbManager.saveLastSurgeTime(System.currentTimeMillis())
        return serviceCall { apiService.getHeapMapData(headers, geoHash) }
    }

    override suspend fun isOnline(): Boolean = dataStoreManager.getOnlineStatus()
}
