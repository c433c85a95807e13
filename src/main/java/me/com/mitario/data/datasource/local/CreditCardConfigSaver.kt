/*
 * Stores each emitted credit card top-up config in DriverSessionState, so a null emission clears
 * the config held before.
 */
package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity

object CreditCardConfigSaver : FlowCollector<CreditCardTopUpConfigEntity?> {
    override suspend fun emit(value: CreditCardTopUpConfigEntity?) {
        DriverSessionState.creditCardTopUpConfig = value
    }
}
