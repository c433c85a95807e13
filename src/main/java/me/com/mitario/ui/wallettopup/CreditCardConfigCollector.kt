/*
 * Forwards every config Result a flow emits into the view model's creditCardConfigs LiveData;
 * since it assigns value directly, it must be collected on the main thread.
 */
package me.com.mitario.ui.wallettopup

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse

class CreditCardConfigCollector(
    private val viewModel: WalletTopUpViewModel
) : FlowCollector<Result<CreditCardTopUpConfigResponse>> {
    override suspend fun emit(value: Result<CreditCardTopUpConfigResponse>) {
        viewModel.creditCardConfigs.value = value
    }
}
