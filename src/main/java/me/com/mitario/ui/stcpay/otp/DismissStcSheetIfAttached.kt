/*
 * Dismisses the given STC Pay bottom sheet only while it is attached to a window.
 */
package me.com.mitario.ui.stcpay.otp

import me.com.mitario.ui.stcpay.stcbottomsheet.STCPayBottomSheet

class DismissStcSheetIfAttached(
    private val stcSheet: STCPayBottomSheet
) : () -> Unit {
    override fun invoke() {
        if (stcSheet.isAttachedToWindow) {
            stcSheet.dismiss()
        }
    }
}
