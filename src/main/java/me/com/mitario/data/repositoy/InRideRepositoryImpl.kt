/*
 * Submits a ride's payment details to ApiService.getPaymentByLocation. The details go as string
 * parameters in the stringCache map inherited from ApiHelper, with headers from the inherited
 * apiHeaderProvider.
 */
package me.com.mitario.data.repositoy

import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.remote.model.request.payment.BillingPaymentRequest
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import ol.BillingPaymentService

class InRideRepositoryImpl(
    private val apiService: ApiService,
    private val mApiHeaderProvider: HeaderProvider,
    private val mSharedPrefs: PreferenceStore,
    private val dbManager: DBManager
) : ApiHelper(mApiHeaderProvider, mSharedPrefs), BillingPaymentService {

    override suspend fun payByLocation(request: BillingPaymentRequest) = with(this) {
        val headers = apiHeaderProvider.buildRequestHeaders()
        // query parameters are collected in the map shared through ApiHelper
        stringCache.clear()
        // Numbers become text through toString, so lng 46.7 is sent as "46.7" under the key
        // "long".
        stringCache["long"] = request.lng.toString()
        stringCache["lat"] = request.lat.toString()
        // rideID is stored without conversion, so it must already be a String.
        stringCache["ride_id"] = request.rideID
        stringCache["ride_value"] = request.rideValue.toString()
        stringCache["ride_time"] = request.rideTime.toString()
        stringCache["ride_distance"] = request.rideDistance.toString()
        serviceCall { apiService.getPaymentByLocation(headers, stringCache) }
    }
}
