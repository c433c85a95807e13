/*
 * Mutable Parcelable record that collects a driver's signup details, including the nested phone
 * number and CarInfo. All twelve fields are nullable. The no-argument constructor gives a blank
 * form whose strings are empty rather than null, with country and city unset and empty nested
 * phone and car objects. Parcel reading and writing go field by field in declaration order, so a
 * field added or moved must be changed in the constructor list, in the private Parcel constructor
 * and in writeToParcel together.
 */
package me.com.mitario.newSignup

import android.os.Parcel
import android.os.Parcelable
import me.com.mitario.endpoints.area.data.CountryInfo
import me.com.mitario.endpoints.area.data.WorkingCity

public data class DriverInfo(
    var fullName: String?,
    var country: CountryInfo?,
    var city: WorkingCity?,
    var phoneNumber: PhoneNumber?,
    var email: String?,
    var nationalId: String?,
    var languageCode: String?,
    var nationality: String?,
    var deviceImei: String?,
    var drivingLicense: String?,
    var password: String?,
    var car: CarInfo?
) : Parcelable {
    /**
     * PhoneNumber(null, "") and CarInfo() give the nested objects empty values instead of null, so
     * callers can set their fields directly.
     */
    constructor() : this("", null, null, PhoneNumber(null, ""), "", "", "", "", "", "", "", CarInfo())

    /**
     * Reads values positionally. Each read must match the type and slot of the matching write in
     * writeToParcel, or later fields shift.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(CountryInfo::class.java.classLoader),
        parcel.readParcelable(WorkingCity::class.java.classLoader),
        parcel.readParcelable(PhoneNumber::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(CarInfo::class.java.classLoader)
    ) {
    }

    /**
     * Writes the password in plain form into the parcel, in the same slot order that the private
     * constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        parcel.writeParcelable(country, flags)
        parcel.writeParcelable(city, flags)
        parcel.writeParcelable(phoneNumber, flags)
        parcel.writeString(email)
        parcel.writeString(nationalId)
        parcel.writeString(languageCode)
        parcel.writeString(nationality)
        parcel.writeString(deviceImei)
        parcel.writeString(drivingLicense)
        parcel.writeString(password)
        parcel.writeParcelable(car, flags)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android can rebuild DriverInfo objects and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DriverInfo> {
        override fun createFromParcel(parcel: Parcel): DriverInfo {
            return DriverInfo(parcel)
        }

        override fun newArray(size: Int): Array<DriverInfo?> {
            return arrayOfNulls(size)
        }
    }

}
