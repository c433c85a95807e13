/*
 * Holds the string values used for payment method, payment status and request status. Each set of
 * values is tied to a StringDef annotation so Android lint can check annotated String parameters
 * against it. A companion helper reports whether a method string is one of three of those methods.
 */
package me.com.mitario.data.datasource.remote.model.response.payment

import androidx.annotation.Keep
import androidx.annotation.StringDef

@Keep
class Payments {

    /**
     * SOURCE retention means the StringDef only guides lint at build time, so at runtime any
     * string, or null, can still reach a parameter annotated with it.
     */
    @StringDef(value = [PaymentMethod.CORPORATE, PaymentMethod.WALLET, PaymentMethod.MONEY, PaymentMethod.DEBIT_CARD, PaymentMethod.CREDIT_CARD, PaymentMethod.REGULAR])
    @Retention(AnnotationRetention.SOURCE)
    annotation class PaymentMethod {
        companion object {
            const val CORPORATE = "corporate"
            const val WALLET = "wallet"
            const val MONEY = "money"
            const val DEBIT_CARD = "debit_card"
            const val CREDIT_CARD = "credit_card"
            const val REGULAR = "regular"
        }
    }

    @StringDef(value = [PaymentStatus.PENDING, PaymentStatus.REJECTED, PaymentStatus.FINISHED, PaymentStatus.UNKNOWN])
    @Retention(AnnotationRetention.SOURCE)
    annotation class PaymentStatus {
        companion object {
            const val PENDING = "pending"
            const val REJECTED = "rejected"
            const val FINISHED = "finished"
            const val UNKNOWN = "unknown"
        }
    }

    @StringDef(value = [PaymentRequestStatus.DELETING_PAYMENT, PaymentRequestStatus.GETTING_PAYMENT, PaymentRequestStatus.POSTING_PAYMENT, PaymentRequestStatus.FULLY_SYNCED])
    @Retention(AnnotationRetention.SOURCE)
    annotation class PaymentRequestStatus {
        companion object {
            const val DELETING_PAYMENT = "deleting_payment"
            const val GETTING_PAYMENT = "getting_payment"
            const val POSTING_PAYMENT = "posting_payment"
            const val FULLY_SYNCED = "fully_synced"
        }
    }

    companion object {
        /**
         * Only MONEY, DEBIT_CARD and CREDIT_CARD are listed, so CORPORATE, WALLET and REGULAR
         * count as not simple.
         */
        private val simplePaymentMethodList = listOf(Payments.PaymentMethod.MONEY, Payments.PaymentMethod.DEBIT_CARD, Payments.PaymentMethod.CREDIT_CARD)

        fun isSimplePaymentMethod(@Payments.PaymentMethod paymentMethod: String?): Boolean {
            // Checks by exact string equality, so null or a value in another case, such as
            // "Money", gives false.
            return simplePaymentMethodList.contains(paymentMethod)
        }
    }
}
