/*
 * Carries an allowed-cards string with an integer id, named "allowed_cards" for Gson, and moves
 * between Android components as a Parcelable.
 */
package me.com.mitario.data.datasource.local.entity.wallettopup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AllowedCardEntity(id: Int, allowedCards: String? = null) : Parcelable{
    var id: Int = id
    @SerializedName("allowed_cards")
    var allowedCards: String? = allowedCards

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, then allowedCards; createFromParcel reads them in this same order, so any new
     * field must keep matching positions on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(allowedCards)
    }

    companion object CREATOR : Parcelable.Creator<AllowedCardEntity> {
        override fun createFromParcel(parcel: Parcel): AllowedCardEntity {
            return AllowedCardEntity(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AllowedCardEntity?> {
            return arrayOfNulls(size)
        }
    }
}
