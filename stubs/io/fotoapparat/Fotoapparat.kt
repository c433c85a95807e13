// Stand-in for Fotoapparat's io.fotoapparat.Fotoapparat (a camera library; not served). A plain
// stand-in device: start/stop switch the preview on and off, and a picture is what the preview view
// shows at that moment, drawn into a bitmap.
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.log.none
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView

class Fotoapparat(
    private val context: Context,
    private val view: CameraView,
    private val lensPosition: Iterable<LensPosition>.() -> LensPosition? = back(),
    private val scaleType: ScaleType = ScaleType.CenterCrop,
    private val cameraConfiguration: CameraConfiguration = CameraConfiguration(),
    private val cameraErrorCallback: (CameraException) -> Unit = {},
    private val logger: Logger = none()
) {
    var isStarted = false
        private set

    fun start() {
        val lens = LensPosition.all().lensPosition()
        if (lens == null) {
            cameraErrorCallback(CameraException("No camera matches the requested lens position"))
            return
        }
        logger.log("Camera started: $lens, $scaleType")
        isStarted = true
    }

    fun stop() {
        isStarted = false
        logger.log("Camera stopped")
    }

    fun takePicture(): PhotoResult {
        check(isStarted) { "The camera is not started" }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return PhotoResult(bitmap)
    }
}
