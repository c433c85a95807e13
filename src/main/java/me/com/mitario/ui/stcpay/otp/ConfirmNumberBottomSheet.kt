/*
 * Fills a rounded, draggable bottom sheet with a title and subtitle. Its secondary button runs the
 * confirm callback and then dismisses, while the primary button and close icon only dismiss.
 */
package me.com.mitario.ui.stcpay.otp

import android.content.Context
import android.util.AttributeSet
import app.databinding.ConfirmNumberBottomSheetBinding
import me.com.mitario.R
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheetContent
import me.com.mitario.utils.view.setClickHandler

class ConfirmNumberBottomSheet @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BottomSheetContent<ConfirmNumberBottomSheetBinding>(context, attrs, defStyleAttr) {

  override fun isRoundedTheme(): Boolean = true

  override fun isDraggable(): Boolean = true

  fun setup(title: String?, subtitle: String?, onConfirm: () -> Unit) {
    // Clearing the views before addView keeps repeated setup calls from stacking copies of the
    // root.
    removeAllViews()

    binding.titleText.setText(title)
    binding.subtitleText.setText(subtitle)

    binding.secondaryButton.setClickHandler {
      // The callback runs before dismiss is called.
      onConfirm()
      dismiss()
    }
    binding.primaryButton.setClickHandler { _ ->
      dismiss()
    }
    binding.closeImage.setClickHandler { _ ->
      dismiss()
    }

    addView(binding.root)
  }

  override val layoutRes: Int
    get() = R.layout.layout_confirm_number_bottom_sheet
}
