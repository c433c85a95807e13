/*
 * Carries a driver's KPI summary (rates, earnings, hours, rating, rides, nested objects and lists)
 * and flattens it into a Parcel by hand. Every nullable field except currency_code is preceded by
 * an int flag, 0 for null and 1 for present, and lists also carry their size before their items.
 * createFromParcel in the CREATOR must read the fields in exactly the order writeToParcel writes
 * them, or each later value is read from the wrong position.
 */
package me.com.mitario.endpoints.driverkpis.data

import android.os.Parcel
import android.os.Parcelable

data class DriverKPIs(
        val acceptance_rate :  Int? = 0,
        val currency_code: String? = null,
        val earnings: Double? = 0.0,
        val kpi_list: List<KPI> ? = null,
        val loyalty:  Loyalty? = null,
        val online_hours: Double? = 0.0,
        val partner : Partner? = null,
        val promotions: List<Promotion> ? = null,
        val rating:  Double? = 0.0,
        val rides:  Int? = 0) :  Parcelable {
    companion object CREATOR : Parcelable.Creator<DriverKPIs>{
        override fun createFromParcel(parcel: Parcel): DriverKPIs {
            // The first readInt is the presence flag, and the value itself is read only when the
            // flag is not 0. For example, an acceptance_rate of 85 is written as 1 then 85, while
            // null is written as a single 0.
            val acceptance_rate = if(parcel.readInt() == 0) null else parcel.readInt()
            // currency_code has no flag because writeString and readString carry null themselves.
            val currency_code = parcel.readString()
            val earnings = if(parcel.readInt() == 0) null else parcel.readDouble()
            // A list is read as flag, then count, then that many items, each built by KPI.CREATOR.
            // Two KPIs are written as 1, 2, KPI, KPI.
            val kpi_list = if(parcel.readInt() == 0) null else  kotlin.run {
                val tempList = parcel.readInt()
                val kpi_list = ArrayList<KPI>(tempList)
                for(i in 0 until tempList){
                    kpi_list.add(KPI.CREATOR.createFromParcel(parcel));
                }
                kpi_list
            }
            // A nested object is read in place right after its flag, so its own read must consume
            // exactly what its writeToParcel wrote.
            val  loyalty = if (parcel.readInt() == 0) null else Loyalty.CREATOR.createFromParcel(parcel)
            val online_hours = if (parcel.readInt() == 0) null else parcel.readDouble()
            val partner = if (parcel.readInt() == 0) null else Partner.CREATOR.createFromParcel(parcel)
            val promotions = if (parcel.readInt() == 0) null else kotlin.run{
                val tempList = parcel.readInt()
                val promotions = ArrayList<Promotion>(tempList)
                for(i in 0 until tempList){
                    promotions.add(Promotion.CREATOR.createFromParcel(parcel))
                }
                promotions
            }
            val rating = if (parcel.readInt() == 0) null else parcel.readDouble()
            val rides = if(parcel.readInt() == 0) null else parcel.readInt()

            return DriverKPIs(
                    acceptance_rate,
                    currency_code,
                    earnings,
                    kpi_list,
                    loyalty,
                    online_hours,
                    partner,
                    promotions,
                    rating,
                    rides
            )
        }

        override fun newArray(size: Int): Array<DriverKPIs?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format that createFromParcel reads, so adding or moving a
     * field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(acceptance_rate == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(acceptance_rate!!)
        }
        parcel.writeString(currency_code)
        if(earnings == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(earnings!!)
        }
        if(kpi_list == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many to pull. An empty list
            // is written as 1, 0 and is read back as an empty list, not as null.
            parcel.writeInt(kpi_list!!.size)
            for(item in kpi_list!!){
                item.writeToParcel(parcel, flags)
            }
        }
        if(loyalty == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            loyalty!!.writeToParcel(parcel, flags)
        }
        if(online_hours == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(online_hours!!)
        }
        if(partner == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            partner!!.writeToParcel(parcel, flags)
        }
        if(promotions == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(promotions!!.size)
            for(item in promotions!!){
                item.writeToParcel(parcel, flags)
            }
        }
        if(rating == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(rating!!)
        }
        if(rides == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(rides!!)
        }
    }
}
