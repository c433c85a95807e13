/*
 * Saves a photo as the image of one of the current driver's documents. The document of the given
 * type is looked up first, and then a pictures-folder file named after the type is passed to
 * driverManager.attachDocument. The photo is then decoded, scaled to 512 for driver pictures or
 * 1024 otherwise, and rotated by its EXIF angle only when it is a driver picture. Finally it is
 * written as JPEG to the document's file.
 */
package me.com.mitario.utils

import android.content.Context
import android.os.Environment
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.utils.BitmapUtils2 as BitmapUtils
import java.io.File

class DocumentRules(private val driverManager: DriverManager) {
    val driverPictureSize = 512
    val documentSize = 1024

    fun saveDocument(context: Context, photoPath: String?, documentType: String): Boolean {
        val driver = driverManager.driver
        val driverDocument = driver?.getDocuments()?.get(documentType)
        saveToPictures(context, documentType)

        var bitmap = photoPath?.let {
            BitmapUtils.decodeBitmapFromPath(context, it)
        }

        val isDriverPicture = driverDocument?.isDriverPicture ?: false
        bitmap = bitmap?.let {
            BitmapUtils.scaleBitmap(it, if (isDriverPicture) driverPictureSize else documentSize)
        }
        if (isDriverPicture) {
            val angle = BitmapUtils.getExifRotation(photoPath, context)
            bitmap = BitmapUtils.rotateBitmap(bitmap, angle)
        }
        // Returns false when photoPath was null or decoding gave null, when no driver, document or
        // file exists, or when the JPEG write reports failure.
        return bitmap != null && driverDocument?.file?.let {
            BitmapUtils.saveBitmapAsJpeg(bitmap, it)
        } == true
    }

    fun saveToPictures(context: Context, type: String) {
        val photo = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "$type.jpg"
        )
        driverManager.attachDocument(type, photo)
    }
}
