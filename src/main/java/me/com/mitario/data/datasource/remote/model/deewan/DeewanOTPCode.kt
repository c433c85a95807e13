/*
 * Holds the data part of an OTP send reply, which Gson maps from the annotated JSON keys, and
 * copies it through an Android Parcel. The parcel layout is a count of SentSMSIDs records, each
 * written by its own writeToParcel, then InvalidRecipients, then the Errors string list. The
 * private constructor reads them back in the same order.
 */
package me.com.mitario.data.datasource.remote.model.deewan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeewanOTPCode(
    @SerializedName("SentSMSIDs") var SentSMSIDs: ArrayList<SentSMSIDs> = arrayListOf(),
    @SerializedName("InvalidRecipients") var InvalidRecipients: String? = null,
    @SerializedName("Errors") var Errors: ArrayList<String> = arrayListOf()
    
) : Parcelable {
    
    companion object CREATOR : Parcelable.Creator<DeewanOTPCode> {
        override fun createFromParcel(parcel: Parcel): DeewanOTPCode {
            return DeewanOTPCode(parcel)
        }
        
        override fun newArray(size: Int): Array<DeewanOTPCode?> {
            return arrayOfNulls(size)
        }
    }
    
    private constructor(parcel: Parcel) : this(
        parcel.run {
            // The element count is read first, so a count of 0 yields an empty list and no record
            // is read.
            val count = readInt()
            val temp = ArrayList<SentSMSIDs>(count)
            for (i in 0 until count) {
                // Fully qualified: the property of the same name would shadow the class here
                temp.add(me.com.mitario.data.datasource.remote.model.deewan.SentSMSIDs.CREATOR.createFromParcel(parcel))
            }
            temp
        },
        parcel.readString(),
        parcel.createStringArrayList()!!
    )
    
    override fun describeContents() = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(this@DeewanOTPCode.SentSMSIDs.size)
            this@DeewanOTPCode.SentSMSIDs.forEach { it ->
                out.run {
                    it.writeToParcel(out, flags)
                }
            }
            writeString(InvalidRecipients)
            writeStringList(Errors)
        }
    }
    
}
