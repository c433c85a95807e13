/*
 * Callback that marks the sheet as shown in the view model, reveals the bottom-sheet banner and
 * dismisses the sheet only while it is attached.
 */
package me.com.mitario.ui.home

import android.view.View
import me.com.mitario.ui.elm.ElmBottomSheet

internal class ElmSheetAction(
    private val fragment: HomeFragment,
    private val elmSheet: ElmBottomSheet,

) : () -> Unit {

    override fun invoke() {
        getViewModelFrom(fragment).cacheElmShown(true)
        getBindingFrom(fragment)?.includeBottomSheet?.bannerLayout?.visibility = View.VISIBLE
        if (elmSheet.isAttachedToWindow) elmSheet.dismiss()
    }

}
