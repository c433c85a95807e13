package app.orientation

/**
 * An absolute orientation and its rotation in degrees, as [fromDegrees] maps them.
 */
sealed class ScreenOrientation(val degrees: Int) {
    sealed class Portrait(degrees: Int) : ScreenOrientation(degrees) {
        object Up : Portrait(0)
        object Down : Portrait(180)
    }

    sealed class Landscape(degrees: Int) : ScreenOrientation(degrees) {
        object Left : Landscape(90)
        object Right : Landscape(270)
    }
}
