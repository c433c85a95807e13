/*
 * Sends payment, taximeter and remaining-amount requests through ApiHelper's serviceCall with
 * headers from the header provider, and deletes rides from the local database. Each of the three
 * network methods clears stringCache before its request. submitPayment collects its own result
 * flow through PaymentResultHandler before returning it, so a successful response's rating configs
 * reach DriverSessionState. publishTaxiMeter builds its request body from the TaximeterManager
 * object and the current ride in DriverSessionState.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ol.PaymentService
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest
import me.com.mitario.endpoints.payment.PaymentResponse
import me.com.mitario.data.datasource.remote.model.response.payment.RemainingAmountStatusRes
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.TaximeterRideRequest
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore

class PaymentRepositoryImpl(
    private val apiService: ApiService,
    private val mApiHeaderProvider: HeaderProvider,
    private val mSharedPrefs: PreferenceStore,
    private val dbManager: DBManager
) : ApiHelper(
    mApiHeaderProvider,
    mSharedPrefs
), PaymentService {

    // Keeps the passenger rating configs delivered with a successful payment response.
    private object PaymentResultHandler : FlowCollector<Result<PaymentResponse>> {

        override suspend fun emit(value: Result<PaymentResponse>) {

            // Only a Success result writes to DriverSessionState, so an error result leaves
            // previously stored configs in place.
            if (value is Result.Success<PaymentResponse>) {
                val paymentResponse = value.data

                // A Success with null data or null configs still overwrites the stored value with
                // null.
                DriverSessionState.ratePassengerConfigs =
                    paymentResponse?.ratePassengerConfigs

            }
        }
    }

    private suspend fun executeRequest(flow: Flow<Result<PaymentResponse>>) {
        // collect suspends until the flow completes, so the caller waits for the whole request
        // before getting the flow back.
        flow.collect(PaymentResultHandler)
    }

    override suspend fun submitPayment(
        paymentRequest: PaymentRequest
    ): Flow<Result<PaymentResponse>> {

        val headers = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()

        return serviceCall {
            apiService.postPayment(headers, paymentRequest)
        }.also {

            // also hands back the same flow object after this collection has finished.
            executeRequest(it)

        }
    }

    override suspend fun publishTaxiMeter(
        rideID: String,
    ): Flow<Result<Void>> {
        stringCache.clear()

        val headers = apiHeaderProvider.buildRequestHeaders()
        // The gzip header is written into the map returned by buildRequestHeaders, so that map
        // must be mutable.
        headers["Content-Encoding"] = "gzip"

        val taxiManager = TaximeterManager

        // Numeric meter values are sent as strings; carService and taximeterType fall back to
        // empty strings when there is no current ride or it has no taximeter params.
        val taxiMeterRide = TaximeterRideRequest(
            gpsPrecisionJson = taxiManager.gpsPrecisionJson,
            discount = taxiManager.discountPercentage.toString(),
            price = taxiManager.price.toString(),
            driverPrice = taxiManager.driverPrice.toString(),
            durationWithoutWaiting = taxiManager.distanceInKm.toString(),
            durationWithWaiting = taxiManager.durationInMinutes.toString(),
            waitingTime = taxiManager.waitingTimeInMinutes.toString(),
            carService = DriverSessionState.currentRide?.taximeterParams?.carService ?: "",
            taximeterType = DriverSessionState.currentRide?.taximeterParams?.taximeterType ?: "",
            formulaJson = taxiManager.formulaJson ?: "",
            pointsJson = taxiManager.pointsJson,
        )

        return serviceCall {
            apiService.publishTaxiMeter(
                headers,
                rideID,
                taxiMeterRide,
            )
        }
    }

    override suspend fun fetchRemainingAmount(rideID: String): Flow<Result<RemainingAmountStatusRes>> {
        stringCache.clear()

        val headers = apiHeaderProvider.buildRequestHeaders()

        return serviceCall {
            apiService.getApplePayRemainingAmount(headers, rideID)
        }
    }

    override suspend fun deleteRideFromDB(rideId: String) {
        // Local only: no headers are built, no network call is made and stringCache is not
        // cleared.
        dbManager.deleteRideFromDB(rideId)

    }
}
