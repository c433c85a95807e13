package me.com.mitario.ui.helpcenter.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The view that a bottom sheet shows: it inflates [layoutRes] into [binding]; a subclass adds
 * binding.root to itself in its setup and hands itself to [BottomSheet.show].
 */
abstract class BottomSheetContent<Binding : ViewDataBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract val layoutRes: Int

    open fun isRoundedTheme(): Boolean = false

    open fun isDraggable(): Boolean = true

    val binding: Binding by lazy {
        DataBindingUtil.inflate<Binding>(LayoutInflater.from(context), layoutRes, this, false)
    }

    /** The dialog that shows this content, set by [BottomSheet.show]. */
    internal var dialog: BottomSheetDialog? = null

    fun dismiss() {
        dialog?.dismiss()
    }

    fun invokeCloseSheet() = dismiss()
}
