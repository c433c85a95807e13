package me.com.mitario.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.databinding.ExpandableCardViewBinding
import me.com.mitario.R

/**
 * A card (expandable_cardview) whose header shows a title (its layout's app:title, or setTitle) and
 * a value; a tap on the header opens or closes the content when expanding is allowed, and tells the
 * listener.
 */
class ExpandableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ExpandableCardViewBinding = ExpandableCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var allowExpand = true
    private var expanded = false
    private var onExpandedListener: ((View, Boolean) -> Unit)? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ExpandableCardView).apply {
            setTitle(getString(R.styleable.ExpandableCardView_title))
            recycle()
        }
        binding.cardContainer.visibility = View.GONE
        binding.cardHeader.setOnClickListener { if (allowExpand) setExpanded(!expanded) }
    }

    /** The rows declared inside the card in XML go into its content, so they open and close with it. */
    override fun onFinishInflate() {
        super.onFinishInflate()
        while (childCount > 1) getChildAt(1).also { removeViewAt(1); binding.cardContainer.addView(it) }
    }

    private fun setExpanded(expand: Boolean) {
        expanded = expand
        binding.cardContainer.visibility = if (expand) View.VISIBLE else View.GONE
        binding.cardArrow.rotation = if (expand) 180f else 0f
        onExpandedListener?.invoke(this, expand)
    }

    fun setAllowExpand(allow: Boolean) {
        allowExpand = allow
        binding.cardArrow.visibility = if (allow) View.VISIBLE else View.INVISIBLE
        if (!allow && expanded) setExpanded(false)
    }

    fun setOnExpandedListener(listener: (View, Boolean) -> Unit) {
        onExpandedListener = listener
    }

    fun setCardColor(@ColorRes color: Int) {
        binding.cardRoot.setCardBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setTitle(title: String?) {
        binding.cardTitle.text = title
    }

    fun setValue(value: String?) {
        binding.cardValue.text = value
    }

    fun setValueColor(@ColorRes color: Int) {
        binding.cardValue.setTextColor(ContextCompat.getColor(context, color))
    }

    fun resetValue() {
        binding.cardValue.text = ""
    }
}
