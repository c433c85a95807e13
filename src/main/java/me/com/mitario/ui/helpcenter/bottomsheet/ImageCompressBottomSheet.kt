/*
 * Bottom sheet content with two tap targets that only close the sheet and one that runs a compress
 * callback first. setup clears the children, wires click handlers on the bound layout, then adds
 * the binding root again, so the view shows nothing until setup has run.
 */
package me.com.mitario.ui.helpcenter.bottomsheet

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import app.databinding.BottomSheetImageSizeActionBinding
import me.com.mitario.R
import me.com.mitario.utils.view.setClickHandler

class ImageCompressBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = DEFAULT_STYLE_RES,
) : BottomSheetContent<BottomSheetImageSizeActionBinding>(context, attrs, defStyleAttr) {

    fun setup(onCompress: () -> Unit) {
        // Clearing first lets setup be called again, since adding a root that already has a parent
        // throws.
        removeAllViews()
        binding.firstLabel.setClickHandler {
            invokeCloseSheet()
        }
        binding.imageView.setClickHandler {
            invokeCloseSheet()
        }
        binding.secondLabel.setClickHandler {
            // The caller's callback runs before the sheet closes.
            onCompress.invoke()
            invokeCloseSheet()
        }
        addView(binding.root)
    }

    override fun isRoundedTheme(): Boolean = true

    override fun isDraggable(): Boolean = false


    override val layoutRes: Int get() = R.layout.bottom_sheet_image_size_action

    companion object {
        /**
         * Zero means no default style attribute is applied.
         */
        const val DEFAULT_STYLE_RES = 0
    }


}
