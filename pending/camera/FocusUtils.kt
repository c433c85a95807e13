package camera

import focus.FocusArea
import focus.FocusPoint
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import preview.PreviewSize

internal fun FocusPoint.toCameraPoint(
    previewSize: PreviewSize,
    deviceOrientationDegrees: Float,
    isFrontCamera: Boolean
): FocusPoint {

    val matrix = buildFocusMatrix(
        matrix = Matrix(),
        previewSize = previewSize,
        deviceRotation = deviceOrientationDegrees,
        isDeviceSideFacing = isFrontCamera
    )
    val axis = floatArrayOf(x, y)

    matrix.mapPoints(axis)
    // Throws IllegalArgumentException for points mapped outside -1000..1000 instead of clamping
    // them; a zero preview dimension gives non-finite values, which also throw.
    return FocusPoint(checkRange(axis[0]), checkRange(axis[1]))
}

/**
 * Clamps the given value between the lower and upper bounds.
 *
 * @param lowerBound The lower bound value
 * @param upperBound The upper bound value
 */
internal fun Float.clamp(lowerBound: Float, upperBound: Float): Float {
    // If lowerBound exceeds upperBound, lowerBound is returned.
    return Math.max(lowerBound, Math.min(this, upperBound))
}

/**
 * Points are to be converted to values between -1000 and +1000 which are units used for focus metering in Camera API
 * To achieve this, it is required to convert points to the ones scaled in range (0 - 2000) and then add offset to translate 0 position to -1000
 */
private fun buildFocusMatrix(matrix: Matrix, previewSize: PreviewSize, deviceRotation: Float, isDeviceSideFacing: Boolean) : Matrix {

    // Example: preview 1000x500, point (500, 250) scales to (1000, 1000) and translates to (0, 0),
    // the center.
    with(matrix) {
        // Scale points from the preview size to the range 0..2000
        postScale(2000f / previewSize.width, 2000f / previewSize.height)

        // Offset points by -1000
        postTranslate(-1000f, -1000f)

        // Rotates about the origin, which after the offset is the preview center.
        postRotate(-deviceRotation)

        // Flip the matrix if the device is facing the front.
        postScale(if (isDeviceSideFacing) -1f else 1f, 1f)

        return this

    }
}

private fun Float.toFocusCoordinate(): Int {
    return this.clamp(-1000f, 1000f).toInt()
}

/**
 * Returns focus area rect.
 * All values are clamped for valid focus rectangle.
 */
internal fun FocusArea.toFocusRect(deviceRotation: Float, isDeviceSideFacing: Boolean): Rect {
    return this.focusPoint
        .toCameraPoint(this.previewSize, deviceRotation, isDeviceSideFacing)
        .toRect()
}

private fun FocusPoint.toRect(): Rect {
    // The rect reaches 50 units each side of the point; edges are clamped to -1000..1000, so it
    // shrinks near a border.
    val radius = 50f
    return Rect(
        (x - radius).toFocusCoordinate(),
        (y - radius).toFocusCoordinate(),
        (x + radius).toFocusCoordinate(),
        (y + radius).toFocusCoordinate()
    )
}

/**
 * Converts [FocusArea] to [List<Camera.Area>] which is used in Camera1 to set camera focus and metering areas.
 *
 * @param deviceRotation Rotation of device at the moment of units calculation.
 * @param isDeviceSideFacing Value deciding whether device is facing front.
 */
internal fun FocusArea.toFocusAreas(deviceRotation: Int, isDeviceSideFacing: Boolean): MutableList<Camera.Area> {
    val focusRect = toFocusRect(deviceRotation.toFloat(), isDeviceSideFacing)
    // 1000 is the highest weight Camera.Area accepts, in the range 1..1000.
    return mutableListOf(Camera.Area(focusRect, 1000))
}

private fun checkRange(axis: Float): Float {
    if (axis !in -1000f..1000f) {
        throw IllegalArgumentException("Point value should be between -1000.0 and 1000.0. Was $axis")
    }

    return axis
}
