// Stand-in for Fotoapparat's io.fotoapparat.parameter types (ScaleType, LensPosition, Resolution); see
// io/fotoapparat/Fotoapparat.kt.
package io.fotoapparat.parameter

enum class ScaleType { CenterCrop, CenterInside }

sealed class LensPosition {
    object Front : LensPosition()
    object Back : LensPosition()
    object External : LensPosition()

    companion object {
        /** The lenses the stand-in device has. */
        fun all(): List<LensPosition> = listOf(Back, Front)
    }
}

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
    val aspectRatio: Float get() = if (height == 0) 0f else width.toFloat() / height
}
