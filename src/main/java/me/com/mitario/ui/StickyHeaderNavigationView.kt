/*
 * Navigation view with helpers to inflate a header layout as an extra child and to push a view
 * down by the header height.
 */
package me.com.mitario.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.google.android.material.navigation.NavigationView
import me.com.mitario.R

/**
 * Navigation view whose header stays in place and which consumes all touches.
 */
class StickyHeaderNavigationView : NavigationView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    fun inflateHeader(@LayoutRes layoutRes: Int): View {
        // attachToRoot is false, so the inflated header itself is returned and then added by
        // addView.
        val header = LayoutInflater.from(context).inflate(layoutRes, this, false)
        // A listener that returns true stops touches on the header from reaching the views beneath
        // it.
        header.setOnTouchListener(::consumeTouch)
        addView(header)

        return header
    }

    fun setHeaderTopMargin(view: View) {
        // The view's layoutParams must be FrameLayout.LayoutParams or the cast throws, and the
        // dimension is truncated to whole pixels.
        val headerInsetPx = resources.getDimension(R.dimen.nav_header_height).toInt()
        (view.layoutParams as FrameLayout.LayoutParams).topMargin = headerInsetPx
    }

    private fun consumeTouch(view: View?, event: MotionEvent?) = true

    /**
     * Returning true claims every touch that reaches the view itself.
     */
    override fun onTouchEvent(me: MotionEvent) = true
}
