// Stand-in for the picture and format selectors that utils/CameraSettings.kt takes from the camera
// library (not served); formats are android.graphics.ImageFormat values. See io/fotoapparat/Fotoapparat.kt.
package io.fotoapparat.selector

import android.graphics.ImageFormat
import io.fotoapparat.parameter.Resolution

object PictureSelectors {
    fun defaultSelector(): Iterable<Resolution>.() -> Resolution? = highestResolution()
}

object FormatSelectors {
    fun defaultFormat(): Iterable<Int>.() -> Int? = { firstOrNull { it == ImageFormat.JPEG } ?: firstOrNull() }
}

object PreviewFormatSelectors {
    fun preferredFormat(): Iterable<Int>.() -> Int? = { firstOrNull { it == ImageFormat.NV21 } }

    fun fallbackFormat(): Iterable<Int>.() -> Int? = { firstOrNull() }
}
