/*
 * Collects a recipient phone number and an amount, checks them against wallet limits and then
 * starts a transfer. Wallet data arrives through the view model's walletState flow and is cached
 * in walletHistoryResponse, which validateForm reads later. Pressing next validates the form and
 * then fetches driver details. handleDriverData stores the transfer details on the view model and
 * either opens the confirmation sheet directly or first routes the driver through an OTP screen.
 * That screen reports back through the saved state flag "otpVerified". The confirmation sheet
 * receives this fragment as its TransferMoneyCallback, and onResponse navigates to the receipt.
 */
package me.com.mitario.ui.stcpay.entermobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.StcPayEnterMobileBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.ui.stcpay.confirmation.STCPayConfirmationFragment
import me.com.mitario.utils.PhoneUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.string.StringUtils
import me.com.mitario.utils.view.hideKeyboard

@AndroidEntryPoint
class STCPayEnterMobileFragment :
    STCPayEnterMobileBaseFragment<StcPayEnterMobileBinding>(R.layout.fragment_stc_pay_enter_mobile),
    TransferMoneyCallback,
    ToolBarView.OnToolBarViewClickListener {

    @Inject
    lateinit var driverManager: DriverManager

    /**
     * Null until walletState emits a Success. While it is null, validateForm treats both limits as
     * 0.0, so entering 50 before the data arrives fails with the daily-limit error.
     */
    private var walletHistoryResponse: WalletHistoryResponse? = null

    /**
     * Holds the running driver-details collection. A second tap cancels the earlier one, and the
     * job cancels itself after its first Failure or Success.
     */
    private var driverDetailsJob: Job? = null

    private val viewModel: STCPayEnterMobileViewModel by viewModels()
    private val navController by lazy { findNavController() }
    private val navArgs: STCPayEnterMobileFragmentArgs by navArgs()

    override fun setupListeners() {
        // Validation gates the network fetch, so driver details are requested only for a
        // well-formed number and an amount within limits.
        binding?.btnNext?.setOnClickListener {
            if (validateForm()) {
                fetchDriverDetails()
            }
        }
        binding?.toolbar?.setOnToolBarViewClickListener(this)
    }

    override fun initViews() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StcPayEnterMobileBinding {
        return StcPayEnterMobileBinding.inflate(inflater, container, false)
    }

    override fun observeViewModel() {
        collectDailyTransactions()
    }

    override fun onResponse(response: TransferMoneyResponse) {
        submitTransfer(response)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the confirmation once the OTP screen reports a successful verification
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("otpVerified")
            ?.observe(viewLifecycleOwner) { verified ->
                if (verified){
                    // LiveData hands its current value to every new observer, for example after
                    // the view is recreated. Removing the flag keeps a stale true from opening the
                    // confirmation sheet a second time.
                    navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("otpVerified")
                    openConfirmation()
                }
            }
    }


    override fun onBackClicked() {
        activity?.onBackPressed()
    }


    private fun collectDailyTransactions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the view is stopped and ends only when the view
            // lifecycle is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.walletState.collect { result ->
                    when (result) {
                        is Result.Loading -> {
                            showProgressDialog()
                        }

                        is Result.Empty -> {}

                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            // Uses the server message when there is one, otherwise the generic
                            // server error text.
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
                            // A Success with null data dismisses the dialog but leaves the cached
                            // wallet response and the labels unchanged.
                            result.data?.run {
                                showWalletHistory(this)
                            }
                        }
                    }
                }
            }
        }
    }


    private fun fetchDriverDetails() {
        driverDetailsJob?.cancel()
        driverDetailsJob = viewLifecycleOwner.lifecycleScope.launch {
            // The early returns end the block silently when there is no session or driver id.
            // Because of repeatOnLifecycle, the fetch runs again when the view returns to
            // STARTED before a result has arrived.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val driverSessionResponse =
                    DriverSessionState.driverSessionResponse ?: return@repeatOnLifecycle
                val driverId = driverSessionResponse.driverId ?: return@repeatOnLifecycle
                viewModel.getDriverDetails(driverId)
                    .collect { result ->
                        when (result) {
                            is Result.Loading -> {
                                showProgressDialog()
                            }

                            is Result.Empty -> {}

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
                                // Cancelling its own job ends repeatOnLifecycle, so the request is
                                // not repeated the next time the view reaches STARTED.
                                driverDetailsJob?.cancel()
                            }

                            is Result.Success -> {
                                dismissSafely(progressDialog)
                                result.data?.let { driverData ->
                                    handleDriverData(driverData)
                                }
                                // Also runs when data is null, so a successful fetch ends the
                                // collection either way.
                                driverDetailsJob?.cancel()
                            }
                        }
                    }
            }
        }
    }


    private fun validateForm(): Boolean {
        val phoneNumber = binding?.etPhoneNumber?.text.toString()
        // The typed field holds only the local part. The _966 string resource is prepended before
        // the check, and handleDriverData prepends the same prefix when it builds the request.
        val isValidPhone = PhoneUtils.isValidPhoneNumber(
            "${
                getString(R.string._966)
            }$phoneNumber"
        )
        if (!isValidPhone) {
            binding?.tvNumberError?.text = getString(R.string.wrong_mobile_number_format)
            binding?.tvNumberError?.visibility = View.VISIBLE
            return false
        } else {
            binding?.tvNumberError?.visibility = View.GONE
        }
        if (binding?.etAmount?.text.toString().isEmpty()) {
            binding?.tvAmountError?.text = getString(R.string.enter_amount_label)
            binding?.tvAmountError?.visibility = View.VISIBLE
            return false
        }

        // Text that does not parse, such as ".", becomes 0.0 and is reported by the zero-amount
        // branch below.
        val enteredAmount = binding?.etAmount?.text.toString().toDoubleOrNull() ?: 0.0
        val withdrawable = walletHistoryResponse?.withdrawableAmount?.toDouble() ?: 0.0
        val dailyLimit = walletHistoryResponse?.dailyAmountLimit?.toDouble() ?: 0.0

        // The checks run in order: zero, then daily limit, then balance. With withdrawable 100 and
        // daily limit 80, an amount of 90 gets the daily-limit error and 70 passes.
        return if (enteredAmount == 0.0) {
            binding?.tvAmountError?.text =
                getString(R.string.top_up_min_amount_error, 0, DriverSessionState.area?.currencyCode)
            binding?.tvAmountError?.visibility = View.VISIBLE
            false
        }else if (enteredAmount > dailyLimit) {
            binding?.tvAmountError?.text = getString(R.string.error_daily_withdrawal_limit_exceeded)
            binding?.tvAmountError?.visibility = View.VISIBLE
            false
        } else if (enteredAmount > withdrawable) {
            binding?.tvAmountError?.text = getString(R.string.error_withdrawal_balance_exceeded)
            binding?.tvAmountError?.visibility = View.VISIBLE
            false
        } else {
            binding?.tvAmountError?.visibility = View.GONE
            true
        }
    }

    private fun submitTransfer(response: TransferMoneyResponse) {
        // If navigate throws, for example because the current destination has no such action, the
        // failure is dropped silently.
        runCatching {
            navController.navigate(
                EnterMobileFragmentDirections.actionToSTCPayReceiptFragment(
                    response, navArgs.isWalletFlow
                )
            )
        }
    }

    private fun handleDriverData(data: DriverData) {
        viewModel.setTransferDetails(
            "${
                getString(R.string._966)
            }${binding?.etPhoneNumber?.text}", binding?.etAmount?.text.toString().toDouble()
        )
        val transferMoneyRequest = viewModel.transferMoneyRequest
        binding?.btnNext?.hideKeyboard()
        // The OTP step is skipped only when the e-wallet number is verified and contains the
        // entered number, prefix included, as a substring.
        if (data.eWalletNumberVerified &&
            data.eWalletNumber != null &&
            data.eWalletNumber!!.contains(transferMoneyRequest.phoneNumber)
        ) {
            openConfirmation()
        } else {
            // The OTP goes to the driver's phone from DriverManager, not to the entered recipient
            // number.
            val driverPhoneNumber = driverManager.driver?.phone
            if (driverPhoneNumber != null) {
                navController.navigate(
                    EnterMobileFragmentDirections.actionToJeenyConnectOTPFragment(
                        navigation = NavigationOTP.STC.name,
                        phoneNumber = driverPhoneNumber
                    )
                )
            } else {
                ToastUtils.showShortToast(
                    requireContext(),
                    getString(R.string.phone_number_invalid)
                )
            }
        }
    }

    private fun showWalletHistory(walletHistoryResponse: WalletHistoryResponse) {
        this.walletHistoryResponse = walletHistoryResponse
        // If withdrawableAmount is null, neither the balance nor the daily limit label is updated.
        walletHistoryResponse.withdrawableAmount?.toDouble()?.let { withdrawableAmount ->
            binding?.tvWalletBalance?.text = StringUtils.toSpannedHtml(
                getString(
                    R.string.your_wallet_balance_is,
                    withdrawableAmount
                )
            )
            walletHistoryResponse.dailyAmountLimit?.toDouble()?.let { dailyAmountLimit ->
                binding?.tvDailyLimit?.text = if (withdrawableAmount < dailyAmountLimit)
                    getString(
                        R.string.your_daily_transfer_limit_is,
                        walletHistoryResponse.withdrawableAmount.toString()
                    ) else getString(
                    R.string.your_daily_transfer_limit_is,
                    walletHistoryResponse.dailyAmountLimit.toString()
                )
            }
        }
    }

    private fun openConfirmation() {
        // The sheet reads the request built in handleDriverData, so setTransferDetails must have
        // run before this is called, whether directly or after the OTP round trip.
        val bottomSheet = STCPayConfirmationFragment(
            viewModel.transferMoneyRequest, this
        )
        // The sheet is shown on the activity's fragment manager, and nothing happens if the
        // fragment is no longer attached.
        activity?.supportFragmentManager?.let {
            bottomSheet.show(
                it.beginTransaction(), "stcPayConfirmation"
            )
        }
    }

}
