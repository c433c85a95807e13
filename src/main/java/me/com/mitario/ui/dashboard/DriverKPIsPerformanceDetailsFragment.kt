/*
 * Hosts the performance-details screen. Its content is a child fragment built from a DriverKPIs
 * and a selected spinner index read from the arguments. Base-class hooks drive the work: initViews
 * reads the arguments, setupListeners wires the image to the dashboard, and observeViewModel
 * places the child fragment. observeViewModel relies on initViews having run first; otherwise the
 * child gets null KPIs and index 0.
 */
package me.com.mitario.ui.dashboard

import app.analytics.AnalyticsTracker
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DriverKpisPerformanceDetailsBinding
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs
import me.com.mitario.utils.view.setClickHandler

@AndroidEntryPoint
class DriverKPIsPerformanceDetailsFragment : DriverKPIsPerformanceDetailsFragmentHiltBase<DriverKpisPerformanceDetailsBinding>(
    R.layout.fragment_driver_kpis_performance_details,
) {
    private val navController: NavController by lazy { findNavController() }

    /**
     * Both fields hold their defaults, null and 0, until initViews reads the arguments.
     */
    private var driverKPIs: DriverKPIs? = null
    private var whichSpinnerItem: Int = 0

    private fun setListeners() {
        (binding as DriverKpisPerformanceDetailsBinding?)?.imageView?.setClickHandler {
            // Goes to the dashboard destination by id rather than popping the back stack.
            navController.navigate(R.id.dashboardFragment)
        }
    }

    private fun showPerformanceDetails(
        driverKPIs: DriverKPIs?,
        whichSpinnerItem: Int,
    ) {
        // The details are shown by a child fragment in fcvKPIDriverPerformanceDetails. Each call
        // replaces any one already in the container.
        childFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer,
            DriverKPIsPerformanceDetailsFragmentContd.newInstance(
                driverKPIs,
                whichSpinnerItem,
            ),
        ).commit()
    }

    override fun setupListeners() {
        setListeners()
    }

    override fun observeViewModel() {
        // Each call commits a new child fragment, so repeated calls rebuild the details from the
        // current field values.
        showPerformanceDetails(driverKPIs, whichSpinnerItem)
    }

    override fun initViews() {
        AnalyticsTracker.getInstance()?.cleverTapAction296()
        driverKPIs = arguments?.getParcelable(EXTRA_DRIVER_KPIS_KEY)
        // getInt already returns 0 for a missing key. The fallback only matters when there are no
        // arguments at all.
        whichSpinnerItem = arguments?.getInt(EXTRA_WHICH_SPINNER_ITEM_KEY) ?: 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DriverKpisPerformanceDetailsBinding {
        return DriverKpisPerformanceDetailsBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val EXTRA_DRIVER_KPIS_KEY = "EXTRA_DRIVER_KPIS"
        private const val EXTRA_WHICH_SPINNER_ITEM_KEY = "EXTRA_WHICH_SPINNER_ITEM"
    }
}
