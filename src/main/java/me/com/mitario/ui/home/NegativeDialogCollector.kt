/*
 * Flow collector that, on true, shows the no-credits dialog, stores the current time under
 * last_dialog_timestamp and clears the alert limit; false does nothing.
 */
package me.com.mitario.ui.home

import kotlinx.coroutines.flow.FlowCollector

internal class NegativeDialogCollector(private val fragment: HomeFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        handleResult(value)
    }

    suspend fun handleResult(shouldShow: Boolean) {
        if (shouldShow) {
            fragment.showNoCreditsDialog()
            fragment.preferences.putValue("last_dialog_timestamp", System.currentTimeMillis())
            getViewModelFrom(fragment).clearAlertLimit()
        }
    }

}
