/*
 * Sets attachmentFile to the selected bitmap saved as JPEG, or to null without one.
 */
package me.com.mitario.ui.helpcenter.descriptive

import me.com.mitario.utils.Utils

/**
 * Image bitmap processor
 */
internal suspend fun DescriptiveFragment.processImage() {
    val bitmap = selectedBitmap
    val file = bitmap?.let { Utils.saveBitmapToFile(it, "CompressedImage.jpeg") }

    attachmentFile = file
}
