/*
 * Maps each state of the monthly wallet-history flow onto the given WalletFragment. Loading always
 * shows the progress dialog. Failure dismisses the dialog and toasts the server message, or the
 * generic error text when that message is empty. Empty does nothing. Success dismisses the dialog,
 * marks MONTHLY as both the fragment's selected period and the response's period, and binds the
 * response only when it is non-null.
 */
package me.com.mitario.ui.wallet

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.enums.TransactionType

internal class MonthlyTransactionsCollector(
    private val fragment: WalletFragment
) : FlowCollector<Result<WalletHistoryResponse>> {

    override suspend fun emit(value: Result<WalletHistoryResponse>) {
        when (value) {
            is Result.Loading -> {
                fragment.showProgressDialog()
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
                fragment.selectedPeriod = TransactionType.MONTHLY.value
                value.data?.period = TransactionType.MONTHLY.value
                value.data?.let {
                    fragment.bindWalletHistory(it)
                }
            }
        }
    }
}
