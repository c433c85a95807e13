/*
 * Helpers for bitmap work: rendering a drawable resource into a bitmap, decoding an image from a
 * file path or a photos content URI, reading EXIF orientation as degrees, rotating, down-scaling
 * and writing JPEG files, plus deleting a file. The functions share no state. A caller can chain
 * them, passing the angle from getExifRotation into rotateBitmap and the result into scaleBitmap
 * before saveBitmapAsJpeg. Stream closing is handed to BitmapUtils in finally blocks, so streams
 * are released on both success and failure.
 */
package me.com.mitario.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import me.com.mitario.DriverApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.roundToInt

object BitmapUtils2 {

    /**
     * Paths starting with this prefix are opened through the content resolver in
     * decodeBitmapFromPath instead of being read as a file.
     */
    private const val PHOTOS_URI_PREFIX = "content://com.google.android.apps.photos.content"

    fun drawableToBitmap(mContext: Context?, drawableId: Int): Bitmap {
        // Both the context and the looked-up drawable are force-unwrapped, so a null context or a
        // missing resource throws NullPointerException here.
        val drawable = ContextCompat.getDrawable(mContext!!, drawableId)!!
        // Bounds must be set before drawing, because a drawable's default bounds are empty and it
        // would draw nothing into the bitmap.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // The drawable needs a positive intrinsic width and height, since createBitmap rejects
        // sizes of zero or less.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return bitmap
    }

    fun deleteFile(filePath: String?) {
        // Null or empty paths return immediately without touching the filesystem.
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        try {
            val file = File(filePath)
            if (file.exists()) {
                // Deletion is tried in steps: first the plain path, then the canonical path, and
                // if the file still exists, Context.deleteFile with the same string.
                if (!file.delete()) {
                    file.canonicalFile.delete()
                    if (file.exists()) {
                        DriverApplication.instance.applicationContext?.deleteFile(filePath)
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception is reported rather than thrown, so the caller gets no failure signal.
            CrashReporter.createExceptionReport(ex).send()
        }

    }

    fun loadResourceBitmap(context: Context, resourceId: Int): Bitmap? {
        // Returns null when AppCompat finds no drawable; toBitmap renders at the drawable's
        // intrinsic size.
        val drawableById = AppCompatResources.getDrawable(context, resourceId) ?: return null
        return drawableById.toBitmap()
    }

    /**
     * @param path supports photos.content photo URL
     */
    @Suppress("NestedBlockDepth")
    fun decodeBitmapFromPath(context: Context, path: String): Bitmap? {
        var bitmap: Bitmap? = null
        // Photos content URIs go through the content resolver; any other string is treated as a
        // file path. BitmapFactory returns null when it cannot decode. An exception while opening
        // the stream propagates after the finally block closes the stream.
        if (path.startsWith(PHOTOS_URI_PREFIX)) {
            var inputStream: InputStream? = null
            try {
                val imageUri = Uri.parse(path)
                inputStream = context.contentResolver.openInputStream(imageUri)
                bitmap = BitmapFactory.decodeStream(inputStream)
            } finally {
                BitmapUtils.closeInputStream(inputStream)
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path)
        }

        return bitmap
    }

    /**
     * Get the exif rotation of the image
     * @param imageFilePath The path of the image file
     * @return The exif rotation value
     */
    fun getExifRotation(imageFilePath: String?, context: Context): Float {
        // Stays 0 for normal, unknown or mirrored orientations and when reading throws
        // IOException.
        var rotate = 0f
        var push: InputStream? = null
        try {
            // A null path throws NullPointerException here, which the IOException catch does not
            // handle. On API 23 and lower this path-based reader is the one used.
            var exif = ExifInterface(imageFilePath!!)
            push = context
                .contentResolver
                .openInputStream(
                    Uri.fromFile(
                        File(imageFilePath)
                    )
                )
            // Above API 23 the reader is replaced by one built from the stream opened through the
            // content resolver.
            if (Build.VERSION.SDK_INT > 23)
                exif = ExifInterface(push!!)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
            )
            // Only the three pure rotations map to degrees; values such as FLIP_HORIZONTAL or
            // TRANSPOSE leave 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270f
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180f
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90f
            }
        } catch (e: IOException) {
        } finally {
            BitmapUtils.closeInputStream(push)
        }

        return rotate
    }

    /**Rotate an image if required.
     * @param img The image bitmap
     * @param rotate The rotation in degrees
     * @return The resulted Bitmap after manipulation
     */
    fun rotateBitmap(img: Bitmap?, rotate: Float): Bitmap? {
        // A null image passes through as null, and a zero angle returns the same instance rather
        // than a copy.
        if (img == null) return null
        if (rotate == 0f) return img

        val w = img.width
        val h = img.height
        val mtx = Matrix()
        mtx.postRotate(rotate)
        // A rotation of 90 or 270 degrees swaps the dimensions: a 400x300 image comes back as
        // 300x400.
        return Bitmap.createBitmap(img, 0, 0, w, h, mtx, true)
    }

    fun scaleBitmap(image: Bitmap, maxImageSize: Int): Bitmap {
        // The smaller ratio keeps both sides within maxImageSize and preserves the aspect ratio.
        // For example, 4000x3000 with a max of 1000 gives min(0.25, 0.333) = 0.25, which produces
        // 1000x750.
        val ratio = (maxImageSize.toFloat() / image.width).coerceAtMost(
                maxImageSize.toFloat() / image.height)
        // Images already within the limit are returned unchanged and are never enlarged.
        if (ratio >= 1f) return image

        val width = (ratio * image.width).roundToInt()
        val height = (ratio * image.height).roundToInt()
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    fun saveBitmapAsJpeg(image: Bitmap, file: File): Boolean {
        var fileOutputStream: FileOutputStream? = null
        return try {
            fileOutputStream = FileOutputStream(file)
            // Quality 100 is JPEG's maximum. The function returns true once compress returns
            // without throwing; any exception, including failure to open the file, yields false.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            true
        } catch (e: Exception) {
            false
        } finally {
            BitmapUtils.closeOutputStream(fileOutputStream)
        }
    }
}
