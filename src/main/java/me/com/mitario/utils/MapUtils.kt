package me.com.mitario.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import java.util.Locale
import me.com.mitario.R
import strings.StringUtils2

/**
 * A utils class to help in function calls related to [com.google.android.gms.maps.MapView]
 */
object MapUtils {

    /**
     * Start index used when measuring the text bounds
     */
    private const val ZERO = 0

    /**
     * Creates a new bitmap, using the specified string, padding and textSize
     *
     * @param context  The context allowing creating a new TextView for drawing text in the bitmap
     * @param string   The text representing the text in the bitmap
     * @param padding  the padding representing the space around the text in the bitmap
     * @param textSize the text size representing the size of the text in the created bitmap
     * @return a [Bitmap] containing the specified string, or null if the text bounds could not be measured
     */
    fun createTextBitmap(context: Context, string: String, padding: Int, textSize: Int): Bitmap? {

        // Creating TextView with custom font style
        val tv = TextView(context)
        tv.text = string
        tv.setTypeface(null, Typeface.BOLD)
        tv.textSize = textSize.toFloat()

        // paint settings for drawing text
        val textPaint = tv.paint

        // Getting the size of the iamge from the specified text
        val textBounds = Rect()
        val bitmap: Bitmap?

        try {
            // Measuring covers the whole string; if it throws, the caller gets null instead of a
            // bitmap.
            textPaint.getTextBounds(string, ZERO, string.length, textBounds)
        } catch (e: IndexOutOfBoundsException) {
            return null
        }

        // With CENTER alignment, drawText treats xPos as the horizontal middle of the text, so
        // xPos is half the canvas width.
        textPaint.textAlign = Paint.Align.CENTER

        // For text bitmap, we are using width of text and 2*padding for width and height
        val widthF = (textBounds.width() + 2 * padding).toFloat()
        // Bounds of 80x20 with padding 10 give a 100x40 bitmap.
        val heightF = (textBounds.height() + 2 * padding).toFloat()
        // createBitmap needs both sizes above zero, so an empty string needs a positive padding.
        bitmap = Bitmap.createBitmap(widthF.toInt(), heightF.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        textPaint.color = Color.WHITE

        // Drawing text bitmap (without any background assets)
        val xPos = (canvas.width / 2).toFloat()
        // textBounds.bottom is the descent below the baseline, so this puts the glyph bottom
        // exactly padding above the canvas edge. For a height of 40, padding 10 and bottom 4, the
        // baseline is at 26.
        val yPos = (canvas.height - padding - textBounds.bottom).toFloat()
        canvas.drawText(string, xPos, yPos, textPaint)

        return bitmap
    }

    /**
     * Formatting a particular distance in meters to a suitable kilometers or meters
     */
    fun formatDistance(context: Context?, distance: Int): String? {
        val distancePlaceholderDouble: String
        val distancePlaceholderString: String

        // value between 0-1000 -> formatted as m
        if (distance <= 1000) {
            // Up to and including 1000 stays in meters, so 1000 prints as meters. A null context
            // gives null.
            distancePlaceholderString = String.format(Locale.getDefault(), "%d", distance)
            return context?.getString(R.string.distance_m)
                ?.let { StringUtils2.fillPlaceholder(it, distancePlaceholderString) }
        }

        // else value more than 1000 -> formatted as km
        val value = distance.toFloat() / 1000

        // One decimal with the default locale's separator, e.g. 1550 becomes 1.6 (or 1,6).
        distancePlaceholderDouble = String.format(Locale.getDefault(), "%1.1f", value)
        return context?.getString(R.string.distance_km)
            ?.let { StringUtils2.fillPlaceholder(it, distancePlaceholderDouble) }
    }

    /**
     * Converting an integer representing a time given in seconds to a minutes
     */
    fun toMinutesAtLeastOne(timeInSeconds: Int): Int {
        // Integer division truncates: 59s gives 0 and 119s gives 1, both returned as 1; 150s gives
        // 2.
        val minuteCount = timeInSeconds / 60
        return if (minuteCount <= 1) 1 else minuteCount
    }

    /**
     * Apply specific map settings on devices running API level 22 or lower
     */
    fun applyMapSettings(googleMap: GoogleMap): GoogleMap {
        googleMap.apply {
            // Only API 22 and below are changed; on other versions the map is returned untouched.
            if (Build.VERSION.SDK_INT <= 22) {
                isIndoorEnabled = false
                with(uiSettings) {
                    isIndoorLevelPickerEnabled = false
                    isMapToolbarEnabled = false
                }
            }
        }
        return googleMap
    }
}
