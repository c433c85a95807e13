package app.size

import coil.size.Size

/** Always resolves the [Size] to the given [size]. */
internal data class RealSizeResolver(private val size: Size) : SizeResolver {

    /**
     * Returns the same instance every time and never actually suspends.
     */
    override suspend fun resolveSize(): Size = size
}
