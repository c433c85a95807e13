/*
 * Shows a bottom sheet that confirms an STC Pay transfer. It displays the recipient number and
 * amount from a TransferMoneyRequest kept in the fragment arguments, and the next button asks the
 * view model to send that request. A coroutine tied to the view lifecycle collects the view
 * model's state: Loading shows a blocking progress dialog, Failure shows a toast and closes the
 * sheet, and Success hands the response to a callback before closing. populateViews runs before
 * the click listeners are set, so the stored token is on the request before it can be sent.
 */
package me.com.mitario.ui.stcpay.confirmation

import app.analytics.AnalyticsTracker
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentStcPayConfirmationBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.stc.TransferMoneyRequest
import me.com.mitario.data.datasource.remote.model.response.stc.GenericError
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse
import me.com.mitario.ui.stcpay.entermobile.TransferMoneyCallback
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper

@AndroidEntryPoint
class STCPayConfirmationFragment() :
    STCPayConfirmationBaseSheet() {

    /**
     * The request goes into the arguments, so a sheet that the system recreates (after a rotation
     * or a restored process) through the no-argument constructor still has it.
     */
    constructor(
        transferMoneyRequest: TransferMoneyRequest,
        transferMoneyCallback: TransferMoneyCallback? = null
    ) : this() {
        arguments = bundleOf(TRANSFER_MONEY_REQUEST to transferMoneyRequest)
        this.transferMoneyCallback = transferMoneyCallback
    }

    /**
     * Lazy, so populateViews and the click listener share one request object, and the token
     * written in populateViews travels with the transfer. It throws on first use if the arguments
     * lack the request.
     */
    private val transferMoneyRequest: TransferMoneyRequest by lazy {
        requireArguments().getParcelable(TRANSFER_MONEY_REQUEST)!!
    }
    /**
     * Held only in memory, unlike the request, so it is null in a sheet the system recreated.
     */
    private var transferMoneyCallback: TransferMoneyCallback? = null

    private var progressDialog: ProgressDialog? = null
    private var _binding: FragmentStcPayConfirmationBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var translationManager: TranslationHelper

    @Inject
    lateinit var mSharedPrefs: PreferenceStore

    /**
     * Scoped to this fragment, so the state being collected belongs to this sheet's transfer.
     */
    private val viewModel by viewModels<STCPayConfirmationViewModel>()

    companion object {
        private const val TRANSFER_MONEY_REQUEST = "transfer_money_request"

        fun newInstance(
            transferMoneyRequest: TransferMoneyRequest,
            transferMoneyCallback: TransferMoneyCallback?
        ): STCPayConfirmationFragment {
            return STCPayConfirmationFragment(transferMoneyRequest, transferMoneyCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStcPayConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
        setupClickListeners()
        setupObservers()
    }

    private fun setupObservers() {
        collectTransferMoneyResult()
    }

    private fun showProgressDialog() {
        // Built once and reused for later Loading states. It is not cancelable, so the user cannot
        // dismiss it while the transfer runs.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext()).apply {
                setCancelable(false)
            }
            progressDialog?.setMessage(getString(R.string.load_diagnose))
        }
        // Skips showing when it is already visible, so repeated Loading emissions do not stack
        // dialogs. Any exception from show is printed and ignored.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            try {
                progressDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun collectTransferMoneyResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return.
            // Collection ends for good once the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.state.collect { result ->
                    when (result) {
                        is Result.Loading -> {
                            showProgressDialog()
                        }

                        is Result.Failure -> {
                            dismissDialog(progressDialog)
                            try {
                                // The error body is parsed as GenericError JSON. Its description
                                // is translated before it is shown, and a missing description or a
                                // parse failure falls back to the generic server message.
                                val error = Gson().fromJson(RideUtils.readResponseBody(result.errorBody), GenericError::class.java)
                                if (error?.error?.description != null) {
                                    ToastUtils.showLongToast(requireContext(), translationManager.translate(error.error.description))
                                } else {
                                    ToastUtils.showLongToast(requireContext(), getString(R.string.generic_server_error))
                                }
                            } catch (e: Exception) {
                                ToastUtils.showLongToast(requireContext(), getString(R.string.generic_server_error))
                            }

                            // The sheet closes after every failure, whichever toast was shown.
                            this@STCPayConfirmationFragment.dismiss()
                        }

                        is Result.Empty -> {}

                        is Result.Success -> {
                            // When Success carries null data, only the progress dialog closes and
                            // the sheet stays open.
                            dismissDialog(progressDialog)
                            result.data?.let { response ->
                                handleTransferResponse(response)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null dialog is ignored, and exceptions from dismiss are printed rather than thrown.
     */
    private fun dismissDialog(di: DialogInterface?) {
        if (di == null) return
        try {
            di.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupClickListeners() {
        binding.cancelIcon.setOnClickListener { dismiss() }
        // Each tap starts a new transfer. While it loads, the non-cancelable progress dialog sits
        // over the sheet.
        binding.nextButton.setOnClickListener {
            viewModel.transferMoney(
                transferMoneyRequest
            )
        }
    }

    private fun handleTransferResponse(response: TransferMoneyResponse) {
        // The sheet closes even when no callback was given. A recreated sheet finds the callback
        // again in the screen shown under it.
        (transferMoneyCallback ?: parentFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment as? TransferMoneyCallback)?.onResponse(response)
        // The callback runs before dismiss, while the fragment manager lookup can still reach the
        // screen under the sheet.
        dismiss()
    }

    private fun populateViews() {
        // The transfer is authorised with the token stored by the previous STC Pay step
        transferMoneyRequest.temporaryToken =
            mSharedPrefs.getValue("stc_pay_temporary_token", "") as String
        // Example: an amount of 50 shows as "50" followed by a space and the R.string.sr text.
        val amountStr = "${transferMoneyRequest.amount} ${getString(R.string.sr)}"
        binding.numberText.text = transferMoneyRequest.phoneNumber
        binding.amountText.text = amountStr
        // Fires each time the view is created. It is skipped when getInstance returns null.
        AnalyticsTracker.getInstance()?.cleverTapAction064()
    }
}
