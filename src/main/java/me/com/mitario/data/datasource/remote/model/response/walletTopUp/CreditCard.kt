/*
 * Holds card details that Gson maps from snake_case JSON and passes between Android components as
 * a Parcelable. writeToParcel writes the seven strings and then the save flag, and CREATOR reads
 * them back in that same order, so both sides must change together.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreditCard(
    @SerializedName("card_id") var cardId: String? = null,
    @SerializedName("card_name") var cardName: String? = null,
    @SerializedName("card_number") var cardNumber: String? = null,
    @SerializedName("date") var date: String? = null,
    @SerializedName("vendor") var vendor: String? = null,
    @SerializedName("cvv") var cvv: String? = null,
    @SerializedName("selected_amount") var selectedAmount: String? = null,
    @SerializedName("save") var save: Boolean? = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order is the parcel format, because createFromParcel reads by position. Reordering
     * or adding a field on one side only shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cardId)
        writeString(cardName)
        writeString(cardNumber)
        writeString(date)
        writeString(vendor)
        writeString(cvv)
        writeString(selectedAmount)
        // A presence flag precedes the nullable boolean value
        val saveValue = save
        if (saveValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (saveValue) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCard> = object : Parcelable.Creator<CreditCard> {
            // The last readInt is the presence flag, and a second int is read only when that flag
            // is nonzero. For example, 1 then 0 gives false, and a lone 0 gives null.
            override fun createFromParcel(source: Parcel): CreditCard = CreditCard(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<CreditCard?> = arrayOfNulls(size)
        }
    }
}
