/*
 * Carries the server's ride and position state for a driver, filled by Gson from the JSON keys in
 * the annotations, and passed between Android components as a Parcelable. writeToParcel writes
 * every field in constructor order, and CREATOR.createFromParcel reads them back in that same
 * order, passing them to the constructor by position. Booleans travel as 1 or 0 ints. The ride
 * offer list is prefixed by a presence flag and its size. The balance is written with writeValue
 * and read with readValue.
 */
package me.com.mitario.data.datasource.remote.model.response.taxiposition

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import me.com.mitario.data.datasource.remote.model.response.DriverBalance

/**
 * balance is the only constructor parameter without a default, so every direct construction must
 * supply a DriverBalance.
 */
data class TaxiPositionData(
    @SerializedName("ride_offers") var rideOffers: List<RideOfferData>? = null,
    @SerializedName("has_order_offers") var hasOrderOffers: Boolean = false,
    @SerializedName("canceled") var canceled: Boolean = false,
    @SerializedName("ride_updated_at") var rideUpdatedAt: String? = null,
    @SerializedName("nearby_customer") var allowBoarding: Boolean = false,
    @SerializedName("can_cancel") var enableCancelRide: Boolean = false,
    @SerializedName("enable_no_show") var enableNoShow: Boolean = false,
    @SerializedName("enable_no_show_countdown") var enableNoShowCountdown: Boolean = false,
    @SerializedName("enable_no_show_time_in_seconds") var secondsToEnableNoShow: Int = 0,
    @SerializedName("start_taximeter") var startTaximeter: Boolean = false,
    @SerializedName("list_offer_show_time") var offerShowTime: Int = 0,

    @SerializedName("message")
    val message: String? = null,
    // this flag when its true means we need show driver a specific screen to verify something
    @SerializedName("verification_required") val verificationRequired: Boolean = false,
    // this flag when its true means driver can skip the verification screen
    @SerializedName("can_skip_verification") var canSkipVerification: Boolean = false,
    // skip_after means we need enable the skip button after X seconds.
    @SerializedName("skip_after") val skipAfter: Int = 0,
    @SerializedName("verification_screen_expiry") val verificationScreenExpiry: Int = 0,
    @SerializedName("is_second_ride_cancel") var isCancelSecondRide: Boolean = false,
    @SerializedName("blocked_user_data") var blockUserData : Boolean=false,

    @SerializedName("balance") var balance :DriverBalance


) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxiPositionData> = object : Parcelable.Creator<TaxiPositionData> {
            // The reads must follow writeToParcel exactly, because the parcel has no field names.
            // Swapping two reads would shift every later value into the wrong parameter. For
            // example, a null rideOffers writes a single 0, so only one int is consumed here
            // before hasOrderOffers is read.
            override fun createFromParcel(parcel: Parcel): TaxiPositionData {
                return TaxiPositionData(
                    // presence flag, then the list size
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        MutableList(size) { RideOfferData.CREATOR.createFromParcel(parcel) }
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readValue(TaxiPositionData::class.java.classLoader) as DriverBalance

                )
            }

            // Returns an all-null array of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<TaxiPositionData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added, removed or reordered here must be changed in the same position in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Two offers are written as 1, then 2, then each offer's own writeToParcel output, which
        // RideOfferData.CREATOR reads back one by one.
        rideOffers.let { list ->
            if(list == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(list.size)
                list.forEach { it.writeToParcel(out, flags) }
            }
        }
        // Each flag is written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (hasOrderOffers) 1 else 0)
        out.writeInt(if (canceled) 1 else 0)
        out.writeString(rideUpdatedAt)
        out.writeInt(if (allowBoarding) 1 else 0)
        out.writeInt(if (enableCancelRide) 1 else 0)
        out.writeInt(if (enableNoShow) 1 else 0)
        out.writeInt(if (enableNoShowCountdown) 1 else 0)
        out.writeInt(secondsToEnableNoShow)
        out.writeInt(if (startTaximeter) 1 else 0)
        out.writeInt(offerShowTime)
        out.writeString(message)
        out.writeInt(if(verificationRequired) 1 else 0)
        out.writeInt(if(canSkipVerification) 1 else 0)
        out.writeInt(skipAfter)
        out.writeInt(verificationScreenExpiry)
        out.writeInt(if(isCancelSecondRide) 1 else 0)
        out.writeInt(if(blockUserData) 1 else 0)
        // writeValue writes a type tag before the object, so readValue can rebuild it with the
        // class loader. DriverBalance must be a type Parcel.writeValue supports, such as a
        // Parcelable or a Serializable.
        out.writeValue(balance)
    }

}
