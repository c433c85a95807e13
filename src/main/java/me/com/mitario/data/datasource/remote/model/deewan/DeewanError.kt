/*
 * Carries an error payload whose fields Gson fills from the JSON keys in the annotations, and
 * copies it through an Android Parcel. writeToParcel and the private Parcel constructor must keep
 * one field order: status behind a presence flag, description, then a count and each
 * InternalErrors element written by itself.
 */
package me.com.mitario.data.datasource.remote.model.deewan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Deewan error.
 */
data class DeewanError(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("internalErrors") var internalErrors: ArrayList<InternalErrors> = arrayListOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DeewanError> {
        override fun createFromParcel(parcel: Parcel): DeewanError {
            return DeewanError(parcel)
        }

        override fun newArray(size: Int): Array<DeewanError?> {
            return arrayOfNulls(size)
        }
    }
    
    private constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readInt() },
        parcel.readString(),
        parcel.run {
            // The count written first says how many InternalErrors records to rebuild from the
            // bytes that follow, and each one is read in turn through InternalErrors.CREATOR.
            val count = readInt()
            val temp = ArrayList<InternalErrors>(count)
            for (i in 0 until count) {
                temp.add(InternalErrors.CREATOR.createFromParcel(parcel))
            }
            temp
        }
    )
    
    override fun describeContents() = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The inner block writes the flag 1 before yielding the value, so status 404 is
            // written as 1 then 404, while null is written as a single 0.
            writeInt(if (status == null) 0 else {
                writeInt(1)
                status!!
            })
            writeString(description)
            writeInt(this@DeewanError.internalErrors.size)
            this@DeewanError.internalErrors.forEach { it ->
                out.run {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }
}
