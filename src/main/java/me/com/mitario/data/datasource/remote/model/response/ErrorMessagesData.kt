/*
 * Error detail payload that Gson fills from JSON and that can be passed through Android Parcels.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order and with the
 * same types, or every later field is read misaligned. The billing boolean travels as an int, and
 * the nested bill travels as a presence flag followed by its own parcel data.
 */
package me.com.mitario.data.datasource.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import me.com.mitario.endpoints.session.data.BillData

data class ErrorMessagesData(
    @SerializedName("hash")
    var hash: String? = null,
    @SerializedName("is_billing")
    var billing: Boolean = false,
    @SerializedName("login")
    var login: String? = null,
    @SerializedName("bill")
    var bill: BillData? = null,
    @SerializedName("sanction_name")
    var sanctionName: String? = null,
    @SerializedName("reason")
    var sanctionReason: String? = null,
    @SerializedName("reason_advice")
    var sanctionAdvice: String? = null,
    @SerializedName("expirated_at")
    var expiratedAt: Long = 0,
    @SerializedName("driver_status")
    var driverStatus: String? = null,
    @SerializedName("driver_id")
    var driverId: String? = null,
    @SerializedName("emergency_number")
    var emergencyNumber: String? = null,
    @SerializedName("country")
    var country: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hash)
        parcel.writeInt(if (billing) 1 else 0)
        parcel.writeString(login)
        // Writes 0 for a missing bill, or 1 followed by its data, so the reader knows whether to
        // call BillData.CREATOR.
        if (bill == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            bill!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(sanctionName)
        parcel.writeString(sanctionReason)
        parcel.writeString(sanctionAdvice)
        // expiratedAt is a non-null Long, so it is written directly without a presence flag.
        parcel.writeLong(expiratedAt)
        parcel.writeString(driverStatus)
        parcel.writeString(driverId)
        parcel.writeString(emergencyNumber)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorMessagesData> {
        override fun createFromParcel(parcel: Parcel): ErrorMessagesData {
            // Reads in exactly the write order; for example, a flag of 0 after login yields a null
            // bill and moves straight on to sanctionName.
            return ErrorMessagesData(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else BillData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns empty slots for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<ErrorMessagesData?> {
            return arrayOfNulls(size)
        }
    }


}
