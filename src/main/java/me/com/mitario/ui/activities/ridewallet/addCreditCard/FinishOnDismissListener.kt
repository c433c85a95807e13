/*
 * Alert listener that ignores both buttons and finishes the given Handle3DSecureActivity only when
 * its alert is dismissed.
 */
package me.com.mitario.ui.activities.ridewallet.addCreditCard

import me.com.mitario.ui.factories.AlertInfo

class FinishOnDismissListener(private val activity: Handle3DSecureActivity): AlertInfo.AlertListener {

    override fun onPositiveClick() {
    }

    override fun onNegativeClick() {
    }

    override fun onDismiss() {
        activity.finish()
    }

}
