package payment.status.error

import me.com.mitario.data.datasource.remote.model.response.ErrorResponse

/**
 * The body of a refused payment-status check (HTTP 400): the backend's error object.
 */
class PaymentStatusErrorResponse : ErrorResponse()
