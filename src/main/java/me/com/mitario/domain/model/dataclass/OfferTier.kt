/*
 * Pairs a tier number with a radius, both defaulting to 0. It flattens them into a parcel as two
 * ints, which createFromParcel reads back in the same order, tier first.
 */
package me.com.mitario.domain.model.dataclass

import android.os.Parcel
import android.os.Parcelable

data class OfferTier(
        var tier: Int = 0,
        var radius: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(tier)
        writeInt(radius)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferTier> = object : Parcelable.Creator<OfferTier> {
            override fun createFromParcel(source: Parcel): OfferTier = OfferTier(source.readInt(), source.readInt())
            override fun newArray(size: Int): Array<OfferTier?> = arrayOfNulls(size)
        }
    }
}
