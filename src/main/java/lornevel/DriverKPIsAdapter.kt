/*
 * Binds a nullable list of KPI rows into RecyclerView items inflated from DriverKpisItemBinding.
 * onCreateViewHolder inflates a row. onBindViewHolder stripes it, writes its date and fills the
 * metric fields that the area's KPI settings allow. A null list reports zero items, so no row is
 * bound.
 */
package lornevel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DriverKpisItemBinding
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.dashboard.KPI
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.view.setTextVisible

class DriverKPIsAdapter(private val kpiList: List<KPI>?): RecyclerView.Adapter<DriverKPIsAdapter.DriverKPIsViewHolder>() {

    /**
     * Read once when the adapter is built; later changes to the session's area do not reach this
     * adapter.
     */
    private val settings = DriverSessionState.area?.driverKPIsSettings

    private fun applyGrayBackground(view: View) {
        view.setBackgroundResource(R.drawable.rounded_shape_light_gray)
    }

    private fun applyWhiteBackground(view: View) {
        view.setBackgroundResource(R.drawable.rounded_corner_white)
    }

    override fun onBindViewHolder(holder: DriverKPIsViewHolder, position: Int) {
        val kpi = kpiList?.get(position)
        // Both branches set a drawable because holders are recycled. Position 0 gives (0+1) % 2 =
        // 1 and is gray; position 1 is white.
        if ((position + 1) % 2 == 0) {
            applyWhiteBackground(holder.binding.root)
        } else {
            applyGrayBackground(holder.binding.root)
        }
        // The ISO date is parsed and shown again in the alternate format; nothing is written when
        // the date is null.
        kpi?.date?.let { date ->
            DateHelper.isoDateFormat.parse(date)
                ?.let {
                    holder.binding.kpiOneText.text =
                        DateHelper.isoDateFormatAlt.format(it).toString()
                }
   }
        // All four metric fields are skipped when the area has no KPI settings. Acceptance rate
        // and online hours are also skipped when their values are null.
        settings?.let { settings ->
            holder.binding.kpiTwoText.setTextVisible(settings.showEarnings,
                kpi?.earnings.toString() + " " + DriverSessionState.area?.csymbol)
            holder.binding.kpiFiveText.setTextVisible(settings.showCompletedRides, kpi?.rides.toString())
            kpi?.acceptanceRate?.let { acceptanceRate -> holder.binding.kpiFourText.setTextVisible(settings.showAcceptanceRate, acceptanceRate.toString() + "%") }
            kpi?.onlineHours?.let { onlineHours -> holder.binding.kpiThreeText.setTextVisible(settings.showOnlineHours, onlineHours.toString()) }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverKPIsViewHolder {
        val binding =
                DriverKpisItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return DriverKPIsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return kpiList?.size ?: 0
    }

    class DriverKPIsViewHolder(val binding:DriverKpisItemBinding): RecyclerView.ViewHolder(binding.root) {
    }
}
