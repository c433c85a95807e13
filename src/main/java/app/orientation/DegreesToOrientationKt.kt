/*
 * Turns a right-angle degree value into a ScreenOrientation, treating 360 like 0 and throwing for
 * any other value.
 */
package app.orientation

internal fun fromDegrees(whole: Int): ScreenOrientation = when (whole) {
    0, 360 -> ScreenOrientation.Portrait.Up
    90 -> ScreenOrientation.Landscape.Left
    180 -> ScreenOrientation.Portrait.Down
    270 -> ScreenOrientation.Landscape.Right
    else -> throw IllegalArgumentException("Cannot convert $whole to absolute Orientation.")
}
