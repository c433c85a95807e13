/*
 * Carries wallet settings mapped by Gson from the enable and wallet_types JSON keys, and is
 * Parcelable so it can be passed between Android components.
 */
package me.com.mitario.domain.model.dataclass

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EWalletConfig(
        @SerializedName("enable") var driverEWalletEnabled: Boolean = false,
        @SerializedName("wallet_types") var walletTypesList: List<String> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as an int, 1 for true and 0 for false.
        out.writeInt(if (driverEWalletEnabled) 1 else 0)
        out.writeStringList(walletTypesList)
    }

    companion object CREATOR : Parcelable.Creator<EWalletConfig> {
        override fun createFromParcel(parcel: Parcel): EWalletConfig {
            // Reads in writeToParcel's order, treats any nonzero int as enabled, and asserts the
            // string list is non-null with !!.
            return EWalletConfig(parcel.readInt() != 0, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<EWalletConfig?> {
            return arrayOfNulls(size)
        }
    }
}
