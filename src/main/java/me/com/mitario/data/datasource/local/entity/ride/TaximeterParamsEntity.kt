/*
 * Holds a taximeter's settings, its pricing formulas as text, and the ride's distance, duration,
 * waiting time and prices, and can be passed through an Android Parcel. setFormula rewrites either
 * the regular formula or the long-distance formula in place, based on the current
 * waitingTimeEnabled value. isLongDistancePropertiesValid reports whether the long-distance
 * formula and its threshold are both set. writeToParcel and the CREATOR companion must handle the
 * fields in the same order.
 */
package me.com.mitario.data.datasource.local.entity.ride

import android.os.Parcel
import android.os.Parcelable
import me.com.mitario.utils.string.StringUtils

/**
 * A mutable data class, so equals, hashCode and copy use all fifteen constructor properties.
 */
data class TaximeterParamsEntity(
    var taximeterType: String? = null,
    var carService: String? = null,

    var minimumAccuracy: Float = 0f,
    var minimumSpeed: Float = 0f,
    var boardingFee: Float = 0f,
    var waitingTimeEnabled: Boolean = false,

    var formulaIdentifier: String? = null,
    var formula: String? = null,

    var distanceInMeters: Double = 0.0,
    var durationTimeInMillis: Long = 0L,
    var waitingTimeMillis: Long = 0L,

    var price: Double = 0.0,
    var driverPrice: Double = 0.0,

    var formulaForLongDistance: String? = null,
    var longDistanceThresholdInKm: Float = 0f
) : Parcelable {

    /**
     * A threshold of 0f, the default, always gives false, whatever the long-distance formula
     * holds.
     */
    fun isLongDistancePropertiesValid(): Boolean {
        return longDistanceThresholdInKm > 0f && StringUtils.isNotEmpty(formulaForLongDistance)
    }

    /**
     * Rewrites only the formula chosen by the flag and leaves the other one unchanged. Set
     * waitingTimeEnabled before calling, because the rewrite reads its current value. Calling
     * again changes nothing further, since the replaced token is gone.
     */
    fun setFormula(longDistance: Boolean) {
        if (longDistance) {
            formulaForLongDistance = convertFormula(formulaForLongDistance, waitingTimeEnabled)
        } else {
            formula = convertFormula(formula, waitingTimeEnabled)
        }
    }

    private fun convertFormula(formula: String?, waitingTimeEnabled: Boolean): String? {
        // A null formula stays null, so a missing formula is never turned into text.
        if (formula == null) return null

        var modifiedFormula = formula

        if (!modifiedFormula.contains("durationInMinute")) {
            modifiedFormula = modifiedFormula.replace("durationInMinute", "durationInMinute")
        }

        // Every occurrence is swapped, so "boardingFee + durationInMinute * 2" becomes
        // "boardingFee + waitingTimeInMinute * 2".
        if (waitingTimeEnabled) {
            modifiedFormula = formula.replace("durationInMinute", "waitingTimeInMinute")
        }

        return modifiedFormula
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Boolean goes out as an int, 1 or 0. Changing the order of these writes breaks
     * createFromParcel unless it changes the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taximeterType)
        dest.writeString(carService)
        dest.writeFloat(minimumAccuracy)
        dest.writeFloat(minimumSpeed)
        dest.writeFloat(boardingFee)
        dest.writeInt(if (waitingTimeEnabled) 1 else 0)
        dest.writeString(formulaIdentifier)
        dest.writeString(formula)
        dest.writeDouble(distanceInMeters)
        dest.writeLong(durationTimeInMillis)
        dest.writeLong(waitingTimeMillis)
        dest.writeDouble(price)
        dest.writeDouble(driverPrice)
        dest.writeString(formulaForLongDistance)
        dest.writeFloat(longDistanceThresholdInKm)
    }

    companion object CREATOR : Parcelable.Creator<TaximeterParamsEntity> {
        override fun createFromParcel(parcel: Parcel): TaximeterParamsEntity {
            return TaximeterParamsEntity(
                taximeterType = parcel.readString(),
                carService = parcel.readString(),
                minimumAccuracy = parcel.readFloat(),
                minimumSpeed = parcel.readFloat(),
                boardingFee = parcel.readFloat(),
                waitingTimeEnabled = parcel.readInt() != 0,
                formulaIdentifier = parcel.readString(),
                formula = parcel.readString(),
                distanceInMeters = parcel.readDouble(),
                durationTimeInMillis = parcel.readLong(),
                waitingTimeMillis = parcel.readLong(),
                price = parcel.readDouble(),
                driverPrice = parcel.readDouble(),
                formulaForLongDistance = parcel.readString(),
                longDistanceThresholdInKm = parcel.readFloat()
            )
        }

        /**
         * Every slot starts as null until it is filled.
         */
        override fun newArray(size: Int): Array<TaximeterParamsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
