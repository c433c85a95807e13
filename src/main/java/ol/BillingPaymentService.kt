/*
 * Declares a suspending call that sends a billing payment request and emits a Result-wrapped
 * location payment response through a Flow.
 */
package ol

interface BillingPaymentService {
    suspend fun payByLocation(billingPaymentRequest: me.com.mitario.data.datasource.remote.model.request.payment.BillingPaymentRequest): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.endpoints.payment.PaymentByLocationResponse>>
}
