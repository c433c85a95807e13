/*
 * Turns each state of the daily wallet-history flow into UI calls on the given WalletFragment.
 * Loading shows the fragment's progress dialog only when showProgress is set. Failure dismisses
 * the dialog and toasts the server message, or the generic error string when that message is
 * empty. Empty is ignored. Success dismisses the dialog, records WEEKLY as both the fragment's
 * selected period and the response's period, and passes a non-null response to bindWalletHistory.
 */
package me.com.mitario.ui.wallet

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.enums.TransactionType

internal class DailyTransactionsCollector(
    private val showProgress: Boolean,
    private val fragment: WalletFragment
) : FlowCollector<Result<WalletHistoryResponse>> {

    override suspend fun emit(value: Result<WalletHistoryResponse>) {
        when (value) {
            is Result.Loading -> {
                if (showProgress) {
                    fragment.showProgressDialog()
                }
            }
            is Result.Failure -> {
                fragment.dismissSafely(fragment.progressDialog)
                if (value.message.isNotEmpty()) {
                    ToastUtils.showLongToast(fragment.requireContext(), value.message)
                } else {
                    ToastUtils.showLongToast(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.generic_server_error)
                    )
                }
            }
            is Result.Empty -> {}
            is Result.Success -> {
                fragment.dismissSafely(fragment.progressDialog)
                fragment.selectedPeriod = TransactionType.WEEKLY.value
                value.data?.period = TransactionType.WEEKLY.value
                // A null payload still updates selectedPeriod but leaves the screen unchanged.
                value.data?.let {
                    fragment.bindWalletHistory(it)
                }
            }
        }
    }

}
