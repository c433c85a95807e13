package app.camera

import io.fotoapparat.hardware.CameraDevice
import ri.y_2
import tg.LensPosition

/**
 * Selects a camera from the list of [availableCameras] using [lensPositionSelector].
 */
fun selectCamera(
    availableCameras: List<CameraDevice>,
    lensPositionSelector: (Iterable<LensPosition>) -> LensPosition?
): CameraDevice? {
    val lenses = availableCameras.map { it.f().c() }
    val selected = lensPositionSelector.invoke(y_2.C0(lenses))
    // With duplicate lens positions, the first matching camera in list order wins.
    return availableCameras.firstOrNull { it.f().c() == selected }
}
