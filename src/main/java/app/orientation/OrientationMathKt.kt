/*
 * Combines a screen or device orientation with a camera orientation, in degrees, into a relative
 * ScreenOrientation. Front-facing cameras use separate formulas. Each result goes through
 * fromDegrees, which throws unless it lands on a right angle.
 */
package app.orientation

fun rotationBetweenScreenAndCamera(
    screenOrientation: ScreenOrientation,
    cameraOrientation: ScreenOrientation,
    isFrontCamera: Boolean
): ScreenOrientation {
    val screen = screenOrientation.degrees
    val camera = cameraOrientation.degrees

    val value = when {
        // Front camera, screen 90, camera 270: (360 - 360 % 360) % 360 = 0, giving Portrait.Up.
        isFrontCamera -> (360 - (screen + camera) % 360) % 360
        else          -> (360 + camera - screen) % 360
    }

    return fromDegrees(value)
}

fun deviceRelativeToCamera(
    deviceOrientation: ScreenOrientation,
    cameraOrientation: ScreenOrientation,
    isFrontCamera: Boolean
): ScreenOrientation {
    val device = deviceOrientation.degrees
    val camera = cameraOrientation.degrees

    val value = when {
        isFrontCamera -> (360 + camera - device) % 360
        else          -> (360 + camera + device) % 360
    }

    // value lies in 0..359, so 360 - value lies in 1..360, and value 0 maps to 360, which
    // fromDegrees also reads as Portrait.Up.
    return fromDegrees(360 - value)
}

fun screenToCameraRotation(
    screenOrientation: ScreenOrientation,
    cameraOrientation: ScreenOrientation,
    isFrontCamera: Boolean
): ScreenOrientation {
    val screen = screenOrientation.degrees
    val camera = cameraOrientation.degrees

    val invert = if (isFrontCamera) -1 else 1
    // Adding 720 keeps the sum non-negative: front camera, screen 270, camera 90 gives (720 - 270
    // - 90) % 360 = 0.
    return fromDegrees((720 + invert * screen - camera) % 360)
}
