/*
 * Extension functions for Android text views. One forwards finished text edits to a lambda.
 * Several load drawable resources, size them as squares from a dimension resource, and set them as
 * left or right compound drawables. One lets a TextView scroll its own text while it sits inside a
 * scrolling parent. The scroll helper installs a touch listener that blocks the parent from
 * intercepting touches until the finger lifts, and it returns false so the view's own touch
 * handling still runs.
 */
package me.com.mitario.utils.view

import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * Only afterTextChanged does anything. It passes the whole current text as a String after each
 * edit, and skips the lambda when the Editable is null.
 */
fun EditText.setOnTextChanged(lambda: (String) -> Unit) =
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    lambda.invoke(it)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })


/**
 * A drawable id of 0 means nothing on that side. Both size resources are still resolved, so they
 * must be valid. Bounds are square: a 24dp dimension at density 2 gives 48x48 px.
 * setCompoundDrawables uses these bounds as given, places the drawables left and right, and clears
 * top and bottom.
 */
fun TextView.setCompoundDrawablesSized(@DrawableRes startRes: Int = 0,
                                       @DrawableRes endRes: Int = 0,
                                       @DimenRes startSizeRes: Int,
                                       @DimenRes endSizeRes: Int) {
    val startDrawable = if (startRes != 0) ContextCompat.getDrawable(context, startRes) else null
    val endDrawable = if (endRes != 0) ContextCompat.getDrawable(context, endRes) else null
    val startSize = resources.getDimensionPixelSize(startSizeRes)
    val endSize = resources.getDimensionPixelSize(endSizeRes)
    startDrawable?.setBounds(0, 0, startSize, startSize)
    endDrawable?.setBounds(0, 0, endSize, endSize)
    setCompoundDrawables(startDrawable, null, endDrawable, null)
}

/**
 * The drawable goes into the left slot, because setCompoundDrawables uses absolute sides. Any top,
 * right or bottom drawable is cleared.
 */
fun AppCompatTextView.setStartDrawableSized(@DrawableRes drawableRes: Int = 0,
                                            @DimenRes sizeRes: Int) {
    val drawable = if (drawableRes != 0) ContextCompat.getDrawable(context, drawableRes) else null
    val size = resources.getDimensionPixelSize(sizeRes)
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawables(drawable, null, null, null)
}


/**
 * ScrollingMovementMethod scrolls the text within the view's own bounds. The listener keeps an
 * enclosing scroller from taking the drag.
 */
fun AppCompatTextView.makeScrollableInsideScrollView() {
    movementMethod = ScrollingMovementMethod()
    setOnTouchListener { view, motionEvent -> handleScrollTouch(this, view, motionEvent) }
}

/**
 * This runs for every touch event and re-blocks parent interception each time. Only ACTION_UP,
 * masked so pointer-index bits are ignored, releases the parent and clicks. Returning false lets
 * the TextView's onTouchEvent still feed the movement method.
 */
private fun handleScrollTouch(scrollView: AppCompatTextView, view: View, motionEvent: MotionEvent): Boolean {
    // Disallow the touch request for parent scroll on touch of child view
    view.getParent().requestDisallowInterceptTouchEvent(true)
    // On release of the touch
    if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
        //Allow the parent to intercept touch events.
        view.getParent().requestDisallowInterceptTouchEvent(false)
        // On release, this fires the TextView's click listener, if one is set.
        scrollView.performClick()
    }
    return false
}

/**
 * Places the sized drawable in the right slot and clears the other three.
 */
fun TextView.setEndDrawableSized(@DrawableRes drawableRes: Int = 0,
                                            @DimenRes sizeRes: Int) {
    val drawable = if (drawableRes != 0) ContextCompat.getDrawable(context, drawableRes) else null
    val size = resources.getDimensionPixelSize(sizeRes)
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawables(null, null, drawable, null)
}
