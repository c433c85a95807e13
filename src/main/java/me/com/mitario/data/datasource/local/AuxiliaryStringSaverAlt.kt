/*
 * Each emission, null included, overwrites DriverSessionState.selectedWalletType, the same as
 * AuxiliaryStringSaver.
 */
package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector

object AuxiliaryStringSaverAlt : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        DriverSessionState.selectedWalletType = value
    }
}
