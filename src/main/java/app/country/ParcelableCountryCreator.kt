/*
 * Writes and reads ParcelableCountry by hand for Parcelize. create must read the fields in exactly
 * the order write puts them: four strings, one int, then a string.
 */
package app.country

import android.os.Parcel
import me.com.mitario.data.datasource.local.models.ParcelableCountry

object ParcelableCountryCreator : kotlinx.parcelize.Parceler<ParcelableCountry> {

    override fun ParcelableCountry.write(parcel: Parcel, flags: Int) {
        parcel.writeString(dialCode)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(numberFormat)
        parcel.writeInt(numberLength)
        parcel.writeString(imageStr)
    }

    /**
     * Each null string read back becomes empty, so a restored object never has null text fields.
     */
    override fun create(parcel: Parcel) = ParcelableCountry(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
    )
}
