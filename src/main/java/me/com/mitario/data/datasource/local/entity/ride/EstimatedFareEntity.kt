/*
 * Holds a ride's fare estimate (travel time, amount, distance, VAT and surcharge) and moves it
 * through Android Parcels with each nullable field kept as it was. writeToParcel and
 * CREATOR.createFromParcel must stay in step: both handle the five fields in declaration order,
 * using the same flag-then-value layout.
 */
package me.com.mitario.data.datasource.local.entity.ride

import android.os.Parcel
import android.os.Parcelable

data class EstimatedFareEntity(
    var estimatedTravelTime: Int? = 0,
    var estimatedAmount: Float? = 0.0f,
    var estimatedTravelDistance: Int? = 0,
    var vatAmount: Float? = 0.0f,
    var surcharge: Float? = 0.0f
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes an int flag before each field: 0 for null with no value after it, or 1 followed by
     * the value. For example, with a null travel time and an amount of 12.5, the parcel starts 0,
     * 1, 12.5f. Without the flag, a null would be indistinguishable from 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if(this.estimatedTravelTime==null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(estimatedTravelTime!!)
        }
        if(this.estimatedAmount==null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(estimatedAmount!!)
        }
        if(this.estimatedTravelDistance ==null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(estimatedTravelDistance!!)
        }
        if(this.vatAmount ==null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(vatAmount!!)
        }
        if(this.surcharge==null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(surcharge!!)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<EstimatedFareEntity> {
            // Kotlin evaluates named arguments in the order they are written, so these reads
            // follow the writer's order. Each flag of 0 yields null, not the constructor default
            // of 0.
            override fun createFromParcel(parcel: Parcel) = EstimatedFareEntity(
                estimatedTravelTime = if(parcel.readInt()==0) null else parcel.readInt(),
                estimatedAmount = if(parcel.readInt()==0) null else parcel.readFloat(),
                estimatedTravelDistance = if(parcel.readInt()==0) null else parcel.readInt(),
                vatAmount = if(parcel.readInt()==0) null else parcel.readFloat(),
                surcharge = if(parcel.readInt()==0) null else parcel.readFloat()
            )
            // Parcelable requires this typed array factory; its slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<EstimatedFareEntity>(size)
        }
    }
}
