package me.com.mitario.utils

import configuration.CameraConfiguration
import io.fotoapparat.selector.*
import parameter.Resolution
import selector.FormatSelectors
import selector.PictureSelectors
import selector.PreviewFormatSelectors

/**
 * Camera selector and configuration settings
 */
sealed class CameraSettings(
    val pictureSelector: (Iterable<Resolution>) -> Resolution?,
    val parameters: CameraConfiguration
) {
    /**
     * Picture resolution prefers the highest wide-ratio size and falls back to the highest
     * standard-ratio size. Preview format tries the preferred format before the fallback one.
     */
    object DefaultCameraSettings : CameraSettings(
        pictureSelector = PictureSelectors.defaultSelector(),
        parameters = CameraConfiguration(
            pictureResolution = firstAvailable(
                wideRatio(highestResolution()),
                standardRatio(highestResolution())
            ),
            pictureFormat = FormatSelectors.defaultFormat(),
            previewFormat = firstAvailable(
                PreviewFormatSelectors.preferredFormat(),
                PreviewFormatSelectors.fallbackFormat()
            ),
            previewFpsRange = highestFps()
        )
    )
}
