/*
 * Shows a driver's ride history for a chosen period, filtered by payment type, and lets the driver
 * report an issue with a ride. Choosing a period sets the header and calls refreshHistory. That
 * call starts one of three loaders. Each loader cancels the previous historyJob, collects a Result
 * flow from the view model and stores a success in rideHistoryResponse. displayRideHistory then
 * builds a new adapter from that cached response, the checked payment button's tag and the payment
 * methods from the local database. The payment labels and payment methods are loaded in separate
 * coroutines. A tapped ride opens a detail dialog, and its report-issue action looks up a
 * help-center entry and navigates to the report screen.
 */
package me.com.mitario.ui.ridehistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import app.databinding.FragmentRideHistoryBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.adapter.RideHistoryAdapter
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.entity.driver_session.JobHistoryLabelEntity
import me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.RideHistoryResponse
import me.com.mitario.data.datasource.remote.model.response.helpcenter.Items
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.enums.PaymentTypeEnum
import me.com.mitario.utils.view.DialogUtils
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Receives cell taps from RideHistoryAdapter and back taps from the bottom toolbar. The base type
 * supplies binding through createBinding and calls setupListeners, observeViewModel and initViews.
 */
class RideHistoryFragment : RideHistoryBaseFragment<FragmentRideHistoryBinding>(R.layout.fragment_ride_history),
    RideHistoryAdapter.RideHistoryListener, ToolBarView.OnToolBarViewClickListener {

    @Inject
    lateinit var translationManager: TranslationHelper

    @Inject
    lateinit var currencyRules: MoneyFormatter

    private val viewModel by viewModels<RideHistoryViewModel>()
    private val navController by lazy { findNavController() }

    /**
     * The month shown in monthly mode. initSelectedDate sets it, the arrow buttons move it one
     * month at a time, and refreshHistory passes it to getMonthlyHistory.
     */
    private lateinit var mSelectedDate: Calendar
    /**
     * Payment-button captions read from the local database. They are assigned on each start of the
     * view lifecycle before bindPaymentTypeButtons reads them.
     */
    private lateinit var jobHistoryLabels: List<JobHistoryLabelEntity>
    private lateinit var paymentMethods: List<PaymentMethodsValuesEntity>
    /**
     * The last successful response for whichever period was loaded. It is kept so that a
     * payment-filter change can redraw without a network round trip. While it is null,
     * displayRideHistory does nothing and the header keeps its zero defaults.
     */
    private var rideHistoryResponse: RideHistoryResponse? = null
    /**
     * Holds the single running history load. Each loader cancels it before launching, so a slower
     * result for a period the user has already left stops being collected.
     */
    private var historyJob: Job? = null

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentRideHistoryBinding =
        FragmentRideHistoryBinding.inflate(inflater, root, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupListeners() {
        binding?.toolbarBottom?.apply {
            resetButtons()
            setOnToolBarViewClickListener(this@RideHistoryFragment)
        }
        binding?.toolbarTop?.hideButtons()

        // Each period sets the header label and the extra panel beneath it. Closed week shows the
        // week's date range, monthly shows the month arrows, and last seven days shows neither.
        // The period is then reloaded.
        binding?.periodFilterButtons?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.btClosedWeek -> {
                    binding?.txtPeriod?.text = resources.getString(R.string.week_total)
                    binding?.txtWeek?.visibility = View.VISIBLE
                    binding?.panelMonthSelection?.visibility = View.GONE
                }
                R.id.btLastSevenDays -> {
                    binding?.txtPeriod?.text = resources.getString(R.string.week_total)
                    binding?.txtWeek?.visibility = View.GONE
                    binding?.panelMonthSelection?.visibility = View.GONE
                }
                R.id.btMonthly -> {
                    binding?.txtPeriod?.text = resources.getString(R.string.month_total)
                    binding?.txtWeek?.visibility = View.GONE
                    binding?.panelMonthSelection?.visibility = View.VISIBLE
                }
            }
            refreshHistory()
        }

        // displayRideHistory runs before the tag is set below, so it reads whatever tag the button
        // already had. If the button has no tag, it falls back to ALL. After the redraw, the
        // current period is fetched again.
        binding?.paymentFilterButtons?.setOnCheckedChangeListener { _, checkedId ->
            displayRideHistory()
            // While this listener runs, the group's checked id equals checkedId, so this finds the
            // button that was just checked.
            val checkedButton = binding?.paymentFilterButtons?.checkedRadioButtonId?.let {
                binding?.paymentFilterButtons?.findViewById<View>(it)
            }
            when (checkedId) {
                R.id.btAll -> checkedButton?.tag = PaymentTypeEnum.ALL
                R.id.btCash -> checkedButton?.tag = PaymentTypeEnum.CASH
                R.id.btCashless -> checkedButton?.tag = PaymentTypeEnum.CASHLESS
            }
            refreshHistory()
        }

        binding?.btPreviousMonth?.setOnClickListener {
            // Calendar.add carries across years, so stepping back from January gives December of
            // the previous year.
            mSelectedDate.add(Calendar.MONTH, -1)
            updateMonthTitle()
            refreshHistory()
        }

        binding?.btNextMonth?.setOnClickListener {
            mSelectedDate.add(Calendar.MONTH, 1)
            updateMonthTitle()
            refreshHistory()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A re-created view gets its checked period back, whose listener loads it. Only a first
        // opening has none: checking the first period button, once the listener is set, fires it,
        // which sets the label and arrows and calls refreshHistory.
        if (binding?.periodFilterButtons?.checkedRadioButtonId == View.NO_ID) selectDefaultPeriod()
    }

    /**
     * Picks the loader for the checked period. When no period is checked (NO_ID), nothing loads.
     * The two week loaders are asked to show progress, and the monthly loader always shows it.
     */
    private fun refreshHistory() {
        when (binding?.periodFilterButtons?.checkedRadioButtonId) {
            R.id.btLastSevenDays -> getLastWeekHistory(true)
            R.id.btClosedWeek -> getClosedWeekHistory(true)
            R.id.btMonthly -> getMonthlyHistory(mSelectedDate)
        }
    }

    /**
     * Each database read runs in its own coroutine and is repeated every time the view reaches
     * STARTED. Returning to the foreground therefore reapplies the labels.
     */
    override fun observeViewModel() {
        getPaymentMethodsFromDb()
        getJobHistoryLabelsFromDb()
    }

    override fun initViews() {
        AnalyticsTracker.getInstance()?.cleverTapAction286()
        AnalyticsTracker.getInstance()?.cleverTapAction298()
        // Fills the header with zero rides and a zero amount, and sets the month title, before any
        // data arrives.
        showDefaultSummary()
        initSelectedDate()
    }

    /**
     * The detail dialog's report action calls callHelpCenter with the ride id and whether the
     * entry is an order.
     */
    override fun onCellClicked(cell: RideHistoryAdapter.RideHistoryCell) {
        AnalyticsTracker.getInstance()?.trackRide(cell.ride)
        DialogUtils.popupRideHistoryDetailDialog(
            ride = cell.ride,
            context = requireContext(),
            cancelable = true,
            currencyRules = currencyRules,
            translationManager = translationManager,
            reportIssueClicked = this::callHelpCenter
        )
    }

    override fun onBackClicked() {
        @Suppress("DEPRECATION")
        requireActivity().onBackPressed()
    }

    fun onNavigateBack() {
        @Suppress("DEPRECATION")
        requireActivity().onBackPressed()
    }

    /**
     * Shows progress and then collects the help-center data. It takes the first item typed
     * main_screen and, among that item's children, the first typed "order" or "ride" according to
     * isOrder. If either lookup finds nothing, the dialog is dismissed without navigating or
     * showing a message. Results other than success or failure are ignored.
     */
    private fun callHelpCenter(rideID: String, isOrder: Boolean) {
        showProgressDialog()

        // Collection is tied to the current back-stack entry rather than to this view's lifecycle.
        // It runs while that entry is at least CREATED.
        findNavController().currentBackStackEntry?.lifecycleScope?.launch {
            findNavController().currentBackStackEntry?.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getHelpCenter().collect { result ->
                    when (result) {
                        is Result.Success -> {
                            // A null item list or a list with no main_screen item gives null here.
                            // The safe calls below then yield no match.
                            val subDepartment = result.data?.listItems.filterMainScreenItems()
                            val paramValue =
                                if (isOrder) ORDER_TYPE else RIDE_TYPE
                            val typeHelpCenter =
                                subDepartment?.listItems?.filter { item ->
                                    item?.type.equals(paramValue)
                                }

                            typeHelpCenter?.let {
                                if (it.isNotEmpty()) {
                                    it[0]?.let { addItemList ->
                                        navigateToHelpCenter(addItemList, rideID, isOrder)
                                    }
                                }
                            }

                            dismissSafely(progressDialog)
                        }
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            ToastUtils.showShortToast(requireContext(), result.message)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * runCatching swallows any exception thrown by navigate, so a failed navigation leaves the
     * user on this screen silently.
     */
    private fun navigateToHelpCenter(items: Items, rideID: String, isOrder: Boolean) {
        runCatching {
            navController.navigate(
                RideHistoryFragmentDirections.actionToReportIssueFragment(
                    items,
                    rideID,
                    isOrder
                )
            )
        }
    }

    /**
     * Returns the first element whose type is main_screen. A null receiver, an empty list or a
     * list with no match gives null.
     */
    private fun List<Items?>?.filterMainScreenItems(): Items? {
        val subDepartment = this?.filter { it?.type.equals(MAIN_SCREEN_TYPE) }
        return if (!subDepartment.isNullOrEmpty()) subDepartment[0] else null
    }

    private fun showDefaultSummary() {
        binding?.txtRideCount?.text = resources.getQuantityString(
            R.plurals.ride_count, 0, 0
        )
        binding?.txtBalanceAmount?.text = currencyRules.formatCurrency(0.0, true)

        // Initially show the dates of the last completed week.
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so subtracting it always lands on
        // the Saturday before the current week. For example, on a Wednesday (4) this steps back
        // four days to Saturday. Six more days back reaches the Sunday that starts the range.
        calendar.add(Calendar.DAY_OF_MONTH, -calendar.get(Calendar.DAY_OF_WEEK))
        val endDate = calendar.time
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        val startDate = calendar.time
        val simpleDateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
        // This range is visible only while the closed-week period is checked.
        binding?.txtWeek?.text = simpleDateFormat.format(startDate) + " - " + simpleDateFormat.format(endDate)
    }

    private fun initSelectedDate() {
        mSelectedDate = Calendar.getInstance()
        updateMonthTitle()
    }

    /**
     * Captions are matched by param "all", "in_app" and "cash", and a later duplicate overwrites
     * an earlier one. Tags are set only when labels exist. Otherwise the buttons keep their layout
     * text and have no tag, which displayRideHistory treats as ALL.
     */
    private fun bindPaymentTypeButtons() {
        if (jobHistoryLabels.isNotEmpty()) {
            for (dto in jobHistoryLabels) {
                if (dto.param == "all") {
                    binding?.btAll?.text = dto.txt
                }
                if (dto.param == "in_app") {
                    binding?.btCashless?.text = dto.txt
                }
                if (dto.param == "cash") {
                    binding?.btCash?.text = dto.txt
                }
            }

            binding?.btAll?.tag = PaymentTypeEnum.ALL
            binding?.btCashless?.tag = PaymentTypeEnum.CASHLESS
            binding?.btCash?.tag = PaymentTypeEnum.CASH
        }
        // Checks the first payment button only when none is checked, so a user's choice survives
        // each restart. Checking it fires the payment listener, which redraws and reloads.
        if (binding?.paymentFilterButtons?.checkedRadioButtonId == View.NO_ID) {
            (binding?.paymentFilterButtons?.getChildAt(0) as RadioButton).isChecked = true
        }
    }


    /**
     * Checking the first period button fires the period listener, which sets the header and loads
     * that period.
     */
    private fun selectDefaultPeriod() {
        (binding?.periodFilterButtons?.getChildAt(0) as RadioButton).isChecked = true
    }

    /**
     * Builds a fresh adapter on every call. The adapter's totalAmount and rideCount, computed for
     * the selected payment type, drive the header texts.
     */
    private fun displayRideHistory() {
        val rideHistory = rideHistoryResponse ?: return

        val checkedId = binding?.paymentFilterButtons?.checkedRadioButtonId
        val selectedFilterButton = checkedId?.let {
            binding?.paymentFilterButtons?.findViewById<View>(it)
        }
        // A missing button or tag falls back to ALL before the cast.
        val paymentType = selectedFilterButton?.tag ?: PaymentTypeEnum.ALL
        val adapter = RideHistoryAdapter(
            context = requireContext(),
            rideHistory = rideHistory,
            paymentType = paymentType as PaymentTypeEnum,
            paymentMethods = paymentMethods,
            currencyRules = currencyRules,
            listener = this
        )

        binding?.txtBalanceAmount?.text = currencyRules.formatCurrency(adapter.totalAmount, true)
        binding?.txtRideCount?.text = resources.getQuantityString(
            R.plurals.ride_count, adapter.rideCount, adapter.rideCount
        )

        binding?.recyclerView?.adapter = adapter
    }

    /**
     * Upper-cases the full month name and year in the default locale, for example a month name
     * followed by a four-digit year. getMonthlyHistory writes the same text again when it loads.
     */
    private fun updateMonthTitle() {
        val monthTitle = mSelectedDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " +
                mSelectedDate[Calendar.YEAR]
        binding?.txtSelectedMonth?.text = monthTitle.uppercase(Locale.getDefault())
    }

    /**
     * Repeated while STARTED, so returning to the foreground collects the flow again and
     * refetches. A failure with an empty message shows the generic server error instead. Empty
     * only dismisses the progress dialog and leaves the list and header unchanged.
     */
    private fun getLastWeekHistory(showProgress: Boolean) {
        historyJob?.cancel()
        historyJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getLastWeekHistoryUseCase().collect { result ->
                    when (result) {
                        is Result.Loading -> {
                            if (showProgress) {
                                showProgressDialog()
                            }
                        }
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            if (result.message.isNotEmpty()) {
                                ToastUtils.showLongToast(requireContext(), result.message)
                            } else {
                                ToastUtils.showLongToast(
                                    requireContext(),
                                    resources.getString(R.string.generic_server_error)
                                )
                            }
                        }

                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            rideHistoryResponse = result.data
                            displayRideHistory()
                        }
                        is Result.Empty -> dismissSafely(progressDialog)
                    }
                }
            }
        }
    }

    /**
     * Works like getLastWeekHistory, except that a failure shows its message in a short toast even
     * when the message is empty.
     */
    private fun getClosedWeekHistory(showProgress: Boolean) {
        historyJob?.cancel()
        historyJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getClosedWeekHistoryUseCase().collect { result ->
                    when (result) {
                        is Result.Loading -> {
                            if (showProgress) {
                                showProgressDialog()
                            }
                        }
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            ToastUtils.showShortToast(requireContext(), result.message)
                        }
                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            rideHistoryResponse = result.data
                            displayRideHistory()
                        }
                        is Result.Empty -> dismissSafely(progressDialog)
                    }
                }
            }
        }
    }

    /**
     * Reassigned on each start. displayRideHistory passes it to every new adapter.
     */
    private fun getPaymentMethodsFromDb() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentMethods = viewModel.getPaymentMethods()
            }
        }
    }

    private fun getJobHistoryLabelsFromDb() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                jobHistoryLabels = viewModel.getJobHistoryLabels()
                bindPaymentTypeButtons()
            }
        }
    }

    /**
     * Sets the month title and then loads that month's history. Progress is shown on every Loading
     * result, whatever the caller wanted.
     */
    private fun getMonthlyHistory(selectedDate: Calendar) {
        val monthTitle = selectedDate.getDisplayName(
            Calendar.MONTH,
            Calendar.LONG,
            Locale.getDefault()
        ) + " " + selectedDate[Calendar.YEAR]
        binding?.txtSelectedMonth?.text = monthTitle.uppercase(Locale.getDefault())

        historyJob?.cancel()
        historyJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Calendar months start at 0, so January (0) is sent as 1.
                val month = selectedDate[Calendar.MONTH] + 1
                val year = selectedDate[Calendar.YEAR]
                viewModel.getMonthlyHistoryUseCase(month, year).collect { result ->
                    when (result) {
                        is Result.Loading -> showProgressDialog()
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            ToastUtils.showShortToast(requireContext(), result.message)
                        }
                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            rideHistoryResponse = result.data
                            displayRideHistory()
                        }
                        is Result.Empty -> dismissSafely(progressDialog)
                    }
                }
            }
        }
    }

    /**
     * Type values matched against help-center items by callHelpCenter and filterMainScreenItems.
     */
    companion object {
        private const val RIDE_TYPE = "ride"
        private const val ORDER_TYPE = "order"
        private const val MAIN_SCREEN_TYPE = "main_screen"
    }
}
