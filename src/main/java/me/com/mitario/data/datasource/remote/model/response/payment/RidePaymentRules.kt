/*
 * Holds a ride's payment amounts as a Parcelable so they can be passed between Android components.
 * Passenger cash is changed only through the two setters, which round it with the formatter. It is
 * read through passengerCash or the display formatter. The change-limit check compares the cash
 * left after a payment with the formatter's limit. writeToParcel and CREATOR rely on the same
 * field order.
 */
package me.com.mitario.data.datasource.remote.model.response.payment

import android.os.Parcel
import android.os.Parcelable
import me.com.mitario.domain.rules.MoneyFormatter

data class RidePaymentRules(
    var rideValue: Float = 0f,
    var rideSurcharge: Double = 0.0,
    var mRideHailingSurcharge: Double = 0.0,
    var rideVAT: Double = 0.0,
    var mPassengerRideVat: Double = 0.0,
    var rideCancellationFine: Double = 0.0,
    var passengerWallet: Double = 0.0,
    var mPassengerCash: Double = 0.0,
    var surgeMultiplier: Double = 0.0,
    var mIntercitySurcharge: Double = 0.0
) : Parcelable {
    /**
     * Read-only view of mPassengerCash. Writes go through the setters so the value is always
     * rounded by a MoneyFormatter.
     */
    val passengerCash: Double
        get() = mPassengerCash

    // Ride value, surcharge, VAT and cancellation fine go through the currency rules; the rest is stored as given.
    constructor(
        rideValue: Float,
        rideSurcharge: Double,
        rideVAT: Double,
        rideCancellationFine: Double,
        passengerWallet: Double,
        surgeMultiplier: Double,
        passengerRideVat: Double,
        rideHailingSurcharge: Double,
        intercitySurcharge: Double,
        currencyRules: MoneyFormatter
    ) : this() {
        this.surgeMultiplier = surgeMultiplier
        // parseAmount works on Double, so the Float is widened for parsing and narrowed back,
        // which can lose precision.
        this.rideValue = currencyRules.parseAmount(rideValue.toDouble()).toFloat()
        this.rideSurcharge = currencyRules.parseAmount(rideSurcharge)
        mRideHailingSurcharge = rideHailingSurcharge
        this.rideVAT = currencyRules.parseAmount(rideVAT)
        mPassengerRideVat = passengerRideVat
        this.rideCancellationFine = currencyRules.parseAmount(rideCancellationFine)
        this.passengerWallet = passengerWallet
        mIntercitySurcharge = intercitySurcharge
    }

    fun getPassengerCashToDisplay(currencyRules: MoneyFormatter, round: Boolean): String {
        return currencyRules.formatRoundedValue(mPassengerCash, round)
    }

    fun getRideChangeLimitToDisplay(currencyRules: MoneyFormatter, round: Boolean): String {
        return currencyRules.formatRoundedValue(currencyRules.getRideChangeLimit(), round)
    }

    /**
     * Example: with 50 cash and a payment of 20, the rounded 30 is compared with the limit. A
     * limit of 25 gives true, and a limit of exactly 30 gives false because the test is strict.
     */
    fun isRideChangeLimitExceeds(currencyRules: MoneyFormatter, cashPayment: Double): Boolean {
        return currencyRules.parseRoundedValue(mPassengerCash - cashPayment) > currencyRules.getRideChangeLimit()
    }

    /**
     * Overwrites passenger cash with the rounded promoDiscount, the same effect as
     * setPassengerCash.
     */
    fun setDiscountAndFinalValues(currencyRules: MoneyFormatter, promoDiscount: Double) {
        mPassengerCash = currencyRules.parseRoundedValue(promoDiscount)
    }

    fun setPassengerCash(currencyRules: MoneyFormatter, passengerCash: Double) {
        mPassengerCash = currencyRules.parseRoundedValue(passengerCash)
    }

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel, or restored fields shift into
     * each other.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(rideValue)
        out.writeDouble(rideSurcharge)
        out.writeDouble(mRideHailingSurcharge)
        out.writeDouble(rideVAT)
        out.writeDouble(mPassengerRideVat)
        out.writeDouble(rideCancellationFine)
        out.writeDouble(passengerWallet)
        out.writeDouble(mPassengerCash)
        out.writeDouble(surgeMultiplier)
        out.writeDouble(mIntercitySurcharge)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RidePaymentRules> = object : Parcelable.Creator<RidePaymentRules> {
            // Ten arguments, a Float then nine Doubles, resolve to the primary constructor. The
            // restored values are stored as read, without passing through the currency rules
            // again.
            override fun createFromParcel(`in`: Parcel) = RidePaymentRules(
                    `in`.readFloat(), `in`.readDouble(), `in`.readDouble(), `in`.readDouble(),
                    `in`.readDouble(), `in`.readDouble(), `in`.readDouble(), `in`.readDouble(),
                    `in`.readDouble(), `in`.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<RidePaymentRules>(size)
        }
    }
}
