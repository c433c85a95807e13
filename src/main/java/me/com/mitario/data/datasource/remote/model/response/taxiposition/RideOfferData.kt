/*
 * Holds one ride offer, filled by Gson from the JSON keys in the annotations, and passes it
 * between Android components as a Parcelable. writeToParcel writes the fields in constructor
 * order, and the CREATOR's createFromParcel reads them back in that same order. Each nullable
 * nested object, and the nullable surge multiplier, is preceded by an int flag: 0 for null, 1 for
 * present. Booleans travel as ints. Adding, removing or reordering a field means changing both
 * methods in step, or every later value is read from the wrong bytes.
 */
package me.com.mitario.data.datasource.remote.model.response.taxiposition

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import me.com.mitario.data.datasource.local.entity.ride.Route

/**
 * When built in code, pickup and destination start as empty AddressData objects rather than null,
 * and the offer timeout defaults to 15 seconds. isOrder has no default, so every constructor call
 * must supply it.
 */
data class RideOfferData(@SerializedName("ride_request_id") var rideRequestId: String? = null,
                         @SerializedName("title") var title: String? = null,
                         @SerializedName("color") var color: String? = null,
                         @SerializedName("lat") var lat: Double = 0.0,
                         @SerializedName("lng") var lng: Double = 0.0,
                         @SerializedName("street") var street: String? = null,
                         @SerializedName("number") var number: String? = null,
                         @SerializedName("neighborhood") var neighborhood: String? = null,
                         @SerializedName("reference") var reference: String? = null,
                         @SerializedName("city") var city: String? = null,
                         @SerializedName("state") var state: String? = null,
                         @SerializedName("pickup") var pickup: AddressData? = AddressData(),
                         @SerializedName("destination") var destination: AddressData? = AddressData(),
                         @SerializedName("initial_payment_method") var paymentMethod: PaymentMethodData? = null,
                         @SerializedName("service_type") var serviceType: String? = null,
                         @SerializedName("surge_multiplier") var surgeMultiplier: Double? = 0.0,
                         @SerializedName("offer_show_time") var rideOfferTimeoutInSeconds: Int = 15,
                         @SerializedName("tip") var tip: Int = 0,
                         @SerializedName("use_google_estimates") var useGoogleEstimates: Boolean = false,
                         @SerializedName("estimated_fare") var estimatedFare: RideData.EstimatedFare? = null,
                         @SerializedName("google_directions_route") var googleDirectionsRoute: Route? = null,
                         @SerializedName("is_order") var isOrder: Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideOfferData> = object : Parcelable.Creator<RideOfferData> {
            override fun createFromParcel(source: Parcel): RideOfferData {
                // Arguments are positional, so each read must match the write at the same
                // position. For example, a null surge multiplier was written as a single 0. The
                // let then returns null without consuming a double, and the next readInt correctly
                // picks up the timeout.
                return RideOfferData(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readDouble(),
                        source.readDouble(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt().let { if (it == 0) null else AddressData.CREATOR.createFromParcel(source) },
                        source.readInt().let { if (it == 0) null else AddressData.CREATOR.createFromParcel(source) },
                        source.readInt().let { if (it == 0) null else PaymentMethodData.CREATOR.createFromParcel(source) },
                        source.readString(),
                        source.readInt().let { if (it == 0) null else source.readDouble() },
                        source.readInt(),
                        source.readInt(),
                        source.readInt() != 0,
                        source.readInt().let { if (it == 0) null else RideData.EstimatedFare.CREATOR.createFromParcel(source) },
                        if (source.readInt() != 0) Route.CREATOR.createFromParcel(source) else null,
                        source.readInt() != 0
                )
            }

            // Gives the framework an empty typed array to fill when it unparcels lists or arrays
            // of offers.
            override fun newArray(size: Int): Array<RideOfferData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 0 means the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(rideRequestId)
            writeString(title)
            writeString(color)
            // lat and lng are non-null primitives, so they are written without a presence flag.
            writeDouble(lat)
            writeDouble(lng)
            writeString(street)
            writeString(number)
            writeString(neighborhood)
            writeString(reference)
            writeString(city)
            writeString(state)
            // Copying the var property into a local val lets the null check smart-cast it. The
            // flag 1 then precedes the nested object's own fields, which its CREATOR reads back.
            val pickup = this@RideOfferData.pickup
            if (pickup == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pickup.writeToParcel(this, flags)
            }
            val destination = this@RideOfferData.destination
            if (destination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                destination.writeToParcel(this, flags)
            }
            val paymentMethod = this@RideOfferData.paymentMethod
            if (paymentMethod == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paymentMethod.writeToParcel(this, flags)
            }
            writeString(serviceType)
            // surgeMultiplier is a nullable Double, so it gets a flag like the nested objects,
            // even though it is a plain number.
            val surgeMultiplier = this@RideOfferData.surgeMultiplier
            if (surgeMultiplier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(surgeMultiplier)
            }
            // The timeout and tip are non-null Ints and are written directly.
            writeInt(rideOfferTimeoutInSeconds)
            writeInt(tip)
            // The boolean becomes 1 or 0, and createFromParcel turns it back with != 0.
            writeInt((if (useGoogleEstimates) 1 else 0))
            val estimatedFare = this@RideOfferData.estimatedFare
            if (estimatedFare == null) {
                writeInt(0)
            } else {
                writeInt(1)
                estimatedFare.writeToParcel(this, flags)
            }
            // This flag is read back by the if expression, not by let, but it has the same 0/1
            // meaning.
            val googleDirectionsRoute = this@RideOfferData.googleDirectionsRoute
            if (googleDirectionsRoute == null) {
                writeInt(0)
            } else {
                writeInt(1)
                googleDirectionsRoute.writeToParcel(this, flags)
            }
            // isOrder must stay the final write, because it is the final read in createFromParcel.
            writeInt((if (isOrder) 1 else 0))
        }
    }
}
