package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emission, null included, overwrites selectedWalletType.
 */
object AuxiliaryStringSaver : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        DriverSessionState.selectedWalletType = value
    }
}
