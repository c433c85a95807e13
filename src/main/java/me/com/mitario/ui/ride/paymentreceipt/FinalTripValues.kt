/*
 * Carries the money figures and ride identifiers shown on the payment receipt, parsed from JSON by
 * Gson field names and passed between screens as a Parcelable. writeToParcel writes the three
 * doubles, each behind an int flag, then the four strings. CREATOR reads them back in exactly that
 * order, so adding or reordering a field means changing both sides together. Nulls survive the
 * round trip for every field.
 */
package me.com.mitario.ui.ride.paymentreceipt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FinalTripValues(
    @SerializedName("driverEarnings")
    var driverEarnings: Double? = null,
    @SerializedName("jeenyCommission")
    var jeenyCommission: Double? = null,
    @SerializedName("passengerCash")
    var passengerCash: Double? = null,
    @SerializedName("ride_id")
    var rideId: String? = null,
    @SerializedName("passenger_id")
    var passengerId: String? = null,
    @SerializedName("ride_time")
    var rideTime: String? = null,
    @SerializedName("passenger_name")
    var passengerName: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable double is preceded by a presence flag (0 = null, 1 = value)
        val earnings = driverEarnings
        if (earnings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(earnings)
        }
        val commission = jeenyCommission
        if (commission == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(commission)
        }
        val cash = passengerCash
        if (cash == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(cash)
        }
        // Strings come after all the doubles; writeString accepts null and readString gives it
        // back, so no flag is needed here.
        dest.writeString(rideId)
        dest.writeString(passengerId)
        dest.writeString(rideTime)
        dest.writeString(passengerName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinalTripValues> = object : Parcelable.Creator<FinalTripValues> {
            // Each readInt consumes a flag first, and the double after it is read only when the
            // flag is 1, so a null field leaves no double in the parcel to skip.
            override fun createFromParcel(source: Parcel): FinalTripValues =
                FinalTripValues(
                    driverEarnings = if (source.readInt() == 0) null else source.readDouble(),
                    jeenyCommission = if (source.readInt() == 0) null else source.readDouble(),
                    passengerCash = if (source.readInt() == 0) null else source.readDouble(),
                    rideId = source.readString(),
                    passengerId = source.readString(),
                    rideTime = source.readString(),
                    passengerName = source.readString(),
                )

            override fun newArray(size: Int): Array<FinalTripValues?> = arrayOfNulls(size)
        }
    }
}
