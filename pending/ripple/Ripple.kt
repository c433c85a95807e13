package ripple

import kotlin.math.max
import t0.l_2

internal val MinRippleRadius = w1.g_2.h(10f)

/**
 * Give the ripple a max radius based on the distance to the furthest corner from the center
 */
internal fun w1.d_2.getRippleEndRadius(
    bounded: Boolean,
    size: l_2
): Float {
    // half the diagonal of the bounds
    val calculatedRadius = t0.f_2.k(t0.g_2.a(l_2.i(size), l_2.g(size))) / 2f
    // Only bounded ripples add MinRippleRadius, so they reach slightly past the furthest corner;
    // unbounded ones stop at calculatedRadius.
    return if (bounded) {
        calculatedRadius + this@getRippleEndRadius.S(MinRippleRadius)
    } else {
        calculatedRadius
    }
}

/**
 * Radius as a fraction of the larger side of [size]
 */
internal fun getRippleRadius(size: l_2): Float =
    max(l_2.i(size), l_2.g(size)) * 0.3f
