/*
 * Bottom sheet content with a title, a description and one submit button. showContent clears the
 * children, fills in the texts, wires the button, then adds the binding root again. A tap runs the
 * callback, closes the sheet, finishes the host Activity when the context is one, and then logs an
 * analytics event.
 */
package me.com.mitario.ui.helpcenter.bottomsheet

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import app.analytics.AnalyticsTracker
import app.databinding.ContactUsBottomSheetBinding
import me.com.mitario.R
import me.com.mitario.utils.view.setClickHandler

class SubmitContactUsBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = DEFAULT_STYLE_RES,
) : BottomSheetContent<ContactUsBottomSheetBinding>(context, attrs, defStyleAttr) {

    fun showContent(description: String?, title: String?, onCompress: () -> Unit) {
        removeAllViews()
        binding.titleText.text = title
        // A null title or description shows as empty text.
        binding.descriptionText.text = description
        binding.submitButton.setClickHandler {
            onCompress.invoke()
            invokeCloseSheet()
            // Other contexts skip the finish step, but the callback and close still run.
            if (context is Activity)
                (context as Activity).finish()
            // The ?. call skips tracking when getInstance returns null.
            AnalyticsTracker.getInstance()?.cleverTapAction089()
        }
        addView(binding.root)
    }

    override fun isRoundedTheme() = true

    override fun isDraggable() = false

    override val layoutRes: Int get() = R.layout.layout_submit_contact_us_bottom_sheet

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }


}
