/*
 * Small extension helpers for Android views: visibility, layout-param sizing, per-side padding,
 * click handlers, soft keyboard, Snackbars and tinting. Each acts directly on its receiver and
 * keeps no state. Some build on others: setVisible delegates to show and setGone, setTextVisible
 * to setVisible, and setImageTint to toColorStateList.
 */
package me.com.mitario.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Does nothing when the view has no layout params yet. Assigning layoutParams back requests a new
 * layout, which mutating the object alone would not do.
 */
fun View.setWidth(width: Int) {
    layoutParams?.let {
        it.width = width
        layoutParams = it
    }
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    if (visible) {
        show()
    } else {
        setGone()
    }
}

/**
 * Focus is requested first so the input method has a focused target. Flags 0 make a plain request.
 */
fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    this.requestFocus()
    imm.showSoftInput(this, 0)
}

fun View.showSnackbar(snackbarText: String, timeLength: Int) {
    Snackbar.make(this, snackbarText, timeLength).show()
}

fun TextView.setTextVisible(visible: Boolean, text: String) {
    setVisible(visible)
    this.text = text
}


/**
 * The message comes from a string resource, and the length defaults to LENGTH_LONG.
 */
fun View.showSnackbarRes(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG) {
    val snack = Snackbar.make(this, messageRes, length)
    snack.show()
}

/**
 * The callback runs before show, so it can add an action or styling to the Snackbar that then
 * appears.
 */
fun View.showSnackbarResWith(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG, f: (Snackbar) -> Unit) {
    val snack = Snackbar.make(this, messageRes, length)
    f.invoke(snack)
    snack.show()
}

fun View.showSnackbarMessage(message: String, length: Int = Snackbar.LENGTH_LONG) {
    val snack = Snackbar.make(this, message, length)
    snack.show()
}

fun View.showSnackbarMessageWith(message: String, length: Int = Snackbar.LENGTH_LONG, f: (Snackbar) -> Unit) {
    val snack = Snackbar.make(this, message, length)
    f.invoke(snack)
    snack.show()
}

/**
 * The icon must load as a BitmapDrawable. Any other drawable type, such as a vector, fails the
 * cast.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Icon.iconToBitmap(context: Context): Bitmap =
        (loadDrawable(context) as BitmapDrawable).bitmap

/**
 * Wraps a packed ARGB color in a state list that uses that color for every state.
 */
fun @receiver:ColorInt Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/**
 * Switches between VISIBLE and INVISIBLE, so a GONE view becomes VISIBLE. Returns the receiver for
 * chaining.
 */
fun View.toggleVisibility(): View {
    this.visibility = if (this.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
    return this
}

/**
 * The listener gets the clicked view, which is the receiver itself, so the unchecked cast back to
 * T holds.
 */
fun <T : View> T.setClickHandler(block: (T) -> Unit) {
    setOnClickListener { view ->
        block(view as T)
    }
}

/**
 * Unlike showKeyboard, this does not request focus, and it passes SHOW_IMPLICIT.
 */
fun EditText.showSoftInput2() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * true sets GONE, and the default false sets INVISIBLE.
 */
fun View.setHiddenOrInvisible(invisible: Boolean = false) {
    visibility = if (invisible) View.GONE else View.INVISIBLE
}

/**
 * Returns the input method manager's result, which is true when the keyboard was hidden. A
 * RuntimeException is printed and gives false.
 */
fun View.hideKeyboard(): Boolean {
    try {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: RuntimeException) {
        e.printStackTrace()
    }
    return false
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * The block's return value tells whether the long click was consumed.
 */
fun <T : View> T.setLongClickHandler(block: (T) -> Boolean) {
    setOnLongClickListener { view ->
        block(view as T)
    }
}

/**
 * Writes visibility only when the view is not already GONE, then returns the receiver for
 * chaining.
 */
fun View.hide(): View {
    if (this.visibility != View.GONE) {
        this.visibility = View.GONE
    }
    return this
}

fun View.setSize(width: Int, height: Int) {
    layoutParams?.let {
        it.width = width
        it.height = height
        layoutParams = it
    }
}

fun EditText.moveCursorToEnd() {
    setSelection(text.length)
}

fun View.setHeight(height: Int) {
    layoutParams?.let {
        it.height = height
        layoutParams = it
    }
}

/**
 * The relative padding helpers keep the other sides' current values. Start and end follow the
 * layout direction.
 */
fun View.setPaddingBottom(padding: Int) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, padding)

fun View.setPaddingEnd(padding: Int) = setPaddingRelative(paddingStart, paddingTop, padding, paddingBottom)

fun View.setPaddingHorizontal(padding: Int) = setPaddingRelative(padding, paddingTop, padding, paddingBottom)

/**
 * Left and right use absolute setPadding, unlike the start and end helpers.
 */
fun View.setPaddingLeft(padding: Int) = setPadding(padding, paddingTop, paddingRight, paddingBottom)

fun View.setPaddingRight(padding: Int) = setPadding(paddingLeft, paddingTop, padding, paddingBottom)

fun View.setPaddingStart(padding: Int) = setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)

fun View.setPaddingTop(padding: Int) = setPaddingRelative(paddingStart, padding, paddingEnd, paddingBottom)

fun View.setPaddingVertical(padding: Int) = setPaddingRelative(paddingStart, padding, paddingEnd, padding)

/**
 * Each non-null compound drawable gets an SRC_IN filter with the resolved color. This recolors its
 * pixels while keeping their alpha. Returns the receiver.
 */
fun TextView.tintCompoundDrawables(@ColorRes colorRes: Int): TextView {
    return apply {
        compoundDrawables.forEach {
            it?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this@tintCompoundDrawables.context, colorRes), PorterDuff.Mode.SRC_IN)
        }
    }
}

fun ImageView.setImageTint(@ColorInt color: Int) =
        ImageViewCompat.setImageTintList(this, color.toColorStateList())
