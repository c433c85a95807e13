/*
 * Builds the navigation action from the performance-details screen to its continuation, carrying
 * the selected DriverKPIs and spinner index. The action is a data class, so two instances with
 * equal fields compare equal. The companion factory fills in defaults of null and 0.
 */
package me.com.mitario.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs

public class DriverKPIsPerformanceDetailsFragmentDirections private constructor() {
    public data class ActionDriverKPIsPerformanceDetailsFragmentToDriverKPIsPerformanceDetailsFragmentContd(
        public val driverKPIs: DriverKPIs? = null,
        public val whichSpinnerItemSelected: Int = 0,
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_driverKPIsPerformanceDetailsFragment_to_driverKPIsPerformanceDetailsFragmentContd

        /**
         * A fresh Bundle is built on every read. The KPIs are stored as Parcelable or
         * Serializable, depending on which interface DriverKPIs implements. If it implements
         * neither, that key is omitted and only the index is stored.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(DriverKPIs::class.java)) {
                    putParcelable("driverKPIs", this@ActionDriverKPIsPerformanceDetailsFragmentToDriverKPIsPerformanceDetailsFragmentContd.driverKPIs)
                } else if (Serializable::class.java.isAssignableFrom(DriverKPIs::class.java)) {
                    putSerializable("driverKPIs", this@ActionDriverKPIsPerformanceDetailsFragmentToDriverKPIsPerformanceDetailsFragmentContd.driverKPIs as Serializable?)
                }
                // The index is always written, as 0 when none was given.
                putInt("whichSpinnerItemSelected",
                        this@ActionDriverKPIsPerformanceDetailsFragmentToDriverKPIsPerformanceDetailsFragmentContd.whichSpinnerItemSelected)
            }
    }

    public companion object {
        public fun actionToDriverKPIsPerformanceDetailsFragmentContd(
            driverKPIs: DriverKPIs? = null,
            whichSpinnerItemSelected: Int = 0,
        ): NavDirections = ActionDriverKPIsPerformanceDetailsFragmentToDriverKPIsPerformanceDetailsFragmentContd(
            driverKPIs,
            whichSpinnerItemSelected,
        )
    }
}
