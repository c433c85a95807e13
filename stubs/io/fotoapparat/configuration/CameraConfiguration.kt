// Stand-in for Fotoapparat's io.fotoapparat.configuration.CameraConfiguration; see
// io/fotoapparat/Fotoapparat.kt.
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Resolution
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution

data class CameraConfiguration(
    val pictureResolution: Iterable<Resolution>.() -> Resolution? = highestResolution(),
    val pictureFormat: Iterable<Int>.() -> Int? = { firstOrNull() },
    val previewFormat: Iterable<Int>.() -> Int? = { firstOrNull() },
    val previewFpsRange: Iterable<IntRange>.() -> IntRange? = highestFps()
)
