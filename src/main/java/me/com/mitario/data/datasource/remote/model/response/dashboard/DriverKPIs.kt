/*
 * Holds dashboard figures from a remote response, including a list of per-entry KPI records plus
 * loyalty, partner and promotion data, and makes them Parcelable. writeToParcel and the Parcel
 * constructor share one field order: each nullable number or object is preceded by an int flag, 1
 * for present and 0 for null, and each list adds its size after the flag. A field changed in one
 * place must be changed at the same position in the other, or every later read shifts.
 */
package me.com.mitario.data.datasource.remote.model.response.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DriverKPIs(
    @SerializedName("acceptance_rate")
    val acceptanceRate: Int? = 0,
    @SerializedName("currency_code")
    val currencyCode: String? = null,
    val earnings: Double? = 0.0,
    @SerializedName("kpi_list")
    val kpiList: List<KPI>? = null,
    val loyalty: Loyalty? = null,
    @SerializedName("online_hours")
    val onlineHours: Double? = 0.0,
    val partner: Partner? = null,
    val promotions: List<Promotion>? = null,
    val rating: Double? = 0.0,
    val rides: Int? = 0
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the reads run in writing order;
     * currencyCode has no flag because readString returns null on its own when null was written.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { KPI.CREATOR.createFromParcel(parcel) } else null,
        if (parcel.readInt() != 0) Loyalty.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) Partner.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { Promotion.CREATOR.createFromParcel(parcel) } else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (acceptanceRate != null) {
            parcel.writeInt(1)
            parcel.writeInt(acceptanceRate)
        } else
            parcel.writeInt(0)

        parcel.writeString(currencyCode)

        if (earnings != null) {
            parcel.writeInt(1)
            parcel.writeDouble(earnings)
        } else
            parcel.writeInt(0)

        // A list of two KPIs writes 1, 2, then two KPI blocks; an empty list writes 1, 0 and reads
        // back as an empty list, not null.
        if (kpiList != null) {
            parcel.writeInt(1)
            parcel.writeInt(kpiList.size)
            for (kpi in kpiList) {
                kpi.writeToParcel(parcel, flags)
            }
        } else
            parcel.writeInt(0)

        // Nested objects write themselves and are read back through their own CREATOR, so their
        // layout sits inline in this parcel between the surrounding fields.
        if (loyalty != null) {
            parcel.writeInt(1)
            loyalty.writeToParcel(parcel, flags)
        } else
            parcel.writeInt(0)

        if (onlineHours != null) {
            parcel.writeInt(1)
            parcel.writeDouble(onlineHours)
        } else
            parcel.writeInt(0)

        if (partner != null) {
            parcel.writeInt(1)
            partner.writeToParcel(parcel, flags)
        } else
            parcel.writeInt(0)

        if (promotions != null) {
            parcel.writeInt(1)
            parcel.writeInt(promotions.size)
            for (promotion in promotions) {
                promotion.writeToParcel(parcel, flags)
            }
        } else
            parcel.writeInt(0)

        if (rating != null) {
            parcel.writeInt(1)
            parcel.writeDouble(rating)
        } else
            parcel.writeInt(0)

        // rides is written last, so the constructor's final argument must be the one that reads
        // it.
        if (rides != null) {
            parcel.writeInt(1)
            parcel.writeInt(rides)
        } else
            parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverKPIs> {
        override fun createFromParcel(parcel: Parcel): DriverKPIs {
            return DriverKPIs(parcel)
        }

        override fun newArray(size: Int): Array<DriverKPIs?> {
            return arrayOfNulls(size)
        }
    }
}
