/*
 * Holds one ride's booking, pricing and payment data and lets it travel between Android components
 * as a Parcelable. calculateFare rounds a fare with the ride's own currency formula.
 * getPaymentMethods reduces the payment method to a fixed set of ids. writeToParcel and
 * CREATOR.createFromParcel work as a pair: each field is written and read in one fixed order, with
 * a 0/1 int flag before each nullable nested object, enum or boxed value, so a change to one side
 * must be mirrored in the other.
 */
package me.com.mitario.data.datasource.local.entity.ride

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Date
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.utils.FareFormulas

/**
 * Every property has a default except taxiMeterConfigs, so constructor callers must pass it, even
 * as null. CREATOR passes all 27 arguments by position, in declaration order.
 */
class RideEntity(var rideId: String = "", var destination: DestinationAddressEntity? = null, var pickup: PickupAddressEntity? = null, var passenger: PassengerEntity? = null, var labelCallPassenger: String? = null, var status: RideStatus? = null, var isOrder: Boolean = false, var taximeterParams: TaximeterParamsEntity? = null, var currencyRoundFormula: String? = null, var paymentPreAuthorized: Boolean = false, var paymentMaxPreAuthorizedValue: Double = -1.0, var fareEstimate: Double = 0.0, var cancellationFine: Double = 0.0, var walletPayment: Boolean = false, var discount: Double = 0.0, var discountType: String? = "fixed", var maxDiscount: Double? = 0.0, var paymentMethod: PaymentMethodEntity? = null, var carpoolEnabled: Boolean = false, var updatedAt: Date? = Date(), var surgeMultiplier: Double = 0.0, var forceRequestPaymentPin: Boolean = false, var extraValueMaximumValue: Double = 0.0, var noMovementTimeLimitInMillis: Long = 0, var estimatedFare: EstimatedFareEntity? = null, var isPrepaidMsgFlag: Boolean? = false, var taxiMeterConfigs: TaxiMeterConfigsEntity?) : Parcelable {

    /**
     * Negative fares are clamped to 0 before any formula runs. With a null or empty formula the
     * fare is returned unchanged, so 12.37 stays 12.37. Otherwise the formula is evaluated with
     * the variable value bound to the fare as a Double, and the result is narrowed back to Float.
     */
    fun calculateFare(fare: Float): Float {
        if (fare < 0f) return 0f
        if (TextUtils.isEmpty(currencyRoundFormula)) {
            return fare
        }
        return FareFormulas.createExpression(currencyRoundFormula!!).setVariable("value", fare.toDouble()).evaluate().toFloat()
    }

    // Unknown or missing payment ids fall back to "money".
    fun getPaymentMethods(): String {
        // Each recognised id maps to the identical string, so the result is either that id or
        // money.
        return when (paymentMethod?.paymentId) {
            "credit_card" -> "credit_card"
            "corporate" -> "corporate"
            "debit_card" -> "debit_card"
            "regular" -> "regular"
            "wallet" -> "wallet"
            else -> "money"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes below is the parcel layout. A mismatch with createFromParcel shifts
     * every later read onto the wrong data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideId)
        // A null nested object writes only 0. Otherwise it writes 1 followed by its own fields,
        // and the reader uses the flag to decide whether to call the matching CREATOR.
        if (this.destination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.destination!!.writeToParcel(dest, flags)
        }
        if (this.pickup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.pickup!!.writeToParcel(dest, flags)
        }
        if (this.passenger == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.passenger!!.writeToParcel(dest, flags)
        }
        dest.writeString(labelCallPassenger)
        if (this.status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its name. Renaming a RideStatus constant makes valueOf throw
            // for a parcel holding the old name.
            dest.writeString(status!!.name)
        }
        dest.writeInt(if (isOrder) 1 else 0)
        if (this.taximeterParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.taximeterParams!!.writeToParcel(dest, flags)
        }
        dest.writeString(currencyRoundFormula)
        dest.writeInt(if (paymentPreAuthorized) 1 else 0)
        dest.writeDouble(paymentMaxPreAuthorizedValue)
        dest.writeDouble(fareEstimate)
        dest.writeDouble(cancellationFine)
        dest.writeInt(if (walletPayment) 1 else 0)
        dest.writeDouble(discount)
        dest.writeString(discountType)
        if (this.maxDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(maxDiscount!!)
        }
        if (this.paymentMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.paymentMethod!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (carpoolEnabled) 1 else 0)
        // Java serialization also carries null, so updatedAt needs no presence flag.
        dest.writeSerializable(updatedAt)
        dest.writeDouble(surgeMultiplier)
        dest.writeInt(if (forceRequestPaymentPin) 1 else 0)
        dest.writeDouble(extraValueMaximumValue)
        dest.writeLong(noMovementTimeLimitInMillis)
        if (this.estimatedFare == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.estimatedFare!!.writeToParcel(dest, flags)
        }
        // A nullable Boolean takes two ints, a presence flag and then 1 or 0, so null, false and
        // true all survive the round trip.
        if (isPrepaidMsgFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPrepaidMsgFlag!!) 1 else 0)
        }
        if (taxiMeterConfigs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            taxiMeterConfigs!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideEntity> = object : Parcelable.Creator<RideEntity> {
            override fun createFromParcel(parcel: Parcel): RideEntity {
                // Kotlin evaluates arguments left to right, so these reads consume the parcel in
                // the order writeToParcel wrote it. The !! on rideId holds because it is written
                // from a non-null String. The last flag test is inverted in form but means the
                // same thing.
                return RideEntity(parcel.readString()!!, if (parcel.readInt() == 0) null else DestinationAddressEntity.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else PickupAddressEntity.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else PassengerEntity.CREATOR.createFromParcel(parcel), parcel.readString(), if (parcel.readInt() == 0) null else RideStatus.valueOf(parcel.readString()!!), parcel.readInt() != 0, if (parcel.readInt() == 0) null else TaximeterParamsEntity.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0, parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readInt() != 0, parcel.readDouble(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readDouble(), if (parcel.readInt() == 0) null else PaymentMethodEntity.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readSerializable() as Date?, parcel.readDouble(), parcel.readInt() != 0, parcel.readDouble(), parcel.readLong(), if (parcel.readInt() == 0) null else EstimatedFareEntity.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() != 0) TaxiMeterConfigsEntity.CREATOR.createFromParcel(parcel) else null)
            }

            override fun newArray(size: Int): Array<RideEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
