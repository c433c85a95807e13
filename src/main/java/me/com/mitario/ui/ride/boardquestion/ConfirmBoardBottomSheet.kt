/*
 * Fills a bottom sheet with a title, a description and a confirm label, and wires its three tap
 * targets. Two of the targets only close the sheet, while the confirm label first runs the
 * caller's action. The content cannot be dragged and uses the rounded theme.
 */
package me.com.mitario.ui.ride.boardquestion

import android.content.Context
import android.util.AttributeSet
import app.databinding.BottomSheetConfirmBoardBinding
import me.com.mitario.R
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheetContent
import me.com.mitario.utils.view.setClickHandler

class ConfirmBoardBottomSheet(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BottomSheetContent<BottomSheetConfirmBoardBinding>(
    context,
    attrs,
    defStyle
) {
    override val layoutRes: Int
        get() = R.layout.bottom_sheet_confirm_board

    fun setup(
        titleMsg: String,
        descriptionMSg: String,
        positiveBtn: String,
        onConfirm: () -> Unit
    ) {
        // Clearing the children first lets setup run again without adding the bound root a second
        // time.
        removeAllViews()
        // The title goes into secondaryText and the description into primaryText, so the names do
        // not match the roles.
        binding.secondaryText.text= titleMsg
        binding.labelText.text = positiveBtn
        binding.primaryText.text = descriptionMSg
        binding.valueText.setClickHandler {
            invokeCloseSheet()
        }

        binding.iconImage.setClickHandler {
            invokeCloseSheet()
        }

        // Only the positive label runs onConfirm, before closing; the other two targets just
        // close.
        binding.labelText.setClickHandler {
            onConfirm()
            invokeCloseSheet()
        }

        // The bound root is attached only here, so the sheet shows no content until setup has run.
        addView(binding.root)
    }

    override fun isDraggable(): Boolean = false
    override fun isRoundedTheme(): Boolean = true
}
