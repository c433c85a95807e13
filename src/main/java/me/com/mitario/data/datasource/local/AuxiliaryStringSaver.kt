package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emission, null included, overwrites lastSearchText.
 */
object AuxiliaryStringSaver : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        DriverSessionState.lastSearchText = value
    }
}
