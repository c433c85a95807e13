package ol

interface RideRouteService {
    /**
     * Gives the same RouteResult as fetchCheckoutID, built from a different input type.
     */
    suspend fun fetchCheckoutIDForSavingCard(
        request: routing.RouteRequest
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<routing.RouteResult>>

    /**
     * The checkout's resource path, card type and payment method are passed on every call and are
     * not held by the interface.
     */
    suspend fun fetchHyperPayPaymentStatus(
        resourcePath: String,
        cardType: String,
        paymentMethod: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<auth.AuthToken>>

    suspend fun fetchCheckoutID(
        query: routing.RouteQuery
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<routing.RouteResult>>

    /**
     * Returns payment.HyperPaymentResponse wrapped in Result, like the other calls here.
     */
    suspend fun makeHyperPaymentForSavedCard(
        request: payment.HyperPaymentRequest
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<payment.HyperPaymentResponse>>
}
