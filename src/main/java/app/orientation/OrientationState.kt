/*
 * Bundles a device orientation and a screen orientation into one value compared by equality.
 */
package app.orientation

data class OrientationState(
    val deviceOrientation: ScreenOrientation,
    val screenOrientation: ScreenOrientation
)
