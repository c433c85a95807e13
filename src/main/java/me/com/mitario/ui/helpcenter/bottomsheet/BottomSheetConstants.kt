/*
 * Holds a shared tag string and a 0.7 height ratio for bottom sheets.
 */
package me.com.mitario.ui.helpcenter.bottomsheet

object BottomSheetConstants {
    const val TAG: String = "BottomSheet"
    const val HEIGHT_RATIO: Float = 0.7f
}
