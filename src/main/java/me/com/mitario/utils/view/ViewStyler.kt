/*
 * A singleton of styling helpers: dp/px conversion from system display metrics, tinting from color
 * resources or color strings, font loading from assets, rendering a view into a bitmap, and
 * building a rounded, shadowed background. createShadowBackground resolves resources, picks insets
 * and a shadow offset by gravity, and gives a rounded ShapeDrawable's paint a shadow layer. It
 * switches the view to a software layer and wraps the shape in an inset LayerDrawable. The helpers
 * share no state.
 */
package me.com.mitario.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import me.com.mitario.R
import kotlin.math.roundToInt

object ViewStyler {

    /**
     * Passed as the shadow color below, where 0 is fully transparent.
     */
    const val NONE = 0

    /* Tints the drawable black */
    fun applyBlackTint(drawable: Drawable?, context: Context) {
        // mutate comes first so the filter does not spread to other drawables loaded from the same
        // resource.
        drawable?.mutate()
        drawable?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_ATOP))
    }


    /**
     * Uses system metrics: 16dp at density 2.75 gives 44 px.
     */
    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }

    /* Creates background with shadow */
    fun createShadowBackground(view: View, @ColorRes backgroundColor: Int, @DimenRes shadowSize: Int, @ColorRes shadowColor: Int, @DimenRes dy: Int, gravity: Int): Drawable {
        // The shadowSize dimension serves as the corner radius. The shape's shadow blur is one
        // third of it.
        val cornerRadius = view.context.resources.getDimension(shadowSize)
        val offsetPx = view.context.resources.getDimension(dy).toInt()

        val shadowColor: Int = ContextCompat.getColor(view.context, shadowColor)
        val backgroundColor: Int = ContextCompat.getColor(view.context, backgroundColor)

        // Eight values, an x/y pair for each of the four corners, so every corner is rounded
        // equally.
        val radii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        val shapePaint = Paint()
        shapePaint.style = Paint.Style.FILL

        shapePaint.setShadowLayer(cornerRadius, 0F, 0F, NONE)

        var dy = 0

        // This rect becomes the shape's padding, which pushes the host view's content inward.
        val rect = Rect()
        // Set left and right inset
        rect.left = offsetPx
        rect.right = offsetPx

        // With offsetPx 12: CENTER gives top 12, bottom 12, dy 0. TOP gives top 24, bottom 12, dy
        // -4, so the shadow shifts up. Any other gravity gives top 12, bottom 24, dy 4. Integer
        // division truncates, so an offset of 10 gives dy 3 or -3.
        when (gravity) {
            Gravity.CENTER -> {
                rect.top = offsetPx
                rect.bottom = offsetPx
                dy = 0
            }
            Gravity.TOP -> {
                rect.top = offsetPx * 2
                rect.bottom = offsetPx
                dy = offsetPx * -1 / 3
            }
            else -> {
                // Set bottom inset to be a little bigger than top.
                rect.top = offsetPx
                rect.bottom = offsetPx * 2
                dy = offsetPx / 3
            }
        }


        val shapeDrawable = ShapeDrawable();
        shapeDrawable.setPadding(rect)
        shapeDrawable.paint.color = backgroundColor
        // Blur is cornerRadius/3, offset only vertically by dy.
        shapeDrawable.paint.setShadowLayer(cornerRadius / 3, 0F, dy.toFloat(), shadowColor)
        // A software layer is used so the paint's shadow layer is drawn. Hardware rendering on
        // older API levels skips shadow layers on shapes.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint);

        shapeDrawable.shape = RoundRectShape(radii, null, null)


        val drawable = LayerDrawable(arrayOf(shapeDrawable))
        // Inset the layer so the drop shadow is drawn
        drawable.setLayerInset(0, offsetPx, offsetPx * 2, offsetPx, offsetPx * 2);

        return drawable
    }

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw.
     * The background is painted first, or white if there is none, then the view draws over it.
     */
    fun toBitmap(v: View): Bitmap {
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        val bg = v.background
        if (bg != null) {
            bg.draw(c)
        } else {
            c.drawColor(Color.WHITE)
        }
        v.draw(c)
        return b
    }

    /**
     * densityDpi/160 is the density factor: at 480 dpi, 90 px gives 30 dp.
     */
    fun pxToDp(px: Float): Float {
        return px / (Resources.getSystem().displayMetrics.densityDpi / 160f)
    }


    /**
     * parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on unparsable text. Below
     * Lollipop, nothing happens.
     */
    fun setBackgroundTint(view: View, color: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
    }

    /**
     * The single-color setColorFilter applies the parsed color in SRC_ATOP mode.
     */
    fun setImageTint(view: ImageView, color: String) {
        view.setColorFilter(Color.parseColor(color))
    }

    fun setTextColor(textView: TextView, color: String) {

        textView.setTextColor(Color.parseColor(color))

    }

    /**
     * fontPath is relative to the assets folder, and a new Typeface is created on every call.
     */
    fun setFontFromAsset(textView: TextView, fontPath: String, context: Context) {
        textView.typeface = Typeface.createFromAsset(context.assets, fontPath);
    }
}
