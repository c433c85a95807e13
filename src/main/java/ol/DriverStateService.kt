/*
 * Declares calls for driver availability, online status, position publishing, and route and
 * heat-map lookups. Most of them emit a Result through a Flow. setOnline and isOnline instead take
 * and return a Boolean directly.
 */
package ol

interface DriverStateService {
    suspend fun updateDriverState(availability: me.com.mitario.models.Availability): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.DriverStateResponse>>
    suspend fun setOnline(online: Boolean)
    /**
     * Both points are map LatLngs; their order decides which end is from and which is to.
     */
    suspend fun fetchRoute(from: com.google.android.gms.maps.model.LatLng, to: com.google.android.gms.maps.model.LatLng): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.local.entity.ride.Route>>
    /**
     * The online flag is passed in with each call, alongside the Location.
     */
    suspend fun publishTaxiPosition(
        location: android.location.Location,
        isOnline: Boolean
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.taxiposition.TaxiPositionData>>
    suspend fun fetchHeatMap(location: android.location.Location): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.HeatMapResponse>>
    /**
     * Returns a plain Boolean, not a Flow, so a caller gets one value per call rather than a
     * stream of updates.
     */
    suspend fun isOnline(): Boolean
}
