package ol

interface RideRouteService {
    /**
     * Gives the same RouteResult as calculateRouteQuery, built from a different input type.
     */
    suspend fun calculateRoute(
        request: al.RouteRequest
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<al.RouteResult>>

    /**
     * Credentials and scope are passed on every call and are not held by the interface.
     */
    suspend fun fetchAuthToken(
        clientId: String,
        clientSecret: String,
        scope: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<cl.AuthToken>>

    suspend fun calculateRouteQuery(
        query: al.RouteQuery
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<al.RouteResult>>

    /**
     * Returns payment.HyperPaymentResponse wrapped in Result, like the other calls here.
     */
    suspend fun fetchFare(
        request: payment.HyperPaymentRequest
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<payment.HyperPaymentResponse>>
}
