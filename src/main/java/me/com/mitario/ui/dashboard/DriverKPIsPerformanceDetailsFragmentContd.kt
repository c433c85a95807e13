/*
 * Shows a driver's KPI list under a header row and a spinner that picks the reporting period.
 * newInstance packs the KPIs and spinner position into the fragment arguments. initViews reads
 * them back and labels the header. setupListeners attaches the spinner listener, then restores the
 * spinner position and the initial list. Each handled spinner selection loads fresh KPIs through
 * DashboardViewModel and rebinds the RecyclerView. The fields kpis and selectCount are shared
 * between the restore path and those reloads.
 */
package me.com.mitario.ui.dashboard

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DriverKPIsPerformanceDetailsContdBinding
import lornevel.DriverKPIsAdapter
import lornevel.DriverKPIsSpinnerAdapter
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs
import me.com.mitario.data.datasource.remote.model.response.dashboard.KPI
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.enums.DriverKPIsPerformanceType
import me.com.mitario.utils.view.setTextVisible

@AndroidEntryPoint
class DriverKPIsPerformanceDetailsFragmentContd :
    DriverKPIsPerformanceDetailsContdHiltBase<DriverKPIsPerformanceDetailsContdBinding>(R.layout.fragment_driver_kpis_performance_details_contd) {

    companion object Factory {
        private const val EXTRA_KPIS_KEY = "EXTRA_DRIVER_KPIS"
        private const val EXTRA_ITEM_KEY = "EXTRA_DRIVER_ITEM"

        /**
         * Null arguments are left out of the bundle instead of being stored as nulls, so the
         * reader in initViews sees a missing key.
         */
        fun newInstance(kPIS: DriverKPIs?, selectedItem: Int?): DriverKPIsPerformanceDetailsFragmentContd {
            val fragment = DriverKPIsPerformanceDetailsFragmentContd()
            val args = Bundle()
            kPIS?.let { args.putParcelable(EXTRA_KPIS_KEY, it) }
            selectedItem?.let { args.putInt(EXTRA_ITEM_KEY, it) }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Counts handled spinner selections so that analytics skip the first one.
     */
    private var selectCount = 0
    private var kpis: DriverKPIs? = null
    private var selectedItem: Int? = 0
    /**
     * List taken from the arguments, shown once by restoreState before any reload.
     */
    private var kpiItems: List<KPI>? = null

    private val viewModel: DashboardViewModel by viewModels()
    /**
     * Sets a white rounded background on all five header cells and always labels the first one
     * with the date. The other four cells get labels and visibility from the current area's KPI
     * settings. If the area or its settings are null, those four keep whatever the layout defines.
     */
    private fun setupKpiViews() {
        binding?.includedStats?.kpiOneText?.setBackgroundResource(R.drawable.rounded_corner_white)
        binding?.includedStats?.kpiTwoText?.setBackgroundResource(R.drawable.rounded_corner_white)
        binding?.includedStats?.kpiFiveText?.setBackgroundResource(R.drawable.rounded_corner_white)
        binding?.includedStats?.kpiFourText?.setBackgroundResource(R.drawable.rounded_corner_white)
        binding?.includedStats?.kpiThreeText?.setBackgroundResource(R.drawable.rounded_corner_white)

        binding?.includedStats?.kpiOneText?.text = resources.getString(R.string.kpi_date)
        DriverSessionState.area?.driverKPIsSettings?.let { setting: DriverKPIsSettingsEntity ->
            binding?.includedStats?.kpiTwoText?.setTextVisible(
                visible = setting.showEarnings,
                text = resources.getString(R.string.kpi_my_earnings)
            )
            binding?.includedStats?.kpiFiveText?.setTextVisible(
                visible = setting.showCompletedRides,
                text = resources.getString(R.string.kpi_number_of_rides)
            )
            binding?.includedStats?.kpiFourText?.setTextVisible(
                visible = setting.showAcceptanceRate,
                text = resources.getString(R.string.kpi_acceptance_rate)
            )
            binding?.includedStats?.kpiThreeText?.setTextVisible(
                visible = setting.showOnlineHours,
                text = resources.getString(R.string.kpi_online_hours)
            )
        }


    }

    private fun setupFilterListener() = attachItemListener()

    /**
     * Builds the spinner from the minimal KPI string array, then selects the given position.
     */
    private fun setupFilterSpinner(position: Int) {
        requireContext().let { context ->
            val KpiDataValuesList = resources.getStringArray(R.array.items_driver_kpis_minimal).toList()
            val customSpinnerAdapter = DriverKPIsSpinnerAdapter(context, KpiDataValuesList)
            binding?.spinner?.adapter = customSpinnerAdapter
            binding?.spinner?.setSelection(position)
        }
    }

    /**
     * A null list yields a null adapter, which clears the RecyclerView instead of keeping old
     * rows. A new layout manager is set on every call.
     */
    private fun showKpiList(list: List<KPI>?) {
        val adapter = list?.let {
            DriverKPIsAdapter(
                kpiList = list
            )
        }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            this.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * When kpiList is null nothing changes here, so the rows already shown stay on screen.
     */
    private fun bindKpis(updatedData: DriverKPIs){
        updatedData.kpiList?.let {
            kpis = updatedData
            showKpiList(it)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DriverKPIsPerformanceDetailsContdBinding.inflate(inflater, container, false)

    override fun initViews() {
        setupKpiViews()
        kpis = arguments?.getParcelable(EXTRA_KPIS_KEY)
        // Bundle.getInt returns 0 when the key was never stored, so a missing position restores to
        // the first spinner entry, not null.
        selectedItem = arguments?.getInt(EXTRA_ITEM_KEY)
        kpiItems = kpis?.kpiList
    }

    override fun setupListeners() {
        setupFilterListener()
        // Runs after the listener is attached, so a selection event raised by setSelection reaches
        // the listener and triggers a load.
        restoreState(selectedItem, kpiItems)
    }

    private fun restoreState(selectedItem: Int?, list: List<KPI>?) {
        selectedItem?.let(::setupFilterSpinner)
        showKpiList(list)
    }

    override fun observeViewModel() {
    }

    private fun attachItemListener() {
        binding?.spinner?.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only the positions matching the TODAY and PAST_WEEK ordinals are handled. Any
                // other position triggers no load and no count.
                when (position) {
                    // This position loads data with the kpi_param_weekly string; the next branch
                    // uses kpi_param_monthly.
                    DriverKPIsPerformanceType.TODAY.ordinal -> {
                        // The first selection comes from the initial setup, only later ones are tracked
                        if(selectCount > 0) {
                            (AnalyticsTracker.instance)?.cleverTapAction075()
                        }
                        // Both branches increment the count. For example, the restored selection
                        // sees 0, so it is not tracked and the count becomes 1; a later pick by
                        // the user sees 1 and is tracked.
                        selectCount++
                        getDriverKPIs(getString(R.string.kpi_param_weekly))
                    }
                    DriverKPIsPerformanceType.PAST_WEEK.ordinal -> {
                        if(selectCount > 0) {
                            (AnalyticsTracker.instance)?.cleverTapAction069()
                        }
                        selectCount++
                        getDriverKPIs(getString(R.string.kpi_param_monthly))
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Launches in the view's lifecycle scope. repeatOnLifecycle(CREATED) keeps collecting while
     * the view lifecycle is at least CREATED and stops when the view is destroyed. Loading, Empty
     * and the final states open or close the progress dialog.
     */
    fun getDriverKPIs(filterType: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getDashboard(filterType).collect { response ->
                    when (response) {
                        is Result.Loading -> showProgressDialog()
                        is Result.Empty -> dismissSafely(progressDialog)
                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            // kpis is overwritten even when data is null; bindKpis below runs only
                            // for non-null data.
                            kpis = response.data
                            response.data?.let { kPIsData -> bindKpis(kPIsData) }
                        }
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            // A non-blank server message is shown as the toast. A null or blank
                            // message falls through the Elvis operator to the generic server error
                            // string.
                            requireContext().let { context ->
                                response.message?.takeIf { it.isNotBlank() }
                                    ?.let { ToastUtils.showLongToast(context, it) }
                                    ?: ToastUtils.showLongToast(
                                        context, getString(R.string.generic_server_error)
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

}
