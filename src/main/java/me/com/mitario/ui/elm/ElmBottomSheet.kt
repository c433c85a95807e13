package me.com.mitario.ui.elm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.Toast
import app.databinding.ElmPopupBottomSheetBinding
import me.com.mitario.R
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheetContent
import me.com.mitario.utils.view.setClickHandler

class ElmBottomSheet @JvmOverloads constructor(
    var mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheetContent<ElmPopupBottomSheetBinding>(mContext, attrs, defStyleAttr) {

    override val layoutRes: Int get() = R.layout.layout_elm_popup_bottom_sheet

    override fun isRoundedTheme(): Boolean = true

    override fun isDraggable(): Boolean = false

    /**
     * Set up the content view and components
     * @param url url to open
     * @param message message to display in valid feedback prompt
     * @param title title for valid feedback prompt
     * @param onClose invoked when either the action button or the icon is clicked
     */
    fun setup(url: String, message: String, title: String, onClose: () -> Unit) {
        // remove all views in case there was already one before
        removeAllViews()

        binding.messageText.text = message
        binding.titleText.text = title

        // Order matters: the sheet closes and the caller is notified before the link opens. An
        // empty url shows an error toast instead of starting a view intent.
        binding.actionButton.setClickHandler {
            invokeCloseSheet()
            onClose()
            // When the context is restricted, neither the toast nor the intent is attempted.
            if (!context.isRestricted()) {
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(
                        mContext,
                        context.getString(R.string.error_update_document),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }

        }

        // The icon only notifies the caller. It neither closes the sheet itself nor opens the url.
        binding.iconImage.setClickHandler {
            onClose()
        }
        // Views are cleared at the start of setup, so calling it again replaces the content
        // instead of stacking it.
        addView(binding.root)

    }

}
