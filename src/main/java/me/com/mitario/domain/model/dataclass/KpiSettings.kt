/*
 * Holds visibility switches for KPI sections plus an optional promotion cap. Gson fills it from
 * JSON using the snake_case field names, and Android components pass it between each other as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep: first the ten
 * flags in constructor order, then a presence marker, then the limit.
 */
package me.com.mitario.domain.model.dataclass

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KpiSettings(
        @SerializedName("show_acceptance_rate")
        var showAcceptanceRate: Boolean = false,
        @SerializedName("show_completed_rides")
        var showCompletedRides: Boolean = false,
        @SerializedName("show_earnings")
        var showEarnings: Boolean = false,
        @SerializedName("show_loyalty")
        var showLoyalty: Boolean = false,
        @SerializedName("show_my_dashboard")
        var showMyDashboard: Boolean = false,
        @SerializedName("show_online_hours")
        var showOnlineHours: Boolean = false,
        @SerializedName("show_partner")
        var showPartner: Boolean = false,
        @SerializedName("show_performance")
        var showPerformance: Boolean = false,
        @SerializedName("show_promotions")
        var showPromotions: Boolean = false,
        @SerializedName("show_rating")
        var showRating: Boolean = false,

        @SerializedName("promotion_limit")
        var promotionLimit: Int?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each flag goes out as 1 or 0, in the exact order of the constructor parameters. The reader
     * pulls the values back by position, with no field names, so reordering either side shifts
     * every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (showAcceptanceRate) 1 else 0))
        writeInt((if (showCompletedRides) 1 else 0))
        writeInt((if (showEarnings) 1 else 0))
        writeInt((if (showLoyalty) 1 else 0))
        writeInt((if (showMyDashboard) 1 else 0))
        writeInt((if (showOnlineHours) 1 else 0))
        writeInt((if (showPartner) 1 else 0))
        writeInt((if (showPerformance) 1 else 0))
        writeInt((if (showPromotions) 1 else 0))
        writeInt((if (showRating) 1 else 0))
        // A null limit is written as a single 0 marker; otherwise marker 1 followed by the value
        when (promotionLimit) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                // The elvis only satisfies the compiler, because a mutable property cannot be
                // smart-cast after the null check. For a limit of 5, the parcel ends with 1, 5.
                writeInt(promotionLimit ?: 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KpiSettings> = object : Parcelable.Creator<KpiSettings> {
            // Any nonzero int reads back as true. The last argument reads the marker first and
            // reads a second int only when the marker is nonzero, so a written 0 yields null
            // without consuming another slot.
            override fun createFromParcel(source: Parcel): KpiSettings = KpiSettings(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    if (source.readInt() == 0) null else source.readInt()
            )
            override fun newArray(size: Int): Array<KpiSettings?> = arrayOfNulls(size)
        }
    }
}
