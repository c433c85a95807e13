package me.com.mitario.ui.helpcenter.bottomsheet

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.com.mitario.R

/**
 * Shows a [BottomSheetContent] in a modal bottom sheet over the fragment's screen.
 */
object BottomSheet {

    fun show(fragment: Fragment, content: BottomSheetContent<*>) {
        val theme = if (content.isRoundedTheme()) R.style.RoundedBottomSheetDialog else 0
        val dialog = BottomSheetDialog(fragment.requireContext(), theme)
        (content.parent as? ViewGroup)?.removeView(content)
        dialog.setContentView(content)
        dialog.behavior.isDraggable = content.isDraggable()
        dialog.setOnDismissListener { content.dialog = null }
        content.dialog = dialog
        dialog.show()
    }

    fun showSheet(fragment: Fragment, content: BottomSheetContent<*>) = show(fragment, content)
}
