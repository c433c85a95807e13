// Stand-in for Fotoapparat's io.fotoapparat.result types (PhotoResult, PendingResult, BitmapPhoto);
// see io/fotoapparat/Fotoapparat.kt.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

class BitmapPhoto(@JvmField val bitmap: Bitmap, @JvmField val rotationDegrees: Int)

/** A result made when the photo is taken (a failure gives null), handed to the callback on the main thread. */
class PendingResult<T>(make: () -> T) {
    private val value: T? = runCatching(make).getOrNull()

    fun whenAvailable(callback: (T?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(value) }
    }
}

class PhotoResult(private val bitmap: Bitmap) {
    fun toBitmap(): PendingResult<BitmapPhoto> = PendingResult { BitmapPhoto(bitmap, 0) }

    fun saveToFile(file: File): PendingResult<Unit> = PendingResult {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
