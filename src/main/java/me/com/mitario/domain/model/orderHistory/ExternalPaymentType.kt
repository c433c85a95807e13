/*
 * Lists the two payment types and lets them cross Android Parcels by writing each constant's name
 * and reading it back with valueOf. fromCode turns a text code into a type, ignoring case and
 * falling back to COD.
 */
package me.com.mitario.domain.model.orderHistory

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

enum class ExternalPaymentType : Parcelable {
    COD, PREPAID;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalPaymentType> = object : Parcelable.Creator<ExternalPaymentType> {
            override fun createFromParcel(parcel: Parcel): ExternalPaymentType {
                // Throws if the string read is null or is not an exact constant name;
                // writeToParcel only ever writes name, so a matching pair of calls round-trips.
                return ExternalPaymentType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ExternalPaymentType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Get ExternalPaymentType from its code.
         * @param code Payment type code.
         * @return Corresponding payment type, COD if none matches.
         */
        @JvmStatic
        fun fromCode(code: String): ExternalPaymentType {
            if (code.isNotEmpty()) {
                // Uppercasing with a fixed Locale.US makes "cod" or "Cod" match COD whatever the
                // device locale.
                ExternalPaymentType.values()
                        .firstOrNull { it.name == code.uppercase(Locale.US) }
                        ?.let { return it }
            }
            return ExternalPaymentType.COD
        }
    }
}
