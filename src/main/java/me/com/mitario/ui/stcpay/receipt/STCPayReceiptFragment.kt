/*
 * Shows the outcome of an STC Pay transfer from the `TransferMoneyResponse` passed in as a
 * navigation argument, then sends the user onward. `initViews` fills the layout and chooses the
 * icon, texts and analytics status from `transactionStatus`. `setupListeners` wires both the
 * Continue button and the toolbar back action to one navigation routine. The `fromWallet` argument
 * decides whether that routine returns to the wallet screen, passing the response along, or goes
 * to home.
 */
package me.com.mitario.ui.stcpay.receipt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsTracker
import app.databinding.StcPayReceiptFragmentBinding
import javax.inject.Inject
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.remote.model.response.stc.StcTransactionStatus
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.string.StringUtils

class STCPayReceiptFragment :
    ReceiptBaseFragment<StcPayReceiptFragmentBinding>(R.layout.fragment_stc_pay_receipt),
    ToolBarView.OnToolBarViewClickListener {
    /**
     * Lazy, so the controller is looked up on first navigation, when the fragment is already
     * attached to its host.
     */
    private val navController by lazy { findNavController() }

    /**
     * Decoded from the fragment's arguments on first access. Both the receipt binding and
     * `navigateOnContinue` read from it.
     */
    private val args by navArgs<STCPayReceiptFragmentArgs>()

    /**
     * Must be injected before `bindReceiptDetails` runs, although it is only used when
     * `walletName` is non-null.
     */
    @Inject
    lateinit var translationManager: TranslationHelper

    companion object {
        fun newInstance(): STCPayReceiptFragment {
            return STCPayReceiptFragment()
        }
    }

    /**
     * Left empty because no view model is observed; all receipt data comes from `args`.
     */
    override fun observeViewModel() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        StcPayReceiptFragmentBinding.inflate(inflater, container, false)

    /**
     * Each view access is null-safe, so a missing binding or view is skipped silently. A null
     * `walletName` sets the text to null instead of translating it.
     */
    private fun bindReceiptDetails() {
        with(args.transferMoneyResponse) {
            binding?.walletNameText?.text = walletName?.let { translationManager.translate(it) }
            binding?.numberText?.text = accountNumber
            binding?.amountText?.text = amount
            binding?.timeText?.text = DateHelper.formatTimeOfDay(createdAt)
            binding?.dateText?.text = DateHelper.formatDateShort(createdAt)
            // Starts at "Completed", so a status matching none of the three branches keeps the
            // layout's default icon and texts but is still reported to analytics as "Completed".
            var status = "Completed"
            // The two success variants share the icon and status texts. They differ only in which
            // description resource is used.
            if (transactionStatus == StcTransactionStatus.Success.status) {
                binding?.statusIcon?.setImageResource(R.drawable.ic_stc_trans_complete)
                binding?.statusDescriptionText?.text = getString(R.string.successful_transaction)
                // `amount` is inserted into the string resource, and the result is parsed as HTML
                // into styled text.
                binding?.descriptionText?.text = StringUtils.toSpannedHtml(
                    getString(
                        R.string.stc_pay_receipt_description, amount
                    )
                )
                binding?.statusText?.text = getString(R.string.completed)
                status = "Completed"
            } else if (transactionStatus == StcTransactionStatus.SuccessRegister.status) {
                binding?.statusIcon?.setImageResource(R.drawable.ic_stc_trans_complete)
                binding?.statusDescriptionText?.text = getString(R.string.successful_transaction)
                binding?.descriptionText?.text = StringUtils.toSpannedHtml(
                    getString(
                        R.string.stc_pay_receipt_description_register, amount
                    )
                )
                binding?.statusText?.text = getString(R.string.completed)
                status = "Completed"
            } else if (transactionStatus == StcTransactionStatus.Pending.status) {
                binding?.statusIcon?.setImageResource(R.drawable.ic_stc_trans_in_progress)
                binding?.statusDescriptionText?.text =
                    getString(R.string.transaction_being_processed)
                binding?.descriptionText?.text = StringUtils.toSpannedHtml(
                    getString(
                        R.string.stc_pay_receipt_description_pending, amount
                    )
                )
                binding?.statusText?.text = getString(R.string.in_progress)
                // The pending branch is the only one that reports "In Progress".
                status = "In Progress"
            }
            // `getInstance()` is called with a safe call, so tracking is skipped when it returns
            // null.
            AnalyticsTracker.getInstance()?.trackStatus(status)
        }
    }

    override fun setupListeners() {
        binding?.btnNext?.setOnClickListener(this::onContinueClick)
        binding?.toolbar?.setOnToolBarViewClickListener(this)
    }

    override fun initViews() {
        bindReceiptDetails()
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateOnContinue()
    }

    /**
     * Toolbar back does not pop the back stack; it follows the same forward route as Continue.
     */
    override fun onBackClicked() {
        navigateOnContinue()
    }

    private fun navigateOnContinue() {
        // When true, the wallet screen receives the same response again. When false, navigation
        // goes to home with no arguments.
        if (args.fromWallet) {
            navController.navigate(
                STCPayReceiptFragmentDirections.actionSTCPayReceiptFragmentToWalletFragment(
                    args.transferMoneyResponse
                )
            )
        } else {
            navController.navigate(
                STCPayReceiptFragmentDirections.actionSTCPayReceiptFragmentToHomeFragment()
            )
        }
    }
}
