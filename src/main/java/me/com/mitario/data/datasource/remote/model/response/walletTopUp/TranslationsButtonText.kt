package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import android.os.Parcel
import android.os.Parcelable

/**
 * One text of the top-up config in English and Arabic; either may be null.
 */
data class TranslationsButtonText(
    var en: String? = null,
    var ar: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(en)
        out.writeString(ar)
    }

    companion object CREATOR : Parcelable.Creator<TranslationsButtonText> {
        override fun createFromParcel(parcel: Parcel): TranslationsButtonText =
            TranslationsButtonText(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<TranslationsButtonText?> = arrayOfNulls(size)
    }
}
