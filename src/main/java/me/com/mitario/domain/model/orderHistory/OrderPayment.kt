/*
 * Holds one order's payment amounts, currency symbol, method, status and timestamps as a
 * Parcelable, whose parceling @Parcelize generates from the primary constructor's properties. When
 * built directly, amounts default to 0.0 and text fields to null.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.com.mitario.data.datasource.remote.model.response.orderHistory.OrderPaymentData

/**
 * Domain model for Order Payment details
 * Contains payment information and amounts
 */
@Parcelize
open class OrderPayment(
    var deliveryCharges: Double? = 0.0,
    var orderPrice: Double? = 0.0,
    var cSymbol: String? = null,
    var paymentMethod: String? = null,
    var status: String? = null,
    var amountPaid: Double? = 0.0,
    var amountDue: Double? = 0.0,
    var amountPaidFromWallet: Double? = 0.0,
    var createdAt: String? = null,
    var updatedAt: String? = null
) : Parcelable {

    /**
     * Each explicit argument overrides its default, so a null orderPaymentData, or a null field in
     * it, leaves that amount null rather than 0.0.
     */
    constructor(orderPaymentData: OrderPaymentData?) : this(
        deliveryCharges = orderPaymentData?.deliveryCharges,
        orderPrice = orderPaymentData?.orderPrice,
        cSymbol = orderPaymentData?.cSymbol,
        paymentMethod = orderPaymentData?.paymentMethod,
        status = orderPaymentData?.status,
        amountPaid = orderPaymentData?.amountPaid,
        amountDue = orderPaymentData?.amountDue,
        amountPaidFromWallet = orderPaymentData?.amountPaidFromWallet,
        createdAt = orderPaymentData?.createdAt,
        updatedAt = orderPaymentData?.updatedAt
    )
}
