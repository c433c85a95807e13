package app.size

import android.content.Context
import coil.size.PixelSize
import coil.size.Size

/** Resolves the [Size] from the [Context]'s current DisplayMetrics. */
internal data class DisplaySizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolveSize(): Size {
        // Read on every call, so a rotation or resize shows up on the next resolve.
        val metrics = context.resources.displayMetrics
        return PixelSize(metrics.widthPixels, metrics.heightPixels)
    }
}
