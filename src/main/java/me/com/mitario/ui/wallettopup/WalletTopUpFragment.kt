/*
 * Lets a driver redeem a typed credit code or open the card top-up amount screen, and shows the
 * card top-up button only when the remote config allows it. The config arrives as LiveData, and
 * its result hides the progress dialog shown in observeViewModel and sets up the card button.
 * Applying a code first collects a validation flow, and only a positive template value leads to a
 * second flow that inserts the code. A successful insert ends in a non-cancelable dialog whose
 * Done button leaves the screen. The nullable binding and DriverSessionState's cached session and
 * config are read throughout; every view access tolerates a null binding.
 */
package me.com.mitario.ui.wallettopup

import app.analytics.AnalyticsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.WalletTopUpBinding as FragmentWalletTopUpBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse
import me.com.mitario.domain.model.area.RideWalletType
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.utils.ToastUtils as MessageHelper
import me.com.mitario.utils.dialog.AlertDialogHelper
import me.com.mitario.utils.string.equalsTo
import me.com.mitario.utils.view.hideKeyboard

/**
 * The binding type argument is nullable, so each access below uses a safe call or a local null
 * check. The toolbar's back click is delivered to this class through the listener interface.
 */
class WalletTopUpFragment : WalletTopUpBaseFragment<FragmentWalletTopUpBinding?>(
    R.layout.fragment_wallet_top_up
), ToolBarView.OnToolBarViewClickListener {

    /**
     * Scoped to this fragment, so the config LiveData and code flows live as long as the fragment
     * does.
     */
    private val viewModel: WalletTopUpViewModel by viewModels()

    @Inject
    lateinit var currencyRules: MoneyFormatter

    companion object {
        /**
         * Compared with the session billing type to choose a currency-formatted dialog title.
         */
        private const val CREDITS_TYPE = "credits"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWalletTopUpBinding {
        // attachToParent is false because the fragment container attaches the returned view
        // itself.
        return FragmentWalletTopUpBinding.inflate(
            inflater, container, false
        )
    }

    /**
     * Same exit path as the Done button of the success dialog.
     */
    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun setupListeners() {
        val binding = binding

        // Set a toolbar listener
        binding?.toolbar?.setOnToolBarViewClickListener(
            this
        )

        // wallet top up click
        binding?.btnTopUp?.setOnClickListener { view: View ->
            onAddCreditClick(
                view
            )
        }

        // Applies the typed code; see onApplyCreditClick.
        binding?.btnContinue?.setOnClickListener { view: View ->
            onApplyCreditClick(
                view
            )
        }
    }

    /**
     * The progress dialog shown here is hidden only by a Success or Failure config result; Loading
     * and Empty leave it showing.
     */
    override fun observeViewModel() {
        showProgressDialog()

        observeCreditConfigs()
    }

    override fun initViews() {
        val binding = binding

        binding?.toolbar?.initToolbar()

        AnalyticsTracker.getInstance()?.cleverTapAction157()

        // Reset views to default
        setPlaceholderVisibility(View.GONE)
        // Both areas start hidden: the placeholder appears only after a rejected code, and the
        // credit area only after a positive validated value.
        setButtonAreaVisibility(View.GONE)
    }

    /**
     * Shows or hides the two invalid-code texts together; does nothing once the view is gone.
     */
    private fun setPlaceholderVisibility(visibility: Int) {
        val binding = binding

        if (binding != null) {
            binding.txtInvalidCodeHead.visibility = visibility
            binding.txtInvalidCodeMsg.visibility = visibility
        }
    }

    /**
     * Toggles the header and credit value text as a pair.
     */
    private fun setButtonAreaVisibility(visibility: Int) {
        val binding = binding

        if (binding != null) {
            binding.txtHeader.visibility = visibility
            binding.txtCreditValue.visibility = visibility
        }
    }

    /**
     * creditValue comes from validation and is used only to build the success dialog title.
     */
    private fun insertCreditCode(code: String, creditValue: Float) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once, so the code is inserted a single time per call.
            run {
                // Launched in the view lifecycle scope, so collection is cancelled when the view
                // is destroyed.
                viewModel.insertCreditCode(code).collect { result ->
                    when (result) {
                        is Result.Loading -> showProgressDialog()
                        is Result.Empty -> {}
                        is Result.Success -> {
                            hideProgressDialog()
                            AnalyticsTracker.getInstance()?.cleverTapAction055()
                            AnalyticsTracker.getInstance()?.cleverTapAction061()
                            trackFirstCreditTopUp()

                            // The dialog text depends on the session billing type; if neither
                            // branch matches, title and message stay empty strings.
                            val sessionData = DriverSessionState.driverSessionResponse
                            val billingType: String? = sessionData?.billing?.type
                            var localTitle = ""
                            var localMsg = ""

                            if (billingType != null && billingType.equalsTo(CREDITS_TYPE)) {
                                // For example, 50.0 is passed as a Double to formatCurrency with
                                // the flag true.
                                localTitle = currencyRules.formatCurrency(creditValue.toDouble(), true)
                                localMsg = getString(R.string.credits_successfuly_added)
                            } else if (DriverSessionState.driverSessionResponse?.billing?.type == RideWalletType.DAILY.toString()) {
                                // toInt truncates, so a value of 7.9 shows as 7 days.
                                localTitle = getString(R.string.x_days, creditValue.toInt())
                                localMsg = getString(R.string.credits_daily_successfully_added)
                            }

                            // The keyboard is closed before the dialog appears over the form.
                            binding?.btnContinue?.hideKeyboard()
                            val alertDialogHelper = AlertDialogHelper(
                                requireContext(),
                                localTitle,
                                localMsg,
                                false,
                                false
                            )
                            // Not cancelable, so only Done dismisses it, and Done also leaves the
                            // screen.
                            alertDialogHelper.setCancelable(false)
                            alertDialogHelper.setNeutralButton(
                                getString(R.string.button_done)
                            ) { activity?.onBackPressed() }
                            alertDialogHelper.build().show()
                        }
                        is Result.Failure -> {
                            hideProgressDialog()
                            // Error code 424 shows the invalid-code placeholder and hides the
                            // credit area; any other code shows a toast with the server message.
                            if (result.errorCode != 424) {
                                MessageHelper.showShortToast(requireContext(), "Insert Credit Code failed: ${result.message}")
                            } else {
                                setPlaceholderVisibility(View.VISIBLE)
                                setButtonAreaVisibility(View.GONE)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Validation comes first; insertion starts from inside its Success branch and only for a
     * positive value.
     */
    private fun validateCreditCode(code: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once, so a return to STARTED does not validate, and then insert, the
            // same code again.
            run {
                viewModel.validateCreditCode(code).collect { result ->
                    when (result) {
                        is Result.Loading -> showProgressDialog()
                        is Result.Empty -> {}
                        is Result.Success -> {
                            hideProgressDialog()
                            // A null value changes nothing visible apart from the progress dialog
                            // already being hidden.
                            val creditValueNumber: Number? = result.data?.creditCodeTemplate?.value
                            if (creditValueNumber != null) {
                                val creditValue = creditValueNumber.toFloat()
                                // A value of 25 shows the code and starts insertion; 0 or a
                                // negative value shows the invalid-code placeholder instead.
                                if (creditValue > 0) {
                                    // The typed code string is shown here, not the numeric value.
                                    binding?.txtCreditValue?.text = code
                                    setButtonAreaVisibility(View.VISIBLE)
                                    insertCreditCode(code, creditValue)
                                } else {
                                    setButtonAreaVisibility(View.GONE)
                                    setPlaceholderVisibility(View.VISIBLE)
                                }
                            }
                        }
                        is Result.Failure -> {
                            hideProgressDialog()
                            // Track failure event
                            AnalyticsTracker.getInstance()?.cleverTapAction049()
                            setButtonAreaVisibility(View.GONE)
                            setPlaceholderVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        }
    }

    private fun observeCreditConfigs() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.creditCardConfigs.observe(viewLifecycleOwner) { result ->
            onCreditConfigResult(result)
        }
    }

    private fun onCreditConfigResult(result: Result<CreditCardTopUpConfigResponse>) {
        when (result) {
            is Result.Loading, is Result.Empty -> {}
            is Result.Success -> {
                hideProgressDialog()
                showCreditCardButton(result.data)
            }
            is Result.Failure -> {
                hideProgressDialog()
                MessageHelper.showShortToast(requireContext(), "Getting Credit Configs failed: ${result.message}")
            }
        }
    }

    private fun onAddCreditClick(view: View) {
        AnalyticsTracker.getInstance()?.cleverTapAction237()
        // Goes to the amount selection screen for a card top-up.
        findNavController()
            .navigate(WalletTopUpFragmentDirections.toSelectTopUpAmountFragment())
    }

    private fun onApplyCreditClick(view: View) {
        AnalyticsTracker.getInstance()?.cleverTapAction231()

        val creditCode = binding?.editCode?.text
        // An empty field shows a toast and returns before any network call; otherwise the text is
        // read again and sent for validation.
        if (creditCode.toString().isEmpty()) {
            MessageHelper.showShortToast(
                requireContext(),
                "Field should not be empty"
            )
            return
        }

        validateCreditCode(
            binding?.editCode?.text.toString()
        )
    }

    /**
     * One Adjust event is always sent, plus a second when the cached card config marks this as the
     * first top-up.
     */
    private fun trackFirstCreditTopUp() {
        AnalyticsTracker.getInstance()?.adjustAction001()

        // first card topup
        val viewModel = DriverSessionState.creditCardTopUpConfig
        if (viewModel != null && viewModel.firstCreditTopUp) {
            AnalyticsTracker.getInstance()?.adjustAction004()
        }
    }

    private fun showCreditCardButton(viewModel: CreditCardTopUpConfigResponse?) {
        // A null config leaves the button and its label as they are.
        if (viewModel != null) {
            // A null isCardEnabled counts as false.
            val showTopUpCardBtn = viewModel.isCardEnabled == true
            val binding = binding
            // The button also needs buttonText, because its label is taken from it.
            if (showTopUpCardBtn && viewModel.buttonText != null) {
                binding?.btnTopUp?.visibility = View.VISIBLE
                binding?.txtCreditCode?.visibility = View.VISIBLE
                binding?.btnTopUp?.isEnabled = true

                val direction = activity?.getString(R.string.layout_direction)
                // The layout_direction resource picks the language: "LTR" uses the English text
                // and any other value uses the Arabic text.
                if (direction == "LTR") {
                    binding?.btnTopUp?.text = viewModel.buttonText?.en
                } else {
                    binding?.btnTopUp?.text = viewModel.buttonText?.ar
                }
            } else {
                // hide the card top-up button and its label
                binding?.btnTopUp?.visibility = View.GONE
                binding?.txtCreditCode?.visibility = View.GONE
            }
        }
    }
}
