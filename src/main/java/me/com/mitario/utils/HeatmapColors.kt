/*
 * Picks a heatmap colour resource from a surge multiplier, and reorders colour strings from
 * trailing-alpha to leading-alpha hex.
 */
package me.com.mitario.utils

import android.content.Context
import androidx.core.content.ContextCompat
import me.com.mitario.R

object HeatmapColors {

    private const val DEFAULT_COLOR = "#CBAD0000"

    /**
     * Bands are half-open: 1.3 gives heatmap_two. Values of 2.3 and above, and NaN, fall to
     * heatmap_default.
     */
    fun getHeatmapColor(surgeMultiplier: Double, context: Context): Int {
        return when {
            surgeMultiplier < 1.3 -> ContextCompat.getColor(context, R.color.heatmap_one)

            surgeMultiplier in 1.3..<1.5 -> ContextCompat.getColor(context, R.color.heatmap_two)

            surgeMultiplier in 1.5..<1.9 -> ContextCompat.getColor(context, R.color.heatmap_three)

            surgeMultiplier in 1.9..<2.3 -> ContextCompat.getColor(context, R.color.heatmap_four)

            else -> ContextCompat.getColor(context, R.color.heatmap_default)
        }
    }

    // Moves the trailing alpha byte of #RRGGBBAA to the front (#AARRGGBB).
    fun normalizeColor(raw: String?): String {
        return try {
            // Example: "#11223344" gives hex "44" and rgb "11223344", so "#4411223344" is trimmed
            // to "#44112233". Null or any other length returns DEFAULT_COLOR.
            if (raw != null && raw.length == 9) {
                val hex = raw.substring(raw.length - 2)
                val rgb = raw.substring(raw.length - 8)
                ("#$hex$rgb").substring(0, 9)
            } else {
                DEFAULT_COLOR
            }
        } catch (e: Exception) {
            DEFAULT_COLOR
        }
    }
}
