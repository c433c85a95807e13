/*
 * Alert listener that ignores both button clicks and finishes the given MapInWebActivity when the
 * alert is dismissed.
 */
package me.com.mitario

import me.com.mitario.ui.factories.AlertInfo.AlertListener

internal class FinishAlertListener(private val activity: MapInWebActivity) : AlertListener {

    override fun onPositiveClick() {
    }

    override fun onNegativeClick() {
    }

    override fun onDismiss() {
        activity.finish()
    }
}
