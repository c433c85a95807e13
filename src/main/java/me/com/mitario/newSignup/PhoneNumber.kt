/*
 * Holds a country dialing code and a local number, and passes them between Android components as a
 * Parcelable.
 */
package me.com.mitario.newSignup

import android.os.Parcel
import android.os.Parcelable
import me.com.mitario.utils.string.StringUtils

data class PhoneNumber(
        var countryDdi: String?,
        var phoneNumber: String?
) : Parcelable {

    /**
     * Reads both strings in the same order writeToParcel writes them, country code first.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Returns null whenever the local number is missing, even if a country code is set.
     */
    fun getFullNumber(): String? {
        val number = phoneNumber
        return if (number == null) null else StringUtils.join(countryDdi, number)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryDdi)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(parcel: Parcel): PhoneNumber {
            return PhoneNumber(parcel)
        }

        override fun newArray(size: Int): Array<PhoneNumber?> {
            return arrayOfNulls(size)
        }
    }

}
