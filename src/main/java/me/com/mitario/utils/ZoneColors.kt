package me.com.mitario.utils

import android.content.Context
import androidx.core.content.ContextCompat
import me.com.mitario.R

/**
 * Colours of the lobby map's surge zones.
 */
class ZoneColors {
    companion object {
        private val PALETTE = intArrayOf(
            R.color.heatmap_one, R.color.heatmap_two, R.color.heatmap_three, R.color.heatmap_four
        )

        /** A palette colour for a zone that has none of its own, by the zone's index: 0 and 4 give heatmap_one. */
        fun colorForIndex(index: Int, context: Context): Int =
            ContextCompat.getColor(context, PALETTE[index % PALETTE.size])

        /** #RRGGBBAA to #AARRGGBB, as HeatmapColors.normalizeColor does. */
        fun normalizeColor(raw: String?): String = HeatmapColors.normalizeColor(raw)
    }
}
