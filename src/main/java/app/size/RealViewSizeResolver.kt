package app.size

import android.view.View
import coil.size.Size
import coil.size.ViewSizeResolver

/** Resolves the [Size] from the [View]'s current size. */
internal data class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T>
