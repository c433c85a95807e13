/*
 * Pairs a Fotoapparat picture-resolution selector function with a full CameraConfiguration, so
 * camera setup can take a single settings value. DefaultCameraSettings is the one variant declared
 * in this sealed hierarchy.
 */
package me.com.mitario.utils

import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.selector.*
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.selector.FormatSelectors
import io.fotoapparat.selector.PictureSelectors
import io.fotoapparat.selector.PreviewFormatSelectors

/**
 * Camera selector and configuration settings
 */
sealed class CameraSettings(
    val pictureSelector: (Iterable<Resolution>) -> Resolution?,
    val parameters: CameraConfiguration
) {
    /**
     * firstAvailable tries its selectors in order. The largest wide-ratio picture size wins, and
     * the largest standard-ratio size is used only when no wide size exists; the preview format
     * falls back the same way.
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
