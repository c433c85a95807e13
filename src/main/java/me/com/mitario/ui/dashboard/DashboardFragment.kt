/*
 * Shows a driver's daily KPIs in tabbed pages. `fetchDriverKPIs` collects dashboard results from
 * the view model and shows a progress dialog while loading. A successful result is stored and
 * passed through `updateDriverKPIs` to `setupTabs`. `setupTabs` reads the current area's settings
 * from `DriverSessionState` to decide which pages appear, then installs the pager adapter, tab
 * titles and tab-selection analytics. The base-class hooks also wire the image tap to home
 * navigation and log two analytics events when views are initialised.
 */
package me.com.mitario.ui.dashboard

import app.analytics.AnalyticsTracker
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentDashboardBinding
import lornevel.DriverKPIsPagerAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.view.setClickHandler

@AndroidEntryPoint
class DashboardFragment : DashboardFragmentHiltBase<FragmentDashboardBinding>(R.layout.fragment_dashboard) {

    companion object {
        const val DAILY_PERIOD = "daily"
    }

    @Inject
    lateinit var parserUtil: ParserUtil

    /**
     * Latest successful KPI data, handed to the pager adapter; stays null until a success arrives.
     */
    private var driverKPIs: DriverKPIs? = null

    private val viewModel: DashboardViewModel by viewModels()
    private val navController: NavController by lazy { findNavController() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDashboardBinding.inflate(inflater, container, false)

    override fun observeViewModel() {
        fetchDriverKPIs()
    }

    private fun fetchDriverKPIs() {
        showProgressDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least `CREATED` and is cancelled
            // below it, so results never reach a destroyed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getDashboard(DAILY_PERIOD).collect {
                    when (it) {
                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            driverKPIs = it.data
                            // A success carrying null data is still stored, but the tabs are not
                            // rebuilt, so any earlier adapter stays in place.
                            it.data?.let { updateDriverKPIs(it) }
                        }
                        is Result.Loading -> showProgressDialog()
                        is Result.Empty -> dismissSafely(progressDialog)
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            // A blank failure message falls back to the generic server error
                            // string.
                            if (it.message.isNotBlank()) {
                                ToastUtils.showLongToast(requireContext(), it.message)
                            } else {
                                ToastUtils.showLongToast(
                                    requireContext(),
                                    getString(R.string.generic_server_error)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every successful emission ends here, so the pager and tabs are rebuilt from scratch each
     * time.
     */
    private fun updateDriverKPIs(driverKPIs: DriverKPIs) {
        this.driverKPIs = driverKPIs
        setupTabs()
    }

    private fun setupTabs() {
        // If the area or its settings are null, the flags below stay false and the page count
        // stays 0.
        val settings = DriverSessionState.area?.driverKPIsSettings

        var numOfPages = 0
        var showPerformance = false
        var showLoyalty = false
        // The area settings decide which KPI pages are shown
        settings?.apply {
            // The page count equals the number of enabled sections; for example, performance on
            // and loyalty off gives 1 page with only performance.
            numOfPages = when {
                this.showPerformance && this.showLoyalty -> {
                    showPerformance = true
                    showLoyalty = true
                    2
                }
                this.showPerformance && !this.showLoyalty -> {
                    showPerformance = true
                    showLoyalty = false
                    1
                }
                !this.showPerformance && this.showLoyalty -> {
                    showPerformance = false
                    showLoyalty = true
                    1
                }
                else -> {
                    showPerformance = false
                    showLoyalty = false
                    0
                }
            }
        }

        // The fragment itself is passed as the adapter's host, and the flags tell the adapter
        // which sections fill the pages.
        binding?.viewPager?.adapter =
            DriverKPIsPagerAdapter(driverKPIs, showPerformance, showLoyalty, numOfPages, this)
        binding?.viewPager?.adapter?.notifyDataSetChanged()

        val tabLayout = binding?.tabLayout
        val viewPager = binding?.viewPager
        if (tabLayout != null && viewPager != null) {
            // Position 0 is performance when shown, otherwise loyalty. Position 1 exists only with
            // two pages and is always loyalty; for example, loyalty alone yields a single tab
            // titled loyalty.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(if (showPerformance) R.string.kpi_performance else R.string.kpi_loyalty)
                    1 -> getString(R.string.kpi_loyalty)
                    else -> ""
                }
            }.attach()
        }
        // The selected tab is identified by comparing its text with the performance title, so
        // every other tab fires the second event.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.text.toString() == getString(R.string.kpi_performance)) {
                    AnalyticsTracker.getInstance()?.cleverTapAction093()
                } else {
                    AnalyticsTracker.getInstance()?.cleverTapAction233()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun setupListeners() {
        // Tapping the image navigates to home through the generated navigation action.
        binding?.imageView?.setClickHandler {
            navController.navigate(
                DashboardFragmentDirections.actionToHomeFragment()
            )
        }
    }

    override fun initViews() {
        // These two analytics events are logged whenever the base class initialises the views.
        AnalyticsTracker.getInstance()?.cleverTapAction297()
        AnalyticsTracker.getInstance()?.cleverTapAction303()
    }
}
