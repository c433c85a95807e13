/*
 * Fills a rounded, non-draggable bottom sheet with a title and a message and sends both its action
 * button and its icon image to one close callback. setup must be called to show any content. Each
 * call clears the sheet's earlier children before adding the bound root again. The dismissal
 * itself happens in closeAndInvoke before the caller's callback runs.
 */
package me.com.mitario.ui.stcpay.stcbottomsheet

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.databinding.ElmPopupBottomSheetBinding
import me.com.mitario.R
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheetContent
import me.com.mitario.utils.view.setClickHandler

class STCPayBottomSheet @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BottomSheetContent<ElmPopupBottomSheetBinding>(mContext, attrs, defStyle) {

    override val layoutRes: Int
        get() = R.layout.layout_elm_popup_bottom_sheet

    override fun isDraggable(): Boolean = false

    override fun isRoundedTheme(): Boolean = true

    // Closes the sheet before handing control back to the caller.
    private fun closeAndInvoke(onClose: () -> Unit) {
        dismiss()
        onClose()
    }

    fun setup(
        message: String?,
        title: SpannableString?,
        onClose: () -> Unit
    ) {
        // Clearing first keeps repeated setup calls from stacking copies of the layout root inside
        // the sheet.
        removeAllViews()
        binding.apply {
            val params = messageText.layoutParams as ViewGroup.MarginLayoutParams
            // The margin is assigned straight to the layout params, so 64 is in pixels and its
            // visible size changes with screen density.
            params.topMargin = 64
            messageText.run {
                text = message
                layoutParams = params
            }

            titleText.text = title

            // The close icon is hidden, which leaves the action button and the icon image as the
            // only tap targets wired here.
            closeIcon.visibility = View.GONE

            actionButton.setClickHandler { closeAndInvoke(onClose) }
            iconImage.setClickHandler { closeAndInvoke(onClose) }

            addView(root)
        }
    }
}
