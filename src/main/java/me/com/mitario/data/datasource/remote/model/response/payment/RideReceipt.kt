/*
 * Holds the money breakdown of one ride as 25 Double amounts, read by Gson from the JSON keys
 * named in each SerializedName, and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the amounts in declaration order, and CREATOR rebuilds a receipt by reading
 * them back by position into the primary constructor. The parcel holds only raw doubles, with no
 * names or tags, so the write list and the read list must keep the same order and the same count.
 */
package me.com.mitario.data.datasource.remote.model.response.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every amount defaults to 0.0, so a Kotlin caller can build an all-zero receipt with
 * RideReceipt() or set only a few named amounts.
 */
data class RideReceipt(
    @SerializedName("ride_value") val rideValue: Double = 0.0,
    @SerializedName("vat_on_ride_value") val vatOnRideValue: Double = 0.0,
    @SerializedName("surcharge") val surcharge: Double = 0.0,
    @SerializedName("vat_on_surcharge") val vatOnSurcharge: Double = 0.0,
    @SerializedName("cancellation_fine") val cancellationFine: Double = 0.0,
    @SerializedName("vat_on_cancellation_fine") val vatOnCancellationFine: Double = 0.0,
    @SerializedName("ride_hailing_surcharge") val rideHailingSurcharge: Double = 0.0,
    @SerializedName("intercity_surcharge") val interCitySurcharge: Double = 0.0,
    @SerializedName("vat_on_intercity_surcharge") val vatOnInterCitySurcharge: Double = 0.0,
    @SerializedName("vat_on_ride_hailing_surcharge") val vatOnRideHailingSurcharge: Double = 0.0,
    @SerializedName("sub_total") val subTotal: Double = 0.0,
    @SerializedName("discount") val discount: Double = 0.0,
    @SerializedName("vat_on_discount") val vatOnDiscount: Double = 0.0,
    @SerializedName("value_added_tax") val valueAddedTax: Double = 0.0,
    @SerializedName("total_amount_with_tax") val totalAmountWithTax: Double = 0.0,
    @SerializedName("unrounded_ride_final_value") val unroundedRideFinalValue: Double = 0.0,
    @SerializedName("fee_charged_by_percentage") val feeChargedByPassenger: Double = 0.0,
    @SerializedName("fee_value") val feeValue: Double = 0.0,
    @SerializedName("driver_earnings") val driverEarnings: Double = 0.0,
    @SerializedName("cash_to_be_collected") val cashToBeCollected: Double = 0.0,
    @SerializedName("passenger_wallet") val passengerWallet: Double = 0.0,
    @SerializedName("wallet_adjustment") val walletAdjustment: Double = 0.0,
    @SerializedName("jeeny_commission") val jeenyCommission: Double = 0.0,
    @SerializedName("adjusted_distance") val adjustedDistance: Double = 0.0,
    @SerializedName("adjusted_duration") val adjustedDuration: Double = 0.0
) : Parcelable {
    // Returns 0 because the parcel holds only plain doubles and no file descriptors.
    override fun describeContents(): Int = 0
    // To add an amount, write it here and read it at the same position in createFromParcel. If two
    // writes were swapped, for example surcharge and vatOnSurcharge, each value would land in the
    // other field when read, with no error.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(rideValue)
        out.writeDouble(vatOnRideValue)
        out.writeDouble(surcharge)
        out.writeDouble(vatOnSurcharge)
        out.writeDouble(cancellationFine)
        out.writeDouble(vatOnCancellationFine)
        out.writeDouble(rideHailingSurcharge)
        out.writeDouble(interCitySurcharge)
        out.writeDouble(vatOnInterCitySurcharge)
        out.writeDouble(vatOnRideHailingSurcharge)
        out.writeDouble(subTotal)
        out.writeDouble(discount)
        out.writeDouble(vatOnDiscount)
        out.writeDouble(valueAddedTax)
        out.writeDouble(totalAmountWithTax)
        out.writeDouble(unroundedRideFinalValue)
        out.writeDouble(feeChargedByPassenger)
        out.writeDouble(feeValue)
        out.writeDouble(driverEarnings)
        out.writeDouble(cashToBeCollected)
        out.writeDouble(passengerWallet)
        out.writeDouble(walletAdjustment)
        out.writeDouble(jeenyCommission)
        out.writeDouble(adjustedDistance)
        out.writeDouble(adjustedDuration)
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field on RideReceipt, which is where the Android
         * Parcel code looks it up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RideReceipt> = object : Parcelable.Creator<RideReceipt> {
            override fun createFromParcel(parcel: Parcel): RideReceipt {
                // Arguments are passed by position: the first read fills rideValue and the 25th
                // fills adjustedDuration, the same order as writeToParcel. A missing or extra read
                // shifts every value after it into the wrong field.
                return RideReceipt(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                )
            }

            // Gives the platform an array of nulls of the requested size, which it fills when it
            // reads an array of receipts.
            override fun newArray(size: Int): Array<RideReceipt?> {
                return arrayOfNulls(size)
            }

        }
    }
}
