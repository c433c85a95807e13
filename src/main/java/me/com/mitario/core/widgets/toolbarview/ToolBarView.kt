package me.com.mitario.core.widgets.toolbarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import app.databinding.ToolbarViewBinding

/**
 * The screens' top bar (layout_toolbar_view): a title and a back icon that reports to the listener.
 */
class ToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    interface OnToolBarViewClickListener {
        fun onBackClicked() {}
        fun onHelpClicked() {}
        fun onSearchClicked() {}
        fun onMenuClicked() {}
    }

    val binding: ToolbarViewBinding = ToolbarViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: OnToolBarViewClickListener? = null

    init {
        binding.ivLeftIcon.setOnClickListener { listener?.onBackClicked() }
    }

    var tbTitleText: String
        get() = binding.toolbarTitle.text.toString()
        set(value) {
            binding.toolbarTitle.text = value
        }

    /** Shows the back icon, which reports to the listener; the screens call it once their view exists. */
    fun initToolbar() {
        binding.ivLeftIcon.visibility = VISIBLE
    }

    fun setOnToolBarViewClickListener(listener: OnToolBarViewClickListener?) {
        this.listener = listener
    }

    /** Back to the plain bar: the back icon wired to the listener, no right-hand button. */
    fun resetButtons() {
        initToolbar()
        binding.clRightContainer.visibility = GONE
    }

    /** A bar with a title only. */
    fun hideButtons() {
        binding.ivLeftIcon.visibility = GONE
        binding.clRightContainer.visibility = GONE
    }
}
