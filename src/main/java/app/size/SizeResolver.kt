package app.size

import coil.size.Size

/** Resolves the [Size] of the image destination. */
interface SizeResolver {

    /**
     * May suspend, so callers must invoke it from a coroutine.
     */
    suspend fun resolveSize(): Size

    companion object {
        /** Create a [SizeResolver] from a [Size]. */
        fun create(size: Size): SizeResolver = RealSizeResolver(size)
    }

}
