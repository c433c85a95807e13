/*
 * Shows the driver's wallet: cash and master balances, a withdraw button, and an expandable
 * day-by-day transaction list for either the default (daily) period or a browsed month.
 * onViewCreated builds the duration bottom sheet, starts the first daily load and wires the
 * listeners. Each load cancels the previous job and collects a view-model flow through
 * DailyTransactionsCollector or MonthlyTransactionsCollector, which call back into
 * showProgressDialog, dismissSafely and bindWalletHistory. selectedPeriod and progressDialog are
 * shared with those collectors, and mSelectedDate holds the month being browsed.
 */
package me.com.mitario.ui.wallet

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ExpandableListAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.WalletBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.adapter.WalletHistoryAdapter
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.enums.TransactionType
import me.com.mitario.utils.view.DialogUtils
import me.com.mitario.utils.view.tintCompoundDrawables
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class WalletFragment : WalletBaseFragment(), ToolBarView.OnToolBarViewClickListener, DialogUtils.MessageButtonClickListener {

    /**
     * Created lazily by showProgressDialog and reused, so the collectors can dismiss the same
     * instance they showed.
     */
    internal var progressDialog: ProgressDialog? = null
    /**
     * Written by the collectors on success and by the sheet's selection handlers;
     * showDurationSheet reads it to decide which option to highlight.
     */
    internal var selectedPeriod = 0

    private var cashoutBalance = 0.0
    /**
     * Set only in onMonthlySelected; the month arrows that move it are made visible in that same
     * method.
     */
    private lateinit var mSelectedDate: Calendar
    private var _binding: WalletBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, because _binding is null there.
     */
    private val binding get() = _binding!!
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var viewBottomSheet: View
    private var adapter: ExpandableListAdapter? = null
    @Inject
    lateinit var translationManager: TranslationHelper
    @Inject
    lateinit var currencyRules: MoneyFormatter
    @Inject
    lateinit var parserUtil: ParserUtil

    private val walletViewModel by viewModels<WalletViewModel>()
    private var driverMessage = ""
    private val args by navArgs<WalletFragmentArgs>()
    val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Holds the single active load, so starting a daily or monthly load cancels whichever load was
     * running.
     */
    private var transactionsJob: Job? = null

    /**
     * Cancelable popup showing the driver message from the last bound response; the two analytics
     * events fire each time it is opened.
     */
    private fun showDriverMessageDialog(message: String) {
        Dialog(requireContext(), R.style.Dialog_No_Border).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_jeeny_wallet)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            findViewById<TextView>(R.id.txtBody).text = message
            findViewById<Button>(R.id.btnOk).setOnClickListener { dismissDialog(this) }
            show()
        }
        AnalyticsTracker.getInstance()?.cleverTapAction050()
        AnalyticsTracker.getInstance()?.cleverTapAction056()
    }

    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * Builds the non-cancelable dialog once, then shows it only if it is not already visible; an
     * exception thrown by show() is printed and swallowed, leaving the screen without a spinner.
     */
    internal fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext()).apply {
                setCancelable(false)
            }
            progressDialog?.setMessage(this.getString(R.string.load_diagnose))
        }
        progressDialog?.run {
            if (!isShowing) {
                try {
                    progressDialog?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Null is a no-op and any exception from dismiss() is printed and swallowed, so the collectors
     * can call this in any state.
     */
    internal fun dismissSafely(di: DialogInterface?) {
        if (di == null) {
            return
        }

        try {
            di.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * When the session's billing balance differs from the response's cashout balance, the session
     * value is replaced with the response's master balance; masterBalance must be non-null in that
     * case, or the !! throws.
     */
    private fun syncBillingBalance(response: WalletHistoryResponse) {
        if (response.cashoutBalance != DriverSessionState.driverSessionResponse?.billing?.balance) {
            DriverSessionState.driverSessionResponse?.billing?.apply {
                balance = response.masterBalance!!
            }
        }
    }

    private fun loadDailyTransactions(showProgress: Boolean) {
        transactionsJob?.cancel()
        transactionsJob = viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return. Each call
            // replaces the previous collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                walletViewModel.getDailyTransaction().collect(DailyTransactionsCollector(showProgress, this@WalletFragment))
            }
        }
    }

    /**
     * Sets the header, e.g. "MARCH 2024" in an English locale, then requests data; Calendar months
     * are zero-based, so March (2) is sent as 3.
     */
    private fun loadMonthlyTransactions(calendar: Calendar) {
        val monthTitle = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + calendar[Calendar.YEAR]
        binding.txtMonth.text = monthTitle.uppercase(Locale.getDefault())
        transactionsJob?.cancel()
        transactionsJob = viewLifecycleOwner.lifecycleScope.launch {
            // Scoped to the view lifecycle, so collection ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                walletViewModel.getMonthlyTransaction(calendar[Calendar.MONTH] + 1, calendar[Calendar.YEAR])
                    .collect(MonthlyTransactionsCollector(this@WalletFragment))
            }
        }
    }

    /**
     * Requires all four: the remote flag, wallet config enabled for the area, a known country, and
     * an acronym equal to "SA" after uppercasing with Locale.ROOT, which keeps the comparison
     * independent of the device locale.
     */
    private fun isStcPayEnabled(): Boolean {
        return RemoteConfigProvider.getBoolean("stc_pay_enable")
                && DriverSessionState.area?.eWalletConfigEnable == true
                && DriverSessionState.area?.country != null
                && DriverSessionState.area?.country!!.acronym.uppercase(Locale.ROOT) == "SA"
    }

    private fun showNextMonth() {
        // Calendar is lenient by default, so December (11) plus one normalizes to January of the
        // next year, and January minus one in showPreviousMonth goes back to December of the
        // previous year.
        mSelectedDate[Calendar.MONTH] = mSelectedDate[Calendar.MONTH] + 1
        loadMonthlyTransactions(mSelectedDate)
    }

    private fun showPreviousMonth() {
        mSelectedDate[Calendar.MONTH] = mSelectedDate[Calendar.MONTH] - 1
        loadMonthlyTransactions(mSelectedDate)
    }

    /**
     * Rebuilds the whole screen from one response. It returns early while the activity is
     * finishing, otherwise it replaces the list adapter and refreshes the balances, the withdraw
     * button and the balance colour.
     */
    internal fun bindWalletHistory(response: WalletHistoryResponse) {
        if (activity?.isFinishing == true) {
            return
        }
        val listDates = ArrayList<WalletHistoryResponse.Day>()
        // Must run before reading dayMap, which this call fills; list order follows the map's
        // iteration order.
        response.processForStatments(parserUtil)
        for (dayString in response.dayMap.values) {
            listDates.add(dayString)
        }
        if (listDates.isEmpty()) {
            binding.txtEmptyTransactions.visibility = View.VISIBLE
            binding.expandableListView.visibility = View.GONE
        } else {
            binding.txtEmptyTransactions.visibility = View.GONE
            binding.expandableListView.visibility = View.VISIBLE
        }
        adapter = WalletHistoryAdapter(requireContext(), listDates, currencyRules, object :
            WalletHistoryAdapter.OnTransactionClickListener {
            override fun onTransactionClick(transactionsData: WalletHistoryResponse.Transaction) {
                // Recharge and Ride get their own detail dialogs; every other transaction type
                // falls through to the generic transaction dialog.
                if (transactionsData is WalletHistoryResponse.Recharge) {
                    (transactionsData).apply {
                        DialogUtils.showRechargeDialog(this, requireContext(), true, translationManager)
                    }
                } else if (transactionsData is WalletHistoryResponse.Ride) {
                    DialogUtils.showWalletRideDialog(
                        transactionsData,
                        requireContext(),
                        true,
                        currencyRules
                    )
                } else {
                    DialogUtils.showTransactionDialog(requireContext(), transactionsData, currencyRules, true, translationManager)
                }
            }
        }, translationManager)
        binding.expandableListView.setAdapter(adapter)
        binding.cashBalance.text = response.cashoutBalance?.let { currencyRules.formatCurrency(it, true) }
        syncBillingBalance(response)
        // A missing cashout balance counts as 0.0, which disables the withdraw button below; e.g.
        // 0.0 or -15.0 disable it, 12.5 enables it.
        cashoutBalance = response.cashoutBalance ?: 0.0

        binding.txtWalletAmount.text = response.masterBalance?.let { currencyRules.formatAmount(it) }
        if (cashoutBalance > 0) {
            binding.stcWithdraw.isEnabled = true
            binding.stcWithdraw.setTextColor(ContextCompat.getColor(requireContext(), R.color.defaultTextViewColor))
            binding.stcWithdraw.tintCompoundDrawables(R.color.app_pink)
            binding.stcWithdraw.background = ContextCompat.getDrawable(requireContext(), R.drawable.withdraw_btn_bg)
        } else {
            binding.stcWithdraw.isEnabled = false
            binding.stcWithdraw.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_7))
            binding.stcWithdraw.tintCompoundDrawables(R.color.grey_7)
            binding.stcWithdraw.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.withdraw_btn_bg_disable)
        }
        // Visibility is decided separately from the enabled state, so a positive balance still
        // shows nothing when the feature checks fail.
        if (isStcPayEnabled()) {
            binding.stcWithdraw.visibility = View.VISIBLE
        } else {
            binding.stcWithdraw.visibility = View.GONE
        }
        driverMessage = response.driverMessage.toString()
        // Case-insensitive match, so "Red" or "RED" also turns the balance red; any other value,
        // including null, uses the default purple.
        if (response.flag.equals("red", ignoreCase = true)) {
            binding.cashBalance.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        } else {
            binding.cashBalance.setTextColor(ContextCompat.getColor(requireContext(), R.color.defaultPurpleColor))
        }

    }

    /**
     * When navigation args carry a transfer result, its cash balance is shown at once and the
     * first load runs without the progress dialog; otherwise the dialog is shown while loading.
     */
    private fun initializeData() {
        binding.txtCurrency.text = currencyRules.getCurrencySymbol()
        args.transferMoneyResponse?.let {
            binding.cashBalance.text = it.cashBalance
            loadDailyTransactions(false)
        } ?: run {
            loadDailyTransactions(true)
        }
    }

    private fun setupListeners() {
        binding.toolbar.setOnToolBarViewClickListener(this)
        binding.txtDuration.setOnClickListener { showDurationSheet() }
        binding.imgPreviousMonth.setOnClickListener { showPreviousMonth() }
        binding.imgNextMonth.setOnClickListener { showNextMonth() }
        binding.cashBalance.setOnClickListener { showDriverMessageDialog(driverMessage) }
        // Navigates only while the fragment still has a view; the action passes isWalletFlow so
        // the destination knows it was opened from here.
        binding.stcWithdraw.setOnClickListener {
            AnalyticsTracker.getInstance()?.cleverTapAction149()
            view?.let {
                val action = WalletFragmentDirections
                    .action(
                        isWalletFlow = true
                    )
                it.findNavController().navigate(action)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun setupDurationSheet() {
        // Built once per view and reused by showDurationSheet; it must exist before the duration
        // label can be tapped.
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.DialogStyle)
        viewBottomSheet = layoutInflater.inflate(R.layout.bottom_sheet_duration_selection, null)
        bottomSheetDialog.setContentView(viewBottomSheet)
    }

    /**
     * Highlights the option matching selectedPeriod in indigo; if selectedPeriod matches neither
     * type, the colours from the previous opening stay as they were. The click listeners are
     * reassigned on every opening, replacing the earlier ones.
     */
    private fun showDurationSheet() {
        val txtWeekly = viewBottomSheet.findViewById<TextView>(R.id.txtWeekly)
        val txtMonthly = viewBottomSheet.findViewById<TextView>(R.id.txtMonthly)
        val btnClose = viewBottomSheet.findViewById<AppCompatImageView>(R.id.btnClose)

        if (selectedPeriod == TransactionType.WEEKLY.value) {
            txtWeekly.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            txtWeekly.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.indigo)
            )
            txtMonthly.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            txtMonthly.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
        } else if (selectedPeriod == TransactionType.MONTHLY.value) {
            txtMonthly.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            txtMonthly.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.indigo)
            )
            txtWeekly.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            txtWeekly.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
        }

        txtWeekly.setOnClickListener {
            onWeeklySelected(txtWeekly)
        }

        txtMonthly.setOnClickListener {
            onMonthlySelected(txtMonthly)
        }

        btnClose.setOnClickListener {
            onCloseSheetClick()
        }

        bottomSheetDialog.show()
    }

    private fun onWeeklySelected(txtWeekly: TextView) {
        // The load starts before selectedPeriod is set here; the daily collector writes WEEKLY
        // again when its result succeeds.
        loadDailyTransactions(true)
        selectedPeriod = TransactionType.WEEKLY.value
        binding.txtDuration.text = txtWeekly.text
        binding.txtMonth.visibility = View.GONE
        binding.imgPreviousMonth.visibility = View.GONE
        binding.imgNextMonth.visibility = View.GONE
        bottomSheetDialog.dismiss()
    }

    private fun onMonthlySelected(txtMonthly: TextView) {
        // Each monthly selection restarts browsing from the current month, dropping any month
        // reached with the arrows.
        mSelectedDate = Calendar.getInstance()
        selectedPeriod = TransactionType.MONTHLY.value
        binding.txtDuration.text = txtMonthly.text
        binding.txtMonth.visibility = View.VISIBLE
        binding.imgPreviousMonth.visibility = View.VISIBLE
        binding.imgNextMonth.visibility = View.VISIBLE
        loadMonthlyTransactions(mSelectedDate)
        bottomSheetDialog.dismiss()
    }

    private fun onCloseSheetClick() {
        bottomSheetDialog.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes later binding access throw; collectors run on
        // viewLifecycleOwner, so they are cancelled along with this view.
        _binding = null
    }

    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance()?.cleverTapAction137()
        // The sheet is built before the listeners are wired and the first load starts, because
        // tapping the duration label reads viewBottomSheet.
        setupDurationSheet()
        initializeData()
        setupListeners()
    }

    override fun onConfirmClicked() {
        // no-op
    }

    companion object {
        const val DEFAULT_ROW_COUNT = 8
    }

}
