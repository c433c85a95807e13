package me.com.mitario.data.datasource.remote.model.response.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.com.mitario.endpoints.payment.PaymentByLocationResponse

/**
 * The fare the server returned for the finished ride, with the price the taximeter settled on;
 * handed from the in-ride screen to the charge and remaining-amount screens as a nav argument.
 */
@Parcelize
data class FinalPaymentValues(
    val paymentDetails: PaymentByLocationResponse,
    val taximeterPrice: Double,
) : Parcelable
