/*
 * Describes a selectable payment option and derives its white drawable from the payment ID.
 * convertToPaymentId maps the many API spellings onto the Type constants that this derivation
 * recognises. The icon is parcelled along with the ID and description, but the init block
 * recomputes it whenever an instance is built, including when it is rebuilt from a parcel.
 */
package me.com.mitario.domain.model.dataclass

import android.os.Parcel
import android.os.Parcelable
import me.com.mitario.R

class PaymentMethod(
        var paymentId: String? = null,
        var description: String? = null,
        var icon: Int = 0
) : Parcelable {

    /**
     * The constructor's icon argument is always replaced here. WALLET, a null ID and any
     * unrecognised ID all fall through to the cash icon.
     */
    init {
        icon = when (paymentId) {
            Type.MONEY -> R.drawable.ic_cash_white
            Type.REGULAR -> R.drawable.ic_easypay_white
            Type.CORPORATE -> R.drawable.ic_corporate_white
            Type.DEBIT_CARD -> R.drawable.ic_debit_white
            Type.CREDIT_CARD -> R.drawable.ic_credit_white
            else -> R.drawable.ic_cash_white
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(paymentId)
        writeString(description)
        writeInt(icon)
    }

    /**
     * Serves as a namespace for the payment ID strings that the init block and convertToPaymentId
     * compare against.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val WALLET = "wallet"
            const val MONEY = "money"
            const val REGULAR = "regular"    // regular for epay
            const val CORPORATE = "corporate"
            const val DEBIT_CARD = "debit_card"
            const val CREDIT_CARD = "credit_card"
        }
    }

    companion object {
        /**
         * Converts API's string into our payment ID.
         */
        fun convertToPaymentId(param: String) = when (param) {
            "cash" -> Type.MONEY
            "epay" -> Type.REGULAR
            "corporate" -> Type.CORPORATE
            "debit" -> Type.DEBIT_CARD
            "credit" -> Type.CREDIT_CARD
            "credit_card" -> Type.CREDIT_CARD
            "debit_card" -> Type.DEBIT_CARD
            "money" -> Type.MONEY
            "regular" -> Type.REGULAR
            "ccard" -> Type.CREDIT_CARD
            "credit_debit" -> Type.CREDIT_CARD
            else -> Type.MONEY
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(source: Parcel): PaymentMethod =
                    PaymentMethod(source.readString(), source.readString(), source.readInt())
            override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
        }
    }
}
