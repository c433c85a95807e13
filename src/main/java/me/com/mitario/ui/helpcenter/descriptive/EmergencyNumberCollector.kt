/*
 * Stores every string the collected flow emits into the fragment's emergencyNumber, overwriting
 * earlier values.
 */
package me.com.mitario.ui.helpcenter.descriptive

import kotlinx.coroutines.flow.FlowCollector

class EmergencyNumberCollector(
    private val fragment: DescriptiveFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.emergencyNumber = value
    }
}
