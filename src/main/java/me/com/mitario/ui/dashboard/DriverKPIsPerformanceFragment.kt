/*
 * Shows a driver's KPI cards for a chosen period, a partner banner and a promotion panel, each
 * gated by the session's driverKPIsSettings. KPIs come from the fragment arguments, from a cached
 * JSON string parsed in observeDriverKPIsCache, and from the view model whenever the period
 * spinner picks a filter. The latest value is kept in driverKPIs, bound to the cards by
 * bindKpiStats, and passed with selectedSpinnerItem to the details screen when the title is
 * tapped. initViews reads the arguments that setupListeners then renders, so it must run first.
 */
package me.com.mitario.ui.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.AdapterView
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import app.databinding.DriverKpisPerformanceFragmentBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.google.gson.JsonSyntaxException
import lornevel.DriverKPIsSpinnerAdapter
import me.com.mitario.utils.Logger
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs
import me.com.mitario.data.datasource.remote.model.response.dashboard.Promotion
import me.com.mitario.ui.dashboard.views.PromotionDashboard
import me.com.mitario.ui.promotions.views.NoPromotionView
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.enums.DriverKPIsPerformanceType
import me.com.mitario.utils.string.StringUtils
import me.com.mitario.utils.view.setClickHandler
import java.util.Locale

class DriverKPIsPerformanceFragment : DriverKPIsPerformanceFragmentHiltBase<DriverKpisPerformanceFragmentBinding>(R.layout.fragment_driver_kpis_performance) {

    companion object {

        /**
         * Bundle keys; EXTRA_KEY_DRIVER_KPIS is used by newInstance, initViews and the details
         * navigation alike.
         */
        private const val EXTRA_KEY_DRIVER_KPIS = "EXTRA_DRIVER_KPIS"
        private const val EXTRA_KEY_WHICH_SPINNER_ITEM = "EXTRA_WHICH_SPINNER_ITEM"
        private const val EXTRA_KEY_PROMOTION_TYPE = "EXTRA_PROMOTION_TYPE"

        /**
         * A null driverKPIs leaves the bundle empty, so initViews reads null and bindKpiStats
         * makes no card visible.
         */
        fun newInstance(driverKPIs: DriverKPIs?): DriverKPIsPerformanceFragment {
            return DriverKPIsPerformanceFragment().apply {
                arguments = Bundle().apply {
                    driverKPIs?.let { putParcelable(EXTRA_KEY_DRIVER_KPIS, it) }
                }
            }
        }
    }

    /**
     * Overwritten by the arguments, by each cache parse and by each successful load, including a
     * null success result.
     */
    private var driverKPIs: DriverKPIs? = null
    /**
     * Ordinal sent to the details screen; written only by the spinner listener.
     */
    private var selectedSpinnerItem: Int = 0
    /**
     * True only after a weekly or monthly selection; showDriverKPIs needs it to reveal the title.
     */
    private var kpiListShown = false
    /**
     * Counts daily-branch selections so the spinner's first callback triggers no load.
     */
    private var dailyClickCount = 0
    /**
     * Captured in markPromotionsRead from the KPIs held before a cache parse.
     */
    private var promotions: List<Promotion>? = null
    private val viewModel: DashboardViewModel by viewModels()
    /**
     * Resolved on first use, so the fragment must already sit in a navigation host.
     */
    val navController: NavController by lazy { findNavController() }

    private fun navigateToPromotionFragment() {
        navController.navigate(DashboardFragmentDirections.actionToPromotionsFragment())
    }

    /**
     * Returns without touching views if there is no session area or settings. A card becomes
     * visible only when its value is non-null and its flag is on; nothing here hides a card, so a
     * card shown once stays shown after a later call with missing data. Example: acceptanceRate
     * 87.6 truncates through toInt to "87%".
     */
    private fun bindKpiStats(data: DriverKPIs?) {

        val session = DriverSessionState.area ?: return
        val s = session.driverKPIsSettings ?: return

        if (data?.acceptanceRate != null && s.showAcceptanceRate) {
            binding?.footerText?.text = data.acceptanceRate.toInt().toString() + "%"
            binding?.kpiCardThree?.visibility = View.VISIBLE
        }

        if (data?.earnings != null && data.currencyCode != null && s.showEarnings) {
            // Formatted in English locale so the decimal point is always '.', e.g. 1234.5 becomes
            // "1234.50" before the currency code is added by the string resource.
            val earnings = data.earnings.toDouble()
            val currencyCode = data.currencyCode
            binding?.valueFour?.text = getString(
                R.string.kpi_my_earnings_value,
                String.format(Locale.ENGLISH, "%.2f", earnings),
                currencyCode
            )
            binding?.kpiCardOne?.visibility = View.VISIBLE
        }

        if (data?.onlineHours != null && s.showOnlineHours) {
            // Double.toString keeps a trailing fraction, so 5 hours shows as "5.0".
            binding?.labelFour?.text = data.onlineHours.toDouble().toString()
            binding?.kpiCardTwo?.visibility = View.VISIBLE
        }

        if (data?.rating != null && s.showRating) {
            val rating = data.rating.toDouble()
            // The rating is rounded to two places first (4.876 gives "4.88"), then the whole
            // translated string goes through StringUtils.toAsciiDigits.
            binding?.subtitleText?.text = StringUtils.toAsciiDigits(
                getString(R.string.kpi_driver_rating, String.format(Locale.ENGLISH, "%.2f", rating))
            )
            binding?.subtitleText?.visibility = View.VISIBLE
        }

        if (data?.rides != null && s.showCompletedRides) {
            // toInt truncates any fractional ride count.
            binding?.footerValue?.text = data.rides.toInt().toString()
            binding?.kpiCardFour?.visibility = View.VISIBLE
        }

        // The image load is queued with Coil and finishes asynchronously, while the click handler
        // and group visibility are set right away.
        if (data?.partner != null && data.partner.banner != null && s.showPartner) {
            data.partner.banner.let { imageUrl ->
                binding?.iconOne?.let { imageView ->
                    val context = imageView.context
                    val imageLoader = context.imageLoader

                    val request = ImageRequest.Builder(context)
                        .data(imageUrl)
                        .target(imageView)
                        .build()

                    imageLoader.enqueue(request)
                }
            }

            bindBanner(data)

            binding?.groupPrimary?.visibility = View.VISIBLE
            binding?.summaryCard?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the group when settings exist and promotions are off or the list is null or empty.
     * With no settings, the second check also fails and hides it. Example: showPromotions true,
     * two promotions, promotionLimit 3 makes it visible.
     */
    private fun updatePromotionsVisibility(data: DriverKPIs?) {
        val s = DriverSessionState.area?.driverKPIsSettings
        if (s != null && (!s.showPromotions || data?.promotions.isNullOrEmpty())) {
            binding?.groupSecondary?.visibility = View.GONE
            return
        }

        // Shown whenever a promotion limit is configured and promotions are present
        val settings = DriverSessionState.area?.driverKPIsSettings
        if (settings?.promotionLimit?.toInt() != null && data?.promotions != null) {
            binding?.groupSecondary?.visibility = View.VISIBLE
        } else {
            binding?.groupSecondary?.visibility = View.GONE
        }
    }

    /**
     * A null argument is ignored and the previous driverKPIs kept. The title needs kpiListShown,
     * at least one of the four stat flags (rating is not counted) and a non-empty kpiList, so
     * after a daily selection it stays hidden even with data.
     */
    private fun showDriverKPIs(data: DriverKPIs?) {
        data ?: return
        driverKPIs = data
        bindKpiStats(data)

        val s = DriverSessionState.area?.driverKPIsSettings ?: return
        var statsVisible = (s.showEarnings || s.showCompletedRides || s.showAcceptanceRate || s.showOnlineHours)
        if (data.kpiList.isNullOrEmpty()) {
            statsVisible = false
        }

        binding?.titleText?.visibility = if (kpiListShown && statsVisible) View.VISIBLE else View.GONE
    }

    private fun bindBanner(data: DriverKPIs?) {
        binding?.iconOne?.let {
            it.setClickHandler {
                context?.let { ctx ->
                    AnalyticsTracker.getInstance()?.cleverTapAction033()
                    var link = data?.partner?.link
                    if (!URLUtil.isNetworkUrl(data?.partner?.link)) {
                        link = "https://${link}"
                    }
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    ContextCompat.startActivity(ctx, browserIntent, null)
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DriverKpisPerformanceFragmentBinding = DriverKpisPerformanceFragmentBinding.inflate(inflater, container, false)

    /**
     * The composition is disposed with the view tree's lifecycle and recomposes on each new
     * promotion value; an empty offerName shows NoPromotionView instead.
     */
    override fun onBindingCreated(binding: DriverKpisPerformanceFragmentBinding?) {
        binding?.composeContent?.let { composeView ->
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            composeView.setContent {
                MaterialTheme {
                    val data = viewModel.promotion.collectAsState().value
                    if (data.offerName.isNotEmpty()) {
                        val remaining = data.challengeDescription ?: ""
                        // Writes the formatted start time back into the promotion object on every
                        // recomposition.
                        data.time = data.startDateTime?.let { DateHelper.formatServerTime(it) }.toString()
                        PromotionDashboard(
                            promotion = data,
                            description = remaining,
                            onClick = ::navigateToPromotionFragment,
                            translationManager = viewModel.translationManager,
                        )
                    } else {
                        NoPromotionView(viewModel.translationManager.translate("DRM_noExpiredPromotion"))
                    }
                }
            }
        }
    }

    /**
     * The cache collection is launched before the arguments are read, but it runs asynchronously,
     * so a later parse can replace driverKPIs without rebinding the cards.
     */
    override fun initViews() {
        observeDriverKPIsCache()
        driverKPIs = arguments?.getParcelable(EXTRA_KEY_DRIVER_KPIS)
        bindKpiStats(driverKPIs)
    }

    /**
     * The listener is attached before the adapter is set, so the spinner's initial selection
     * callback from the new adapter reaches it.
     */
    override fun setupListeners() {
        initListeners()
        renderDriverKPIs(driverKPIs)
    }

    /**
     * Observation happens per request in loadDriverKPIs and in observeDriverKPIsCache instead.
     */
    override fun observeViewModel() = Unit

    private fun renderDriverKPIs(data: DriverKPIs?) {
        setupSpinnerAdapter()
        updatePromotionsVisibility(data)
    }

    /**
     * Positions in the string array must line up with the DriverKPIsPerformanceType ordinals
     * matched in the listener.
     */
    private fun setupSpinnerAdapter() {
        val context = requireContext()
        val periods = requireContext().resources?.getStringArray(R.array.items_driver_kpis)?.toList()
        val adapter = DriverKPIsSpinnerAdapter(context, periods)
        binding?.periodSpinner?.adapter = adapter
    }

    private fun setupSpinnerListener() {
        // Weekly and monthly always load and set kpiListShown; any other position loads the daily
        // filter only from its second selection on and clears kpiListShown.
        binding?.periodSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {

                    DriverKPIsPerformanceType.PAST_WEEK.ordinal -> {
                        AnalyticsTracker.getInstance()?.cleverTapAction075()
                        loadDriverKPIs(getString(R.string.kpi_param_weekly))

                        kpiListShown = true
                        selectedSpinnerItem = DriverKPIsPerformanceType.TODAY.ordinal
                    }

                    DriverKPIsPerformanceType.PAST_MONTH.ordinal -> {
                        AnalyticsTracker.getInstance()?.cleverTapAction069()
                        loadDriverKPIs(getString(R.string.kpi_param_monthly))

                        kpiListShown = true
                        selectedSpinnerItem = DriverKPIsPerformanceType.PAST_WEEK.ordinal
                    }

                    else -> {
                        // The first selection is the spinner's initial callback, so it loads nothing
                        if (dailyClickCount > 0) {
                            AnalyticsTracker.getInstance()?.cleverTapAction065()
                            loadDriverKPIs(getString(R.string.kpi_param_daily))
                        }

                        dailyClickCount++
                        kpiListShown = false
                        selectedSpinnerItem = DriverKPIsPerformanceType.TODAY.ordinal
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        // Sends the current selectedSpinnerItem and driverKPIs to the details destination under
        // the same keys used here.
        binding?.titleText?.setClickHandler {
            AnalyticsTracker.getInstance()?.cleverTapAction291()
            val bundle = Bundle().apply {
                putInt(EXTRA_KEY_WHICH_SPINNER_ITEM, selectedSpinnerItem)
                putParcelable(EXTRA_KEY_DRIVER_KPIS, driverKPIs)
            }
            findNavController().navigate(R.id.driverKPIsPerformanceDetailsFragment, bundle)
        }
    }

    /**
     * Collects the dashboard flow while the view lifecycle is at least CREATED and restarts the
     * collection if it returns there. Loading shows the progress dialog; success, empty and
     * failure all dismiss it.
     */
    fun loadDriverKPIs(filterType: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getDashboard(filterType).collect { result ->
                    when (result) {
                        is Result.Loading -> {
                            showProgressDialog()
                        }

                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            // Stored even when null, but only non-null data is bound.
                            driverKPIs = result.data
                            result.data?.let {
                                showDriverKPIs(it)
                            }
                        }

                        is Result.Empty -> dismissSafely(progressDialog)

                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            // A blank server message falls back to the generic error text.
                            if (!result.message.isBlank()) {
                                ToastUtils.showLongToast(requireContext(), result.message)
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
     * Must be assigned before the cache flow emits, otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parserUtil: ParserUtil

    /**
     * Each emitted JSON string is parsed into DriverKPIs; malformed JSON is logged and skipped,
     * leaving driverKPIs unchanged. A parsed value does not rebind any view.
     */
    private fun observeDriverKPIsCache() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.loadDashboardCache().collect { data ->
                    try {
                        val cached = parserUtil.fromJson(
                            data,
                            DriverKPIs::class.java
                        )
                        // Runs before driverKPIs is replaced, so it compares the previously held
                        // promotions with the cached ones.
                        cached?.let { markPromotionsRead(it) }
                        driverKPIs = cached
                    } catch (e: JsonSyntaxException) {
                        Logger.error(e.message.toString())
                    }
                }
            }
        }
    }

    // Marks each promotion of the current KPIs that also appears in [data] as read
    private fun markPromotionsRead(data: DriverKPIs?) {
        val promotions = data?.promotions
        val upcomingPromotions = driverKPIs?.promotions
        this.promotions = upcomingPromotions
        // Example: held ids 1, 2, 3 and cached ids 2, 5 set read on promotion 2 only; the flag is
        // set on objects in the list still referenced by the held KPIs.
        upcomingPromotions?.forEach { promotion ->
            if (promotions?.any { p -> p.id == promotion.id } == true) {
                upcomingPromotions.find { it.id == promotion.id }?.read = true
            }
        }
    }

    /**
     * Asks the view model for the active promotion after the view has been torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.getActivePromotion()
    }

    /**
     * Wires the spinner and the title tap in one place.
     */
    private fun initListeners() {
        setupSpinnerListener()
    }
}
