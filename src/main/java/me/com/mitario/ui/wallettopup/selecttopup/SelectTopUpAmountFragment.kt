/*
 * Lets the user pick a top-up amount from a grid of quick options or type one, checks it against
 * the configured limits on submit, and then navigates to card entry with it. selectedAmount is the
 * shared state: the adapter callback and this fragment's text watcher both write it, and each path
 * clears the other, since tapping an option empties the field and typing clears the grid
 * selection. setData wires the watcher and a length filter, then collects quick options from the
 * database while the view is started. confirmAmount reads selectedAmount only when the submit
 * button is pressed.
 */
package me.com.mitario.ui.wallettopup.selecttopup

import adapters.SelectAmountWalletTopAdapter
import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SelectTopUpAmountBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.utils.ToastUtils

@AndroidEntryPoint
class SelectTopUpAmountFragment :
    HiltSelectTopUpBaseFragment<SelectTopUpAmountBinding>(R.layout.fragment_select_top_up_amount),
    ToolBarView.OnToolBarViewClickListener, TextWatcher {

    @Inject
    lateinit var dbManager: DBManager

    @Inject
    lateinit var currencyRules: MoneyFormatter

    /**
     * Raw text of the chosen amount; an empty value means nothing is chosen, and confirmAmount
     * refuses it with a toast.
     */
    private var selectedAmount: String = ""

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): SelectTopUpAmountBinding {
        return SelectTopUpAmountBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun setupListeners() {
        binding?.toolbar?.setOnToolBarViewClickListener(this)
        binding?.submitButton?.setOnClickListener { v ->
            confirmAmount(v)
        }
    }

    override fun initViews() {
        setData()
    }

    override fun observeViewModel() {
    }

    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    private fun confirmAmount(view: View) {
        if (selectedAmount.isEmpty()) {
            ToastUtils.showLongToast(
                requireContext(),
                getString(R.string.please_enter_amount)
            )
            return
        }
        // Limits come from the session's credit card top-up config; when that config or its
        // topUpConfig is null, no range check runs and any non-empty amount proceeds.
        val creditCardTopUpConfig = DriverSessionState.creditCardTopUpConfig
        val topUpConfig = creditCardTopUpConfig?.topUpConfig
        if (topUpConfig != null) {
            val maxLimit = topUpConfig.maxLimit?.toInt()
            // Equality with the limit is refused too: with a maxLimit of 500, "500" is rejected
            // and "499.5" passes.
            if (maxLimit != null && selectedAmount.toFloat() >= maxLimit) {
                ToastUtils.showShortToast(
                    requireContext(),
                    getString(R.string.top_up_max_amount_error, maxLimit)
                )
                return
            }
            val minLimit = topUpConfig.minLimit?.toInt()
            // With a minLimit of 10, "9.99" is rejected and the message is formatted with 9; a
            // minLimit of 0 or below is shown unchanged.
            if (minLimit != null && selectedAmount.toFloat() < minLimit) {
                ToastUtils.showShortToast(
                    requireContext(),
                    getString(
                        R.string.top_up_min_amount_error,
                        if (minLimit > 0) minLimit - 1 else minLimit
                    )
                )
                return
            }
        }

        // Reached only after every configured limit passes; the amount string is handed to the
        // next screen unchanged.
        AnalyticsTracker.instance?.onTopUpAmountConfirmed(selectedAmount)
        findNavController()
            .navigate(SelectTopUpFragmentDirections.actionToAddCreditCardFragment(selectedAmount))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setData() {
        val binding1 = binding
        binding1?.amountList?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding1?.amountList?.itemAnimator = DefaultItemAnimator()
        // The fragment itself is the watcher, so each edit updates selectedAmount through
        // afterTextChanged.
        binding1?.amountField?.addTextChangedListener(this)
        // Allow as many digits as the maximum limit has, 4 when no limit is configured
        val maxLimit = DriverSessionState.creditCardTopUpConfig?.topUpConfig?.maxLimit?.toString()?.length ?: 4
        binding1?.amountField?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLimit))
        // Collection runs only while the view lifecycle is at least STARTED and restarts each time
        // it returns there; each emitted list replaces the adapter with a new instance.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dbManager.quickOptions.collect { items ->
                    binding?.amountList?.adapter =
                        SelectAmountWalletTopAdapter(items, onSelectAmount, currencyRules)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.initToolbar()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        AnalyticsTracker.instance?.onTopUpAmountScreenShown()
    }

    @SuppressLint("NotifyDataSetChanged")
    private val onSelectAmount: (String) -> Unit = { amount: String ->
        if (amount.isNotEmpty()) {
            binding?.let {
                it.amountList.adapter?.notifyDataSetChanged()
                it.amountField.setText("")
                it.amountField.clearFocus()
                selectedAmount = amount
            }
        } else {
            // An empty amount falls back to whatever is typed in the field; if the field is also
            // empty, selectedAmount ends up empty.
            selectedAmount = binding?.amountField?.text.toString().ifEmpty {
                amount
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // Copies the field's full text after every edit, so a typed value replaces a
            // previously tapped option.
            selectedAmount = it.toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            // Non-empty text clears the grid's selection so that only the typed value counts;
            // empty text resets selectedAmount, so a cleared field cannot submit a leftover value.
            if (it.isNotEmpty()) {
                val adapter = binding?.amountList?.adapter
                if (adapter is SelectAmountWalletTopAdapter) {
                    adapter.clearSelection()
                }
                binding?.amountList?.adapter?.notifyDataSetChanged()
            } else {
                selectedAmount = ""
            }
        }
    }
}
