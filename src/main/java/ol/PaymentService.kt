/*
 * Declares payment submission, remaining-amount lookup and taxi-meter publishing per ride, plus
 * deletion of a ride from the database by id.
 */
package ol

interface PaymentService {
    suspend fun deleteRideFromDB(rideId: String)

    suspend fun submitPayment(request: me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.endpoints.payment.PaymentResponse>>

    /**
     * Emits Result<Void?>, so a success carries no body to read.
     */
    suspend fun publishTaxiMeter(rideId: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<Void?>>

    /**
     * Looked up by rideId and wrapped in Result like the other calls.
     */
    suspend fun fetchRemainingAmount(rideId: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.payment.RemainingAmountStatusRes>>

}
