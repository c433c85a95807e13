package style

import androidx.compose.ui.Alignment

/**
 * The horizontal alignment of a bottom sheet's content column.
 */
object BottomSheetStyle {
    class Style(alignment: Alignment.Horizontal) : Alignment.Horizontal by alignment

    fun center(): Style = Style(Alignment.CenterHorizontally)

    fun left(): Style = Style(Alignment.Start)
}
