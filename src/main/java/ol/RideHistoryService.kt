/*
 * Declares ride history lookups for the closed week, the last week and a given month, each
 * emitting a Result-wrapped RideHistoryResponse. It also declares two direct list reads, one for
 * payment methods and one for job labels.
 */
package ol

interface RideHistoryService {
    suspend fun fetchClosedWeekHistory(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.RideHistoryResponse>>
    /**
     * Two Int parameters in a row; name them so month and year are not swapped.
     */
    suspend fun fetchMonthlyHistory(
        month: Int,
        year: Int
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.RideHistoryResponse>>

    /**
     * Returns a List directly rather than a Flow of Result, and its elements are local entity
     * objects.
     */
    suspend fun fetchPaymentMethods(): List<me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity>
    suspend fun fetchLastWeekHistory(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.RideHistoryResponse>>
    /**
     * Like fetchPaymentMethods, gives back a plain List of local entities with no Result wrapper.
     */
    suspend fun fetchJobLabels(): List<me.com.mitario.data.datasource.local.entity.driver_session.JobHistoryLabelEntity>
}
