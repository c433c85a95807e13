/*
 * Serves the four payment requests of RideRouteService by forwarding each to the matching
 * ApiService method. Every method follows one order: it builds headers through the
 * apiHeaderProvider inherited from ApiHelper, then gives serviceCall, with false, a lambda that
 * makes the ApiService request with those headers. Only the payment-status call reshapes its
 * input, packing its three strings into a map.
 */
package me.com.mitario.data.repositoy

import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import payment.HyperPaymentRequest
import ol.RideRouteService
import routing.RouteQuery
import routing.RouteRequest

class HyperPayRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore
) : ApiHelper(apiHeaderProvider, sharedPrefs), RideRouteService {

    /**
     * Headers are built outside the lambda, so they exist before serviceCall runs the request.
     */
    override suspend fun fetchCheckoutIDForSavingCard(checkoutIDSaveCardRequest: RouteRequest) = with(this) {
        val headers = apiHeaderProvider.buildRequestHeaders()
        serviceCall(false) { apiService.fetchCheckoutIDForSavingCard(headers, checkoutIDSaveCardRequest) }
    }

    override suspend fun fetchHyperPayPaymentStatus(
        resourcePath: String,
        cardType: String,
        paymentMethod: String
    ) = with(this) {
        // Keys repeat the parameter names, so resourcePath "/x", cardType "VISA" and paymentMethod
        // "card" become {resourcePath=/x, cardType=VISA, paymentMethod=card}.
        val params =
            mapOf(
                "resourcePath" to resourcePath, "cardType" to cardType,
                "paymentMethod" to paymentMethod
            )
        val headers = apiHeaderProvider.buildRequestHeaders()
        serviceCall(false) { apiService.fetchHyperPayPaymentStatus(headers, params) }
    }

    override suspend fun fetchCheckoutID(checkoutIDRequest: RouteQuery) = with(this) {
        val headers = apiHeaderProvider.buildRequestHeaders()
        serviceCall(false) { apiService.fetchCheckoutID(headers, checkoutIDRequest) }
    }

    override suspend fun makeHyperPaymentForSavedCard(hyperPaymentRequest: HyperPaymentRequest) = with(this) {
        val headers = apiHeaderProvider.buildRequestHeaders()
        serviceCall(false) { apiService.makeHyperPaymentForSavedCard(headers, hyperPaymentRequest) }
    }
}
