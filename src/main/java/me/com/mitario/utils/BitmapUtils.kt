/*
 * Saves a bitmap as a private JPEG in the app's files directory and returns its file Uri, with
 * rotation reading, rotating and re-saving delegated to BitmapUtils2. The other helpers compute
 * power-of-two decode sample sizes, close streams while logging only IOException, resolve a files
 * path, and turn an image file into Base64 JPEG text.
 */
package me.com.mitario.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Writer
import java.util.Random

object BitmapUtils {

    fun saveBitmapToFile(mBitmap: Bitmap, context: Context, orientation: Float): Uri? {
        var outputStream: FileOutputStream? = null
        var fileUri: Uri? = null
        val options = BitmapFactory.Options()
        try {
            options.inSampleSize = calculateInSampleSize(options, 100, 100)
            options.inJustDecodeBounds = false
            // The name is "image-0" followed by a random long, which may be negative
            // (image-0-42.jpeg). openFileOutput writes that same name into filesDir, so the file's
            // path and the returned Uri point at the stream's target.
            val file = File(context.filesDir, "image-0" + Random().nextLong() + ".jpeg")
            outputStream = context.openFileOutput(file.name, Context.MODE_PRIVATE)
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            fileUri = Uri.fromFile(File(file.absolutePath))
            // With orientation 0 the angle comes from the file just written; any other value is
            // used as given.
            val euler = if (orientation == 0f) {
                BitmapUtils2.getExifRotation(fileUri.path, context)
            } else {
                orientation
            }
            val mBitmap = BitmapUtils2.rotateBitmap(mBitmap, euler)
            BitmapUtils2.saveBitmapAsJpeg(mBitmap!!, File(fileUri.path))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush()
                    outputStream.close()
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                }
            }
        }

        return fileUri
    }

    /**
     * Doubles the factor while both half-dimensions divided by it still reach the request.
     * Example: 800x600 bounds with 100x100 asked gives halves 400 and 300; factors 1 and 2 pass,
     * and at 4 the width gives 75 < 100, so 4 is returned.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }
    }

    fun closeInputStream(inputStream: InputStream?) {
        closeQuietly(inputStream)
    }

    fun closeOutputStream(outputStream: OutputStream?) {
        closeQuietly(outputStream)
    }

    fun closeWriter(writer: Writer?) {
        closeQuietly(writer)
    }

    /**
     * Prefers the external files directory and falls back to internal filesDir when that is
     * unavailable; a null context gives an empty string.
     */
    fun getExternalFilesPath(context: Context?): String {
        if (context != null) {
            val externalFilesDir = context.getExternalFilesDir(null)
            return externalFilesDir?.absolutePath ?: context.filesDir.absolutePath
        }
        return ""
    }

    /**
     * Re-encodes as quality-100 JPEG, so the result is not the file's raw bytes. If the file can't
     * be decoded, decodeFile returns null, compress then throws, and the catch returns null.
     */
    fun encodeImageToBase64(imagePath: String?): String? {
        if (imagePath.isNullOrEmpty()) return null
        return try {
            val bitmap = BitmapFactory.decodeFile(imagePath)
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            Base64.encodeToString(byteArray, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
